/*
 * Generated ButterKnife binder for TeacherBaseInformationFragment. inject() looks up each view in
 * the source by id, casts it to the field's type and stores it on the target. It also attaches one
 * debounced click handler. reset() sets the same fields back to null. The two methods must be kept
 * in step: any field added to inject() also needs a line in reset().
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.FlowLayout;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.InnerGridView;

/**
 * Binds the view fields and click methods of TeacherBaseInformationFragment by id, as ButterKnife generates it.
 */
public class TeacherBaseInformationFragment$$ViewInjector {
    /**
     * Fields are assigned one at a time in order. If a lookup fails part way, findRequiredView
     * throws, and the fields assigned before it stay set while the rest stay null.
     */
    public static void inject(Finder finder, final TeacherBaseInformationFragment target, Object source) {
        // A single local variable is reused for every lookup. Only the click binding at
        // mLookMoreBaseInfoLl needs it past the cast.
        View view;
        // The third argument describes the field and goes into the exception message when the id
        // is not found in the source.
        view = finder.findRequiredView(source, R.id.mTeacherCoursesFl, "field 'mTeacherCoursesFl'");
        target.mTeacherCoursesFl = (FlowLayout) view;
        view = finder.findRequiredView(source, R.id.mTeacherAddressTv, "field 'mTeacherAddressTv'");
        target.mTeacherAddressTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeacherOrganizationTv, "field 'mTeacherOrganizationTv'");
        target.mTeacherOrganizationTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeacherAuthContainerFl, "field 'mTeacherAuthContainerFl'");
        target.mTeacherAuthContainerFl = (FlowLayout) view;
        view = finder.findRequiredView(source, R.id.mTeacherIdentityTv, "field 'mTeacherIdentityTv'");
        target.mTeacherIdentityTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeacherScopeAddressTv, "field 'mTeacherScopeAddressTv'");
        target.mTeacherScopeAddressTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeachModeTv, "field 'mTeachModeTv'");
        target.mTeachModeTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeacherTypeTv, "field 'mTeacherTypeTv'");
        target.mTeacherTypeTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mTeacherBaseInfoContainerLl, "field 'mTeacherBaseInfoContainerLl'");
        target.mTeacherBaseInfoContainerLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mLookMoreBaseInfoTv, "field 'mLookMoreBaseInfoTv'");
        target.mLookMoreBaseInfoTv = (TextView) view;
        // This is the only view given a click handler here. The introduction and glory look-more
        // layouts are bound as fields only.
        view = finder.findRequiredView(source, R.id.mLookMoreBaseInfoLl, "field 'mLookMoreBaseInfoLl' and method 'toggleBaseInfoExpanded'");
        target.mLookMoreBaseInfoLl = (LinearLayout) view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been handled, so a quick double tap toggles only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // `target` is final in the signature so this anonymous listener can reach it.
                target.toggleBaseInfoExpanded();
            }
        });
        // From here on, `view` no longer refers to mLookMoreBaseInfoLl. The listener above keeps
        // working because it captured `target`, not `view`.
        view = finder.findRequiredView(source, R.id.mBaseInfoLl, "field 'mBaseInfoLl'");
        target.mBaseInfoLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mTeacherIntroductionTv, "field 'mTeacherIntroductionTv'");
        target.mTeacherIntroductionTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mLookMoreIntroductionTv, "field 'mLookMoreIntroductionTv'");
        target.mLookMoreIntroductionTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mLookMoreIntroductionLl, "field 'mLookMoreIntroductionLl'");
        target.mLookMoreIntroductionLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mTeacherIntroductionLl, "field 'mTeacherIntroductionLl'");
        target.mTeacherIntroductionLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mGloryIslv, "field 'mGloryIslv'");
        target.mGloryIslv = (InScrollListView) view;
        view = finder.findRequiredView(source, R.id.mLookMoreGloryTv, "field 'mLookMoreGloryTv'");
        target.mLookMoreGloryTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.mLookMoreGloryLl, "field 'mLookMoreGloryLl'");
        target.mLookMoreGloryLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mGloryContainerLl, "field 'mGloryContainerLl'");
        target.mGloryContainerLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mTeacherSchoolTv, "field 'mTeacherSchoolTv'");
        target.mTeacherSchoolTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.gloryTitleTv, "field 'gloryTitleTv'");
        target.gloryTitleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.teachLocationTv, "field 'teachLocationTv'");
        target.teachLocationTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.teacherVideoIgv, "field 'teacherVideoIgv'");
        target.teacherVideoIgv = (InnerGridView) view;
    }

    /**
     * Sets every field that inject() set back to null, in the same order. The click listener stays
     * attached to the view itself.
     */
    public static void reset(TeacherBaseInformationFragment target) {
        target.mTeacherCoursesFl = null;
        target.mTeacherAddressTv = null;
        target.mTeacherOrganizationTv = null;
        target.mTeacherAuthContainerFl = null;
        target.mTeacherIdentityTv = null;
        target.mTeacherScopeAddressTv = null;
        target.mTeachModeTv = null;
        target.mTeacherTypeTv = null;
        target.mTeacherBaseInfoContainerLl = null;
        target.mLookMoreBaseInfoTv = null;
        target.mLookMoreBaseInfoLl = null;
        target.mBaseInfoLl = null;
        target.mTeacherIntroductionTv = null;
        target.mLookMoreIntroductionTv = null;
        target.mLookMoreIntroductionLl = null;
        target.mTeacherIntroductionLl = null;
        target.mGloryIslv = null;
        target.mLookMoreGloryTv = null;
        target.mLookMoreGloryLl = null;
        target.mGloryContainerLl = null;
        target.mTeacherSchoolTv = null;
        target.gloryTitleTv = null;
        target.teachLocationTv = null;
        target.teacherVideoIgv = null;
    }
}
