/*
 * Binds the teacher detail fragment's view fields and click handlers to an inflated view tree.
 * inject looks up each view by resource id through ButterKnife's Finder, casts it to the field's
 * declared type and stores it on the fragment. For each clickable view it also attaches one of the
 * sixteen debouncing listener classes, and each of those calls one fragment method. Several views
 * share one handler, so the back image and the title-left image both end in clickTitleLeft. reset
 * undoes only the field side, nulling the same fields in the same order.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.RateBarView;

/**
 * Holds only static methods and keeps no state of its own, so the fragment instance passed in
 * carries every result.
 */
public class TeacherDetailInformationFragment$$ViewInjector {
    /**
     * ButterKnife.inject in the fragment's onCreateView passes the inflated root as source.
     * findRequiredView throws when an id is absent, and the description string names the missing
     * field or method, so a layout that drops one of these ids fails here and not later with a
     * null field. A cast throws ClassCastException when the layout's view has a different class
     * from the field.
     */
    public static void inject(ButterKnife.Finder finder, TeacherDetailInformationFragment fragment, Object source) {
        // A clickable view is found once into a local, so the same instance is both stored and
        // given its listener, and each listener keeps a reference to the fragment.
        View backView = finder.findRequiredView(source, 2131230847, "field 'mBackIv' and method 'clickTitleLeft'");
        fragment.mBackIv = (ImageView) backView;
        // This listener and the one attached to the title-left image further down both call
        // clickTitleLeft, so the two images behave the same.
        backView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$1(fragment));
        // The share image and the title-right image each get their own listener instance, but both
        // instances call clickTitleRight.
        View shareView = finder.findRequiredView(source, 2131230848, "field 'mShareIv' and method 'clickTitleRight'");
        fragment.mShareIv = (ImageView) shareView;
        shareView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$2(fragment));
        // Views with no click method are only found and cast; their content and visibility come
        // from what the fragment later does with the field.
        fragment.mTeacherHeadImgRiv = (RoundedImageView) finder.findRequiredView(source, 2131231071, "field 'mTeacherHeadImgRiv'");
        fragment.mTeacherNameTv = (TextView) finder.findRequiredView(source, 2131231072, "field 'mTeacherNameTv'");
        fragment.mCommentStarLevelRbv = (RateBarView) finder.findRequiredView(source, 2131230851, "field 'mCommentStarLevelRbv'");
        fragment.mTeacherSignatureTv = (TextView) finder.findRequiredView(source, 2131231495, "field 'mTeacherSignatureTv'");
        fragment.mWorkingYearTv = (TextView) finder.findRequiredView(source, 2131231842, "field 'mWorkingYearTv'");
        fragment.mTotalTeachingHourTv = (TextView) finder.findRequiredView(source, 2131231843, "field 'mTotalTeachingHourTv'");
        fragment.mStudentCommentNumTv = (TextView) finder.findRequiredView(source, 2131231442, "field 'mStudentCommentNumTv'");
        fragment.mTeacherCostTv = (TextView) finder.findRequiredView(source, 2131231845, "field 'mTeacherCostTv'");
        fragment.mStickIntroductionTv = (TextView) finder.findRequiredView(source, 2131231863, "field 'mStickIntroductionTv'");
        fragment.mStickIntroductionIv = (ImageView) finder.findRequiredView(source, 2131231864, "field 'mStickIntroductionIv'");
        // In the stick tab row the containers receive the clicks. The label and indicator children
        // found just before are what the tab methods recolour and show or hide.
        View stickIntroductionView = finder.findRequiredView(source, 2131231862, "field 'mStickIntroductionFl' and method 'clickIntroduction'");
        fragment.mStickIntroductionFl = (LinearLayout) stickIntroductionView;
        stickIntroductionView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$3(fragment));
        fragment.mStickPhotoTv = (TextView) finder.findRequiredView(source, 2131231866, "field 'mStickPhotoTv'");
        fragment.mStickPhotoIv = (ImageView) finder.findRequiredView(source, 2131231867, "field 'mStickPhotoIv'");
        View stickPhotoView = finder.findRequiredView(source, 2131231865, "field 'mStickPhotoFl' and method 'clickPhoto'");
        fragment.mStickPhotoFl = (LinearLayout) stickPhotoView;
        stickPhotoView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$4(fragment));
        fragment.mStickCommentTv = (TextView) finder.findRequiredView(source, 2131231869, "field 'mStickCommentTv'");
        fragment.mStickCommentIv = (ImageView) finder.findRequiredView(source, 2131231870, "field 'mStickCommentIv'");
        View stickCommentView = finder.findRequiredView(source, 2131231868, "field 'mStickCommentFl' and method 'clickComment'");
        fragment.mStickCommentFl = (LinearLayout) stickCommentView;
        stickCommentView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$5(fragment));
        fragment.mTeacherProfileContentFrame = (FrameLayout) finder.findRequiredView(source, 2131231329, "field 'mTeacherProfileContentFrame'");
        fragment.mTeacherProfilePtrsv = (PullToRefreshScrollView) finder.findRequiredView(source, 2131231328, "field 'mTeacherProfilePtrsv'");
        View titleLeftView = finder.findRequiredView(source, 2131230824, "field 'mTitleLeftIv' and method 'clickTitleLeft'");
        fragment.mTitleLeftIv = (ImageView) titleLeftView;
        titleLeftView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$6(fragment));
        fragment.mTitleMiddleTv = (TextView) finder.findRequiredView(source, 2131230825, "field 'mTitleMiddleTv'");
        View titleRightView = finder.findRequiredView(source, 2131230838, "field 'mTitleRightIv' and method 'clickTitleRight'");
        fragment.mTitleRightIv = (ImageView) titleRightView;
        titleRightView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$7(fragment));
        fragment.mCeilingIntroductionTv = (TextView) finder.findRequiredView(source, 2131231332, "field 'mCeilingIntroductionTv'");
        fragment.mCeilingIntroductionIv = (ImageView) finder.findRequiredView(source, 2131231333, "field 'mCeilingIntroductionIv'");
        // The ceiling tab row mirrors the stick tab row: each pair of matching containers ends in
        // the same fragment method, so either row switches the same tab.
        View ceilingIntroductionView = finder.findRequiredView(source, 2131231331, "field 'mCeilingIntroductionFl' and method 'clickIntroduction'");
        fragment.mCeilingIntroductionFl = (LinearLayout) ceilingIntroductionView;
        ceilingIntroductionView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$8(fragment));
        fragment.mCeilingPhotoTv = (TextView) finder.findRequiredView(source, 2131231335, "field 'mCeilingPhotoTv'");
        fragment.mCeilingPhotoIv = (ImageView) finder.findRequiredView(source, 2131231336, "field 'mCeilingPhotoIv'");
        View ceilingPhotoView = finder.findRequiredView(source, 2131231334, "field 'mCeilingPhotoFl' and method 'clickPhoto'");
        fragment.mCeilingPhotoFl = (LinearLayout) ceilingPhotoView;
        ceilingPhotoView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$9(fragment));
        fragment.mCeilingCommentTv = (TextView) finder.findRequiredView(source, 2131231338, "field 'mCeilingCommentTv'");
        fragment.mCeilingCommentIv = (ImageView) finder.findRequiredView(source, 2131231339, "field 'mCeilingCommentIv'");
        View ceilingCommentView = finder.findRequiredView(source, 2131231337, "field 'mCeilingCommentFl' and method 'clickComment'");
        fragment.mCeilingCommentFl = (LinearLayout) ceilingCommentView;
        ceilingCommentView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$10(fragment));
        fragment.mStickHeaderLl = (LinearLayout) finder.findRequiredView(source, 2131231330, "field 'mStickHeaderLl'");
        fragment.mTalkAreaLl = (LinearLayout) finder.findRequiredView(source, 2131231341, "field 'mTalkAreaLl'");
        // This field is declared as a plain View, so its lookup needs no cast.
        fragment.teacherDetailInformationBaseInfoBgV = finder.findRequiredView(source, 2131231837, "field 'teacherDetailInformationBaseInfoBgV'");
        fragment.teacherDetailInformationBaseInfoBgLl = (LinearLayout) finder.findRequiredView(source, 2131231835, "field 'teacherDetailInformationBaseInfoBgLl'");
        fragment.redPacketIv = (ImageView) finder.findRequiredView(source, 2131231839, "field 'redPacketIv'");
        fragment.teacherDetailCostLl = (LinearLayout) finder.findRequiredView(source, 2131231844, "field 'teacherDetailCostLl'");
        fragment.teacherDetailInformationBaseInfoLl = (LinearLayout) finder.findRequiredView(source, 2131231841, "field 'teacherDetailInformationBaseInfoLl'");
        fragment.teacherVideoAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, 2131231836, "field 'teacherVideoAiv'");
        // Only the play image starts video playback; the cover image found just before it gets no
        // listener here.
        View videoPlayView = finder.findRequiredView(source, 2131231838, "field 'videoPlayIv' and method 'clickVideoPlay'");
        fragment.videoPlayIv = (ImageView) videoPlayView;
        videoPlayView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$11(fragment));
        // This container is only stored; the modifyTeacherInfo click is bound to a different id at
        // the end of inject.
        fragment.modifyTeacherInfoLv = (LinearLayout) finder.findRequiredView(source, 2131231340, "field 'modifyTeacherInfoLv'");
        fragment.groupClassPriceTv = (TextView) finder.findRequiredView(source, 2131231849, "field 'groupClassPriceTv'");
        fragment.groupClassNameTv = (TextView) finder.findRequiredView(source, 2131231850, "field 'groupClassNameTv'");
        fragment.groupClassTotalTimeTv = (TextView) finder.findRequiredView(source, 2131231851, "field 'groupClassTotalTimeTv'");
        fragment.groupClassOpenTimeTv = (TextView) finder.findRequiredView(source, 2131231852, "field 'groupClassOpenTimeTv'");
        fragment.groupClassPositionTv = (TextView) finder.findRequiredView(source, 2131231853, "field 'groupClassPositionTv'");
        View groupClassContentView = finder.findRequiredView(source, 2131231500, "field 'groupClassContentRl' and method 'clickGroupClassContentRl'");
        fragment.groupClassContentRl = (RelativeLayout) groupClassContentView;
        groupClassContentView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$12(fragment));
        View lookMoreGroupClassView = finder.findRequiredView(source, 2131231854, "field 'lookMoreGroupClassLl' and method 'clickLookMoreGroupClassLl'");
        fragment.lookMoreGroupClassLl = (LinearLayout) lookMoreGroupClassView;
        lookMoreGroupClassView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$13(fragment));
        fragment.groupClassLl = (LinearLayout) finder.findRequiredView(source, 2131231847, "field 'groupClassLl'");
        fragment.oneToOneIslv = (InScrollListView) finder.findRequiredView(source, 2131231856, "field 'oneToOneIslv'");
        fragment.lookMoreOneToOneLl = (LinearLayout) finder.findRequiredView(source, 2131231857, "field 'lookMoreOneToOneLl'");
        View oneToOneView = finder.findRequiredView(source, 2131231855, "field 'oneToOneLl' and method 'clickOneToOneLl'");
        fragment.oneToOneLl = (LinearLayout) oneToOneView;
        oneToOneView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$14(fragment));
        fragment.organizationAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, 2131231859, "field 'organizationAiv'");
        fragment.organizationNameTv = (TextView) finder.findRequiredView(source, 2131231860, "field 'organizationNameTv'");
        fragment.organizationDescriptionTv = (TextView) finder.findRequiredView(source, 2131231861, "field 'organizationDescriptionTv'");
        // This listener forwards to clickOrganizationLl, which itself ignores fast repeat clicks
        // and bound info that has no organization.
        View organizationView = finder.findRequiredView(source, 2131231858, "field 'organizationLl' and method 'clickOrganizationLl'");
        fragment.organizationLl = (LinearLayout) organizationView;
        organizationView.setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$15(fragment));
        fragment.stickContentLl = (LinearLayout) finder.findRequiredView(source, 2131231846, "field 'stickContentLl'");
        fragment.agencyIv = (ImageView) finder.findRequiredView(source, 2131231840, "field 'agencyIv'");
        // This view has no field, so the lookup result is used only to attach the last listener
        // and is not kept. A missing id still throws, as it does for the fields.
        finder.findRequiredView(source, 2131231342, "method 'modifyTeacherInfo'").setOnClickListener(new TeacherDetailInformationFragment$$ViewInjector$16(fragment));
    }

    /**
     * Nulls exactly the fields that inject assigned, in the same order, so the fragment drops its
     * references to a discarded view tree. It does not remove the click listeners inject attached,
     * so those views still refer to the fragment. Any fragment code that reads these fields after
     * reset and before the next inject sees null.
     */
    public static void reset(TeacherDetailInformationFragment fragment) {
        fragment.mBackIv = null;
        fragment.mShareIv = null;
        fragment.mTeacherHeadImgRiv = null;
        fragment.mTeacherNameTv = null;
        fragment.mCommentStarLevelRbv = null;
        fragment.mTeacherSignatureTv = null;
        fragment.mWorkingYearTv = null;
        fragment.mTotalTeachingHourTv = null;
        fragment.mStudentCommentNumTv = null;
        fragment.mTeacherCostTv = null;
        fragment.mStickIntroductionTv = null;
        fragment.mStickIntroductionIv = null;
        fragment.mStickIntroductionFl = null;
        fragment.mStickPhotoTv = null;
        fragment.mStickPhotoIv = null;
        fragment.mStickPhotoFl = null;
        fragment.mStickCommentTv = null;
        fragment.mStickCommentIv = null;
        fragment.mStickCommentFl = null;
        fragment.mTeacherProfileContentFrame = null;
        fragment.mTeacherProfilePtrsv = null;
        fragment.mTitleLeftIv = null;
        fragment.mTitleMiddleTv = null;
        fragment.mTitleRightIv = null;
        fragment.mCeilingIntroductionTv = null;
        fragment.mCeilingIntroductionIv = null;
        fragment.mCeilingIntroductionFl = null;
        fragment.mCeilingPhotoTv = null;
        fragment.mCeilingPhotoIv = null;
        fragment.mCeilingPhotoFl = null;
        fragment.mCeilingCommentTv = null;
        fragment.mCeilingCommentIv = null;
        fragment.mCeilingCommentFl = null;
        fragment.mStickHeaderLl = null;
        fragment.mTalkAreaLl = null;
        fragment.teacherDetailInformationBaseInfoBgV = null;
        fragment.teacherDetailInformationBaseInfoBgLl = null;
        fragment.redPacketIv = null;
        fragment.teacherDetailCostLl = null;
        fragment.teacherDetailInformationBaseInfoLl = null;
        fragment.teacherVideoAiv = null;
        fragment.videoPlayIv = null;
        fragment.modifyTeacherInfoLv = null;
        fragment.groupClassPriceTv = null;
        fragment.groupClassNameTv = null;
        fragment.groupClassTotalTimeTv = null;
        fragment.groupClassOpenTimeTv = null;
        fragment.groupClassPositionTv = null;
        fragment.groupClassContentRl = null;
        fragment.lookMoreGroupClassLl = null;
        fragment.groupClassLl = null;
        fragment.oneToOneIslv = null;
        fragment.lookMoreOneToOneLl = null;
        fragment.oneToOneLl = null;
        fragment.organizationAiv = null;
        fragment.organizationNameTv = null;
        fragment.organizationDescriptionTv = null;
        fragment.organizationLl = null;
        fragment.stickContentLl = null;
        fragment.agencyIv = null;
    }
}
