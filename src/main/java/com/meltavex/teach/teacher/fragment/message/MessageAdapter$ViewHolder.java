package com.meltavex.teach.teacher.fragment.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.view.swipelayout.SwipeLayout;

/**
 * Views of one list row. fillValues creates it once per inflated view and keeps it in that view's
 * tag.
 */
class MessageAdapter$ViewHolder {
        @InjectView(2131231650)
        ImageView mDeleteIv;
        @InjectView(2131231649)
        LinearLayout mSwipeBtnLl;
        @InjectView(2131231651)
        RoundedImageView mHeadImgRiv;
        @InjectView(2131231652)
        TextView mNameTv;
        @InjectView(2131231653)
        TextView mMessageTv;
        @InjectView(2131231518)
        TextView mTimeTv;
        @InjectView(2131231648)
        SwipeLayout mSwipeLl;
        @InjectView(2131231647)
        FrameLayout mContentFl;
        @InjectView(2131231654)
        TextView mGotoChatTv;
        @InjectView(2131231655)
        TextView mCallTv;
        @InjectView(2131231267)
        LinearLayout mOperateLl;

        /**
         * Injection runs in the constructor, so every field is set before bindView reads it.
         */
        MessageAdapter$ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
