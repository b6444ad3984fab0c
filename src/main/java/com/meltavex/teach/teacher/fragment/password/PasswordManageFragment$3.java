/*
 * Redraws the pay-password rows for a captured state. A state of 0 titles the row set_paypassword,
 * makes it open the setup screen, and hides the retrieve row. Any other value titles it
 * change_paypassword, makes it open the modify screen, and shows the retrieve row. Each run
 * replaces the row's click listener, so only the latest target stays active.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.R;

class PasswordManageFragment$3 implements Runnable {
    final int state;
    final PasswordManageFragment fragment;

    PasswordManageFragment$3(PasswordManageFragment passwordManageFragment, int i) {
        this.fragment = passwordManageFragment;
        this.state = i;
    }

    @Override
    public void run() {
        // The check is exact, so only 0 means "not set"; 1, 2 or -1 all take the set branch.
        if (this.state == 0) {
            this.fragment.mSetPayPasswordTitle.setText(R.string.set_paypassword);
            this.fragment.mSetPayPasswordLayout.setOnClickListener(new PasswordManageFragment$3$1(this));
            // The row and its divider are always toggled together.
            this.fragment.mRetrievePayPasswordLayout.setVisibility(View.GONE);
            this.fragment.mRetrievePayPasswordDivider.setVisibility(View.GONE);
            return;
        }
        this.fragment.mSetPayPasswordTitle.setText(R.string.change_paypassword);
        this.fragment.mSetPayPasswordLayout.setOnClickListener(new PasswordManageFragment$3$2(this));
        this.fragment.mRetrievePayPasswordLayout.setVisibility(View.VISIBLE);
        this.fragment.mRetrievePayPasswordDivider.setVisibility(View.VISIBLE);
    }
}
