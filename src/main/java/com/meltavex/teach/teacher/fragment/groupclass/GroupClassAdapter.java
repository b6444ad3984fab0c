/*
 * Shows a list of GroupClass items, one row per item. getView inflates the row layout only when it
 * has no recycled view, keeps a ViewHolder in the view's tag, and calls bindView to fill that
 * holder from the item at the position. Each bind attaches new click listeners for the content
 * area and the "look more" text; both listeners open the detail screen. mContext has package
 * access so those listeners can start the screen.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.DateFormat;

public class GroupClassAdapter extends ArrayAdapter<GroupClass> {
    Context mContext;

    public GroupClassAdapter(Context context) {
        super(context, R.layout.fragment_group_class_item);
        mContext = context;
    }

    private void bindView(ViewHolder holder,int pos) {
        final GroupClass gc = getItem(pos);

        // Rows are recycled, so the listeners are replaced on every bind. Otherwise a tap would
        // open whichever class was previously bound to that view.
        holder.mClassContentRl.setOnClickListener(new ContentClickListener(this,gc));
        holder.mLookMoreInfoTv.setOnClickListener(new LookMoreClickListener(this,gc));

        if(TextUtils.isEmpty(gc.getCourseForthName())){
            holder.mClassNameTv.setText(gc.getCourseName());
        } else {
            holder.mClassNameTv.setText(gc.getCourseName()+" - "+gc.getCourseForthName());
        }
        holder.mClassPriceTv.setText(String.valueOf(gc.getTotalMoney()));

        // The text is the number followed by a two-character unit. The first span colours the
        // number and the second colours the last two characters; for example, 12 gives a length of
        // 4, with spans [0,2) and [2,4).
        SpannableStringBuilder ssb = new SpannableStringBuilder(gc.getTotalTime()+"课时");
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.meltavex.teach.teacher.R.color.group_class_color)),0,ssb.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.meltavex.teach.teacher.R.color.group_class_secondary_text_color)),ssb.length()-2,ssb.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mClassTotalTimeTv.setText(ssb);

        holder.mClassOpenTimeTv.setText(DateFormat.formatDay(gc.getOpenTime()));

        holder.mClassPositionTv.setText(gc.getLocation());

        // Only the two waiting-to-open statuses show the enroll label enabled. Every other status
        // shows the server's statusDesc and disables the label.
        GroupClassStatusEnum statusEnum = GroupClassStatusEnum.fromType(gc.getStatus());
        switch (statusEnum) {
            case waitOpenWithoutEnroll:
            case waitOpenWithEnroll:
                holder.mEnrollTv.setText("立即报名");
                holder.mEnrollTv.setEnabled(true);
                holder.mEnrollTv.setClickable(true);
                break;
            default:
                holder.mEnrollTv.setText(gc.getStatusDesc());
                holder.mEnrollTv.setEnabled(false);
                holder.mEnrollTv.setClickable(false);
                break;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating with a null parent keeps the layout's root parameters unattached. Recycled
        // views reuse the holder stored in their tag, so no views are looked up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_group_class_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }
}
