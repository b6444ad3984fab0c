/*
 * Holds one record row's three text views, injected from the row view in the constructor so
 * getView can reuse them without looking them up again.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;

class RedPacketDetailFragment$ViewHolder {
    @InjectView(R.id.tv_createTime)
    TextView mCreateTime;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.tv_recordType)
    TextView mRecordType;

    RedPacketDetailFragment$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
