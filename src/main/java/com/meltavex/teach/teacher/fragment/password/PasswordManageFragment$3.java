package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.teach.teacher.R;

/**
 * Redraws the pay password row for a captured state, and only 0 counts as not set.
 */
class PasswordManageFragment$3 implements Runnable {
    final int state;
    final PasswordManageFragment fragment;

    PasswordManageFragment$3(PasswordManageFragment passwordManageFragment, int i) {
        this.fragment = passwordManageFragment;
        this.state = i;
    }

    @Override
    public void run() {
        if (this.state == 0) {
            this.fragment.mSetPayPasswordTitle.setText(R.string.set_paypassword);
            this.fragment.mSetPayPasswordLayout.setOnClickListener(new PasswordManageFragment$3$1(this));
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. The row and its divider are always
            // toggled together.
            this.fragment.mRetrievePayPasswordLayout.setVisibility(8);
            this.fragment.mRetrievePayPasswordDivider.setVisibility(8);
            return;
        }
        this.fragment.mSetPayPasswordTitle.setText(R.string.change_paypassword);
        this.fragment.mSetPayPasswordLayout.setOnClickListener(new PasswordManageFragment$3$2(this));
        this.fragment.mRetrievePayPasswordLayout.setVisibility(0);
        this.fragment.mRetrievePayPasswordDivider.setVisibility(0);
    }
}
