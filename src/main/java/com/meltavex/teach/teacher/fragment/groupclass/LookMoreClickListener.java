package com.meltavex.teach.teacher.fragment.groupclass;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;

/**
 * Click handler for the "look more" text of one row. It puts that row's GroupClass into a Bundle
 * under "group_class" and opens GroupClassDetailFragment through TerminalActivity, using the
 * adapter's context.
 */
class LookMoreClickListener implements View.OnClickListener{
    final GroupClass groupClass;
    final GroupClassAdapter adapter;

    LookMoreClickListener(GroupClassAdapter adapter, GroupClass groupClass){
        this.adapter = adapter;
        this.groupClass = groupClass;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_class", groupClass);
        TerminalActivity.startFragment(adapter.mContext, GroupClassDetailFragment.class, bundle);
    }
}
