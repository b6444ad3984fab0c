/*
 * Caches the views of one message list row so the adapter looks them up once per inflated row
 * rather than on every bind. Each annotated field names the layout id that ButterKnife fills it
 * from. The constructor runs that lookup against the row view it receives. After that, bindView
 * reads and reconfigures these fields directly.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.swipelayout.SwipeLayout;

class MessageAdapter$ViewHolder {
        @InjectView(R.id.delete_iv)
        ImageView mDeleteIv;
        @InjectView(R.id.swipe_btn_ll)
        LinearLayout mSwipeBtnLl;
        @InjectView(R.id.head_img_riv)
        RoundedImageView mHeadImgRiv;
        @InjectView(R.id.name_tv)
        TextView mNameTv;
        @InjectView(R.id.message_tv)
        TextView mMessageTv;
        @InjectView(R.id.time_tv)
        TextView mTimeTv;
        @InjectView(R.id.swipe_ll)
        SwipeLayout mSwipeLl;
        @InjectView(R.id.content_fl)
        FrameLayout mContentFl;
        @InjectView(R.id.goto_chat_tv)
        TextView mGotoChatTv;
        @InjectView(R.id.call_tv)
        TextView mCallTv;
        @InjectView(R.id.operate_ll)
        LinearLayout mOperateLl;

        /**
         * Expects the inflated row root. MessageAdapter stores the new holder as that view's tag,
         * so this constructor runs only once per row view.
         */
        MessageAdapter$ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
