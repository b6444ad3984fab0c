/*
 * Looks up the fragment's title bar and address field in the inflated view by resource id, and
 * reset clears both references again.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class EditPositionAddressFragment$$ViewInjector {
    /**
     * findRequiredView throws, naming the field in its message, if either id is missing from the
     * source view.
     */
    public static void inject(Finder finder, final EditPositionAddressFragment target, Object source) {
        target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mAddressEd = (EditTextWithClearButton) finder.findRequiredView(source, R.id.addres_et, "field 'mAddressEd'");
    }

    public static void reset(EditPositionAddressFragment target) {
        target.mTitleBar = null;
        target.mAddressEd = null;
    }
}
