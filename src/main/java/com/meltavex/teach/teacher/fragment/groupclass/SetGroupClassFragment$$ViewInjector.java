/*
 * Wires SetGroupClassFragment's view fields to the views of its inflated layout and routes clicks
 * on five of those views to the fragment's click methods. inject looks each view up by resource id
 * through the given Finder and casts it to the field's type. Where a field and a click method
 * share a view, one lookup feeds both. reset clears the same view fields, so it belongs after
 * inject once the views are no longer wanted.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class SetGroupClassFragment$$ViewInjector
{
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent from
     * source, so a layout that lacks one of these views stops binding at that point instead of
     * leaving a null field. The casts assume the layout gives each id the matching widget type; a
     * mismatch throws ClassCastException.
     */
    public static void inject(Finder finder, final SetGroupClassFragment fragment, Object source)
    {
        fragment.mSetGroupClassTb = ((TitleBar)finder.findRequiredView(source, 2131231249, "field 'mSetGroupClassTb'"));
        fragment.mCourseNameTv = ((TextView)finder.findRequiredView(source, 2131231107, "field 'mCourseNameTv'"));
        fragment.mClassNameEt = ((EditTextWithClearButton)finder.findRequiredView(source, 2131231252, "field 'mClassNameEt'"));
        fragment.mClassTotalTimeEt = ((EditText)finder.findRequiredView(source, 2131231254, "field 'mClassTotalTimeEt'"));
        fragment.mClassTotalTimeLl = ((LinearLayout)finder.findRequiredView(source, 2131231253, "field 'mClassTotalTimeLl'"));
        fragment.mClassPriceEt = ((EditText)finder.findRequiredView(source, 2131231256, "field 'mClassPriceEt'"));
        fragment.mClassOpenTimeTv = ((TextView)finder.findRequiredView(source, 2131231080, "field 'mClassOpenTimeTv'"));
        // The same local view is reused for each field-plus-click pair. It is assigned to the
        // field and given its listener before the next lookup overwrites it.
        View view = finder.findRequiredView(source, 2131231257, "field 'mClassOpenTimeLl' and method 'clickClassOpenTimeLl'");
        fragment.mClassOpenTimeLl = ((LinearLayout)view);
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // being handled, so a quick double tap on the row opens one date picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickClassOpenTimeLl();
            }
        });
        fragment.mClassPeriodTimeTv = ((TextView)finder.findRequiredView(source, 2131231082, "field 'mClassPeriodTimeTv'"));
        view = finder.findRequiredView(source, 2131231259, "field 'mClassPeriodTimeLl' and method 'clickClassPeriodTimeLl'");
        fragment.mClassPeriodTimeLl = ((LinearLayout)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickClassPeriodTimeLl();
            }
        });
        fragment.mClassPositionEt = ((EditText)finder.findRequiredView(source, 2131231261, "field 'mClassPositionEt'"));
        fragment.mClassIntroductionTv = ((TextView)finder.findRequiredView(source, 2131231090, "field 'mClassIntroductionTv'"));
        view = finder.findRequiredView(source, 2131231088, "field 'mClassIntroductionLl' and method 'clickClassIntroductionLl'");
        fragment.mClassIntroductionLl = ((LinearLayout)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickClassIntroductionLl();
            }
        });
        fragment.mClassMaxStudentNumEt = ((EditText)finder.findRequiredView(source, 2131231263, "field 'mClassMaxStudentNumEt'"));
        fragment.mClassMinStudentNumEt = ((EditText)finder.findRequiredView(source, 2131231265, "field 'mClassMinStudentNumEt'"));
        fragment.mClassEnrollEndTimeTv = ((TextView)finder.findRequiredView(source, 2131231086, "field 'mClassEnrollEndTimeTv'"));
        view = finder.findRequiredView(source, 2131231266, "field 'mClassEnrollEndTimeLl' and method 'clickEnrollEndTimeLl'");
        fragment.mClassEnrollEndTimeLl = ((LinearLayout)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickEnrollEndTimeLl();
            }
        });
        fragment.mLookMoreInfoLl = ((LinearLayout)finder.findRequiredView(source, 2131231109, "field 'mLookMoreInfoLl'"));
        fragment.mMoreContentLl = ((LinearLayout)finder.findRequiredView(source, 2131231258, "field 'mMoreContentLl'"));
        fragment.mOperateLl = ((LinearLayout)finder.findRequiredView(source, 2131231267, "field 'mOperateLl'"));
        // The fragment's own handler for this button filters fast clicks again through ClickUtil,
        // on top of the debouncing done here.
        view = finder.findRequiredView(source, 2131231268, "field 'mConfirmContinueGroupClassBtn' and method 'clickConfirmContinueGroupClass'");
        fragment.mConfirmContinueGroupClassBtn = ((Button)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickConfirmContinueGroupClass();
            }
        });
        fragment.mContentSv = ((ScrollView)finder.findRequiredView(source, 2131231105, "field 'mContentSv'"));
        // This view is looked up only to attach the click handler. No field keeps it, which is why
        // reset has nothing to clear for it.
        finder.findRequiredView(source, 2131231110, "method 'clickLookMoreInfoTv'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.clickLookMoreInfoTv();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners attached by inject stay on the views
     * themselves. Fields the fragment fills in itself, such as its title view and save button, are
     * not touched here.
     */
    public static void reset(SetGroupClassFragment fragment)
    {
        fragment.mSetGroupClassTb = null;
        fragment.mCourseNameTv = null;
        fragment.mClassNameEt = null;
        fragment.mClassTotalTimeEt = null;
        fragment.mClassTotalTimeLl = null;
        fragment.mClassPriceEt = null;
        fragment.mClassOpenTimeTv = null;
        fragment.mClassOpenTimeLl = null;
        fragment.mClassPeriodTimeTv = null;
        fragment.mClassPeriodTimeLl = null;
        fragment.mClassPositionEt = null;
        fragment.mClassIntroductionTv = null;
        fragment.mClassIntroductionLl = null;
        fragment.mClassMaxStudentNumEt = null;
        fragment.mClassMinStudentNumEt = null;
        fragment.mClassEnrollEndTimeTv = null;
        fragment.mClassEnrollEndTimeLl = null;
        fragment.mLookMoreInfoLl = null;
        fragment.mMoreContentLl = null;
        fragment.mOperateLl = null;
        fragment.mConfirmContinueGroupClassBtn = null;
        fragment.mContentSv = null;
    }
}
