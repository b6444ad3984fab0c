/*
 * Makes each occurrence of one fixed service number in a chat message clickable.
 * linkifyPhoneNumbers scans the builder's text with PHONE_PATTERN, puts a coloured
 * NonLineClickSpan over each match it keeps, and returns the same builder it was given, changed in
 * place. Clicking a span opens a TeachDialog listing the customer-service choices, and picking the
 * first one opens the dialer. One shared instance is reached through getInstance.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.NonLineClickSpan;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkParserUtils {
    /**
     * The pattern is literal: outside a character class the hyphens match themselves, so only this
     * exact twelve-character text is found.
     */
    static final Pattern PHONE_PATTERN = Pattern.compile("4001-234-567");

    LinkParserUtils() {
    }

    public static LinkParserUtils getInstance() {
        // The holder class is initialized on the first call, which creates the single instance at
        // that point.
        return LinkParserUtilsHolder.INSTANCE;
    }


    public SpannableStringBuilder linkifyPhoneNumbers(final Context context, SpannableStringBuilder spannableStringBuilder) {
        String content = spannableStringBuilder.toString();
        if (!TextUtils.isEmpty(content)) {
            Matcher m = PHONE_PATTERN.matcher(content);
            // Holds the end offset of the previous match; starting at -1 lets a first match at
            // offset 0 through.
            int prevEnd = -1;
            while (m.find()) {
                if (!TextUtils.isEmpty(m.group())) {
                    NonLineClickSpan span = new NonLineClickSpan(context.getResources().getColor(R.color.color_3f94eb)) {
                        @Override
                        public void onClick(View widget) {
                            final String[] items = context.getResources().getStringArray(R.array.select_customer_service);
                            new TeachDialog.Builder(context)
                                    .setListItems(items, new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView parent, View view, int position, long id) {
                                            // Only position 0 does anything; other positions fall
                                            // through the switch.
                                            switch (position) {
                                                case 0:
                                                    // The dialer is given the digits without the hyphens
                                                    // that appear in the message text.
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
                                                    // Starting an activity from a Context that is not an
                                                    // Activity requires FLAG_ACTIVITY_NEW_TASK, and this
                                                    // context may be any Context.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                    break;
                                            }
                                        }
                                    })
                                    .setSingleButtonMode(false).build().show();
                        }
                    };
                    // A match that begins exactly where the last one ended gets no span: in
                    // "4001-234-5674001-234-567" the second match starts at 12, which equals
                    // prevEnd, so only the first is linked.
                    if (prevEnd != m.start()) {
                        spannableStringBuilder.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    prevEnd = m.end();
                }
            }
        }
        return spannableStringBuilder;
    }

    private static class LinkParserUtilsHolder {
        static final LinkParserUtils INSTANCE = new LinkParserUtils();
    }
}
