/*
 * Shows a teacher profile screen with a header, sections for group class, one-to-one and
 * organization, and three tabbed child fragments. onCreate reads the teacher id and flags from the
 * arguments. onCreateView injects the views and builds the children, and onViewCreated sets a
 * compact, empty layout and opens tab 0. bindTeacherInfo, setStudentCommentNum and finishRefresh
 * are public and post their view work to the main handler. Two tab rows, stick and ceiling, stay
 * in step because every tab click updates both, and currentTab decides which child a
 * pull-to-refresh reloads.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileListener;
import com.meltavex.teach.teacher.download.DownloadFileManager;
import com.meltavex.teach.teacher.fragment.WebFragment;
import com.meltavex.teach.teacher.fragment.groupclass.AllGroupClassFragment;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClassDetailFragment;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
import com.meltavex.teach.teacher.fragment.organization.OrganizationProfileFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment;
import com.meltavex.teach.teacher.fragment.video.LetvVideoPlayUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.ObservableScrollView;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.RateBarView;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;

import java.util.ArrayList;

/**
 * Implements the scroll listener so that onViewCreated can register this fragment on the
 * pull-to-refresh scroll view, with onScrollChanged as the callback.
 */
public class TeacherDetailInformationFragment extends Fragment implements ObservableScrollView.ScrollListener {


    /* ------------------------------findViewById------------------------------ */

    /* header */
    @InjectView(R.id.back_iv)
    ImageView mBackIv;
    @InjectView(R.id.share_iv)
    ImageView mShareIv;

    /* content */
    @InjectView(R.id.teacher_head_img_riv)
    RoundedImageView mTeacherHeadImgRiv;
    @InjectView(R.id.teacher_name_tv)
    TextView mTeacherNameTv;
    @InjectView(R.id.comment_star_level_rbv)
    RateBarView mCommentStarLevelRbv;
    @InjectView(R.id.teacher_signature_tv)
    TextView mTeacherSignatureTv;
    @InjectView(R.id.working_years_tv)
    TextView mWorkingYearTv;
    @InjectView(R.id.total_teaching_hour_tv)
    TextView mTotalTeachingHourTv;
    @InjectView(R.id.student_comment_num_tv)
    TextView mStudentCommentNumTv;
    @InjectView(R.id.teacher_lesson_cost_tv)
    TextView mTeacherCostTv;
    @InjectView(R.id.stick_introduction_tv)
    TextView mStickIntroductionTv;
    @InjectView(R.id.stick_introduction_iv)
    ImageView mStickIntroductionIv;
    @InjectView(R.id.stick_introduction_fl)
    LinearLayout mStickIntroductionFl;
    @InjectView(R.id.stick_photo_tv)
    TextView mStickPhotoTv;
    @InjectView(R.id.stick_photo_iv)
    ImageView mStickPhotoIv;
    @InjectView(R.id.stick_photo_fl)
    LinearLayout mStickPhotoFl;
    @InjectView(R.id.stick_comment_tv)
    TextView mStickCommentTv;
    @InjectView(R.id.stick_comment_iv)
    ImageView mStickCommentIv;
    @InjectView(R.id.stick_comment_fl)
    LinearLayout mStickCommentFl;
    @InjectView(R.id.teacher_profile_content_frame)
    FrameLayout mTeacherProfileContentFrame;
    @InjectView(R.id.teacher_profile_ptrsv)
    PullToRefreshScrollView mTeacherProfilePtrsv;

    /* ceiling */
    @InjectView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @InjectView(R.id.title_middle_tv)
    TextView mTitleMiddleTv;
    @InjectView(R.id.title_right_iv)
    ImageView mTitleRightIv;
    @InjectView(R.id.ceiling_introduction_tv)
    TextView mCeilingIntroductionTv;
    @InjectView(R.id.ceiling_introduction_iv)
    ImageView mCeilingIntroductionIv;
    @InjectView(R.id.ceiling_introduction_fl)
    LinearLayout mCeilingIntroductionFl;
    @InjectView(R.id.ceiling_photo_tv)
    TextView mCeilingPhotoTv;
    @InjectView(R.id.ceiling_photo_iv)
    ImageView mCeilingPhotoIv;
    @InjectView(R.id.ceiling_photo_fl)
    LinearLayout mCeilingPhotoFl;
    @InjectView(R.id.ceiling_comment_tv)
    TextView mCeilingCommentTv;
    @InjectView(R.id.ceiling_comment_iv)
    ImageView mCeilingCommentIv;
    @InjectView(R.id.ceiling_comment_fl)
    LinearLayout mCeilingCommentFl;
    @InjectView(R.id.stick_header_ll)
    LinearLayout mStickHeaderLl;
    @InjectView(R.id.talk_area_ll)
    LinearLayout mTalkAreaLl;
    @InjectView(R.id.teacher_detail_information_base_info_bg_v)
    View teacherDetailInformationBaseInfoBgV;
    @InjectView(R.id.teacher_detail_information_base_info_bg_ll)
    LinearLayout teacherDetailInformationBaseInfoBgLl;
    @InjectView(R.id.red_packet_iv)
    ImageView redPacketIv;
    @InjectView(R.id.teacher_detail_cost_ll)
    LinearLayout teacherDetailCostLl;
    @InjectView(R.id.teacher_detail_information_base_info_ll)
    LinearLayout teacherDetailInformationBaseInfoLl;
    @InjectView(R.id.teacher_video_aiv)
    AutoAttachRecyclingImageView teacherVideoAiv;
    @InjectView(R.id.video_play_iv)
    ImageView videoPlayIv;
    @InjectView(R.id.modify_teacher_info_lv)
    LinearLayout modifyTeacherInfoLv;
    @InjectView(R.id.group_class_price_tv)
    TextView groupClassPriceTv;
    @InjectView(R.id.group_class_name_tv)
    TextView groupClassNameTv;
    @InjectView(R.id.group_class_total_time_tv)
    TextView groupClassTotalTimeTv;
    @InjectView(R.id.group_class_open_time_tv)
    TextView groupClassOpenTimeTv;
    @InjectView(R.id.group_class_position_tv)
    TextView groupClassPositionTv;
    @InjectView(R.id.group_class_content_rl)
    RelativeLayout groupClassContentRl;
    @InjectView(R.id.look_more_group_class_ll)
    LinearLayout lookMoreGroupClassLl;
    @InjectView(R.id.group_class_ll)
    LinearLayout groupClassLl;
    @InjectView(R.id.one_to_one_islv)
    InScrollListView oneToOneIslv;
    @InjectView(R.id.look_more_one_to_one_ll)
    LinearLayout lookMoreOneToOneLl;
    @InjectView(R.id.one_to_one_ll)
    LinearLayout oneToOneLl;
    @InjectView(R.id.organization_aiv)
    AutoAttachRecyclingImageView organizationAiv;
    @InjectView(R.id.organization_name_tv)
    TextView organizationNameTv;
    @InjectView(R.id.organization_description_tv)
    TextView organizationDescriptionTv;
    @InjectView(R.id.organization_ll)
    LinearLayout organizationLl;
    @InjectView(R.id.stick_content_ll)
    LinearLayout stickContentLl;
    @InjectView(R.id.agency_iv)
    ImageView agencyIv;

    /**
     * The three child tab fragments are created in onCreateView and also sit in mFragments: index
     * 0 base info, 1 photos, 2 comments. showTab, the tab click handlers and onRefresh all use
     * this numbering.
     */
    StudentCommentFragment commentFragment;
    TeacherPhotoFragment photoFragment;
    TeacherBaseInformationFragment baseInfoFragment;
    /**
     * Held per instance, so each screen keeps its own tab. -1 means no tab is shown.
     * onViewCreated resets it before selecting the first tab.
     */
    int currentTab = -1;
    /**
     * Raw list that showTab reads with casts to Fragment. Its index order must match the tab
     * numbers, and onCreateView fills it, so showTab cannot run before that.
     */
    private ArrayList mFragments = new ArrayList(3);
    /**
     * The child fragment manager, so the tab fragments live inside this fragment and are placed in
     * the content frame; showTab does nothing while this is null.
     */
    private FragmentManager mFragmentManager;
    /**
     * Stays 0 until onCreate reads teacher_id; it is passed to each child, to sharing and to the
     * group class pages.
     */
    private long teacherId = 0;
    /**
     * Null until bindTeacherInfo stores it; share and each click handler that reads it test it for
     * null first.
     */
    private TeacherBaseInfo teacherInfo = null;
    /**
     * Created in onViewCreated. The work that bindTeacherInfo posts clears and refills this
     * adapter when one-to-one classes are shown, so onViewCreated must have run by then.
     */
    OneToOneCourseAdapter oneToOneAdapter;
    /**
     * Comes from the is_excellent argument. When it is true, onViewCreated hides the modify panel
     * and bindTeacherInfo never shows the red packet image.
     */
    boolean isExcellent = false;
    /**
     * Read from is_from_org; start does not put that key, so on that path this flag stays false.
     */
    private boolean isFromOrg = false;

    /**
     * Opens this fragment in a TerminalActivity; the bundle keys must match the ones onCreate
     * reads.
     */
    public static void start(Context context, long teacherId, boolean isExcellentTeacher) {
        Bundle bundle = new Bundle();
        bundle.putLong("teacher_id", teacherId);
        bundle.putBoolean("is_excellent", isExcellentTeacher);
        TerminalActivity.startFragment(context, TeacherDetailInformationFragment.class, bundle);
    }

    /**
     * Switches the base-info block between two sizes and keeps the background container and the
     * content container at the same height. true hides the background view and the cost row and
     * sets both containers to 396 dp; false shows them and sets both to 446 dp, 50 dp more.
     * onViewCreated starts with true, and bindTeacherInfo passes its flag, which is true only when
     * authTag is 1.
     */
    final void adjustBaseInfoHeight(boolean hasGroupClassAndOneToOneAndOrgContent) {
        if (hasGroupClassAndOneToOneAndOrgContent) {
            teacherDetailInformationBaseInfoBgV.setVisibility(View.GONE);
            teacherDetailCostLl.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = teacherDetailInformationBaseInfoBgLl.getLayoutParams();
            params.height = Methods.dipToPx(AppInfo.getContext(), 396.0F);
            teacherDetailInformationBaseInfoBgLl.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = teacherDetailInformationBaseInfoLl.getLayoutParams();
            params1.height = Methods.dipToPx(AppInfo.getContext(), 396.0F);
            teacherDetailInformationBaseInfoLl.setLayoutParams(params1);
        } else {
            teacherDetailInformationBaseInfoBgV.setVisibility(View.VISIBLE);
            teacherDetailCostLl.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = teacherDetailInformationBaseInfoBgLl.getLayoutParams();
            params.height = Methods.dipToPx(AppInfo.getContext(), 446.0F);
            teacherDetailInformationBaseInfoBgLl.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = teacherDetailInformationBaseInfoLl.getLayoutParams();
            params1.height = Methods.dipToPx(AppInfo.getContext(), 446.0F);
            teacherDetailInformationBaseInfoLl.setLayoutParams(params1);
        }

    }

    /**
     * Closes the whole hosting activity instead of popping a back stack; the header back image and
     * the title-left image both lead here.
     */
    private void back() {
        getActivity().finish();
    }

    /**
     * Sharing needs a logged-in user; otherwise LoginManager is asked to require login and nothing
     * is shared. The head URL is an empty string when no teacher info has been bound yet.
     */
    private void share() {

        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(TeacherDetailInformationFragment.this);
        } else {
            ShareModel.shareTeacher(getActivity(), teacherId, teacherInfo != null ? teacherInfo.headUrl : "");
        }
    }

    /**
     * Stores the info at once on the calling thread but applies it to the views in a runnable
     * posted to the main handler, so this method may be called from a worker thread. The
     * share-image download below is queued before that runnable runs. Worked case: authTag 1 sets
     * the flag to true, which hides the group class, the more-group link, one-to-one, organization
     * and the red packet, and selects the 396 dp layout.
     */
    public void bindTeacherInfo(final TeacherBaseInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadOptions options = new LoadOptions();
                options.loadingResId = R.drawable.default_head_icon_circle;
                options.failResId = R.drawable.default_head_icon_circle;
                mTeacherHeadImgRiv.loadImage(teacherInfo.headUrl, options, null);
                //开始播大图
                mTeacherHeadImgRiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The large image opens only when ClickUtil does not flag the click as too
                        // fast and mainUrl has text; otherwise the click is ignored.
                        if (!ClickUtil.isFastClick()) {
                            if (!TextUtils.isEmpty(teacherInfo.mainUrl)) {
                                SingleIMGViewer.launch(getActivity(), teacherInfo.mainUrl, "");
                            }
                        }
                    }
                });
                //结束播大图

                mTeacherNameTv.setText(teacherInfo.name);
                mTitleMiddleTv.setText(teacherInfo.name);

                // Gender 0 puts the female icon to the right of the name, 1 puts the male icon
                // there, and any other value clears all four compound drawables.
                switch (teacherInfo.gender) {
                    case 0:
                        mTeacherNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.female_icon), null);
                        break;
                    case 1:
                        mTeacherNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.male_icon), null);
                        break;
                    default:
                        mTeacherNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                }

                mTeacherSignatureTv.setText(teacherInfo.signature);

                mCommentStarLevelRbv.setRate(teacherInfo.applauseRate);

                // The three counts are shown as bare numbers through String.valueOf;
                // setStudentCommentNum can later replace the comment count.
                mWorkingYearTv.setText(String.valueOf(teacherInfo.ofSchoolAge));

                mTotalTeachingHourTv.setText(String.valueOf(teacherInfo.teachingTimes));

                mStudentCommentNumTv.setText(String.valueOf(teacherInfo.teacherComments));

                // The cost range is shown as min~max; for example, minCost 80 and maxCost 150 give
                // 80~150.
                mTeacherCostTv.setText(teacherInfo.minCost + "~" + teacherInfo.maxCost);

                LoadOptions options2 = new LoadOptions();
                options2.loadingResId = R.drawable.default_img_rect;
                options2.failResId = R.drawable.default_img_rect;
                // With no videos, the play button is hidden and coverUrl is loaded as it is. With
                // videos, the cover is the first non-empty of coverUrl and the first video's
                // pictureUrl. Otherwise that video's letvImage is used, even if it is empty.
                if (teacherInfo.teacherVideos.isEmpty()) {

                    videoPlayIv.setVisibility(View.GONE);

                    teacherVideoAiv.loadImage(teacherInfo.coverUrl, options2, null);
                } else {
                    videoPlayIv.setVisibility(View.VISIBLE);

                    if(!TextUtils.isEmpty(teacherInfo.coverUrl)) {
                        teacherVideoAiv.loadImage(teacherInfo.coverUrl, options2, null);
                    }else{

                        if (!TextUtils.isEmpty(teacherInfo.teacherVideos.get(0).pictureUrl)){
                            teacherVideoAiv.loadImage(teacherInfo.teacherVideos.get(0).pictureUrl, options2, null);
                        }else{
                            teacherVideoAiv.loadImage(teacherInfo.teacherVideos.get(0).letvImage, options2, null);
                        }
                    }
                }

                // Set only when authTag is 1. When true, the sections below are hidden, and the
                // flag also selects the 396 dp layout and hides the red packet image.
                boolean hasGroupClassAndOneToOneAndOrgContent = false;
                if (teacherInfo.authTag == 1) {
                    hasGroupClassAndOneToOneAndOrgContent = true;

                }

                // The group class card appears only when groupClass is present and the flag is
                // false. The name gains " - " and the forth name when that has text, so A and B
                // give "A - B".
                if (teacherInfo.groupClass != null && !hasGroupClassAndOneToOneAndOrgContent) {

                    groupClassLl.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(teacherInfo.groupClass.getCourseForthName())) {
                        groupClassNameTv.setText(teacherInfo.groupClass.getCourseName());
                    } else {
                        groupClassNameTv.setText(teacherInfo.groupClass.getCourseName() + " - " + teacherInfo.groupClass.getCourseForthName());
                    }
                    groupClassPriceTv.setText(String.valueOf(teacherInfo.groupClass.getTotalMoney()));

                    // The hour count and the two-character suffix get different colours. For
                    // example, getTotalTime() 12 gives "12课时", length 4. Range 0..2 gets
                    // fullgreen_50 and range 2..4 gets fullgreen.
                    SpannableStringBuilder builder = new SpannableStringBuilder(teacherInfo.groupClass.getTotalTime() + "课时");
                    // The suffix always adds two characters, so length - 2 is never negative and
                    // both spans stay within the text.
                    ForegroundColorSpan hourSpan = new ForegroundColorSpan(getResources().getColor(R.color.fullgreen_50));
                    builder.setSpan(hourSpan, 0, builder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan wordSpan = new ForegroundColorSpan(getResources().getColor(R.color.fullgreen));
                    builder.setSpan(wordSpan, builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    groupClassTotalTimeTv.setText(builder);

                    groupClassOpenTimeTv.setText(DateFormat.formatDay(teacherInfo.groupClass.getOpenTime()));
                    groupClassPositionTv.setText(teacherInfo.groupClass.getLocation());
                } else {
                    groupClassLl.setVisibility(View.GONE);
                }

                // The more-group link depends only on groupClassHasMore being non-zero and on the
                // flag, not on whether a groupClass is present.
                if (teacherInfo.groupClassHasMore == 0 || hasGroupClassAndOneToOneAndOrgContent) {
                    lookMoreGroupClassLl.setVisibility(View.GONE);
                } else {
                    lookMoreGroupClassLl.setVisibility(View.VISIBLE);
                }


                // An empty one-to-one list or the flag hides the row. Otherwise the adapter's old
                // items are cleared first, so binding again does not append duplicates.
                if (teacherInfo.oneToOneClasses.isEmpty() || hasGroupClassAndOneToOneAndOrgContent) {
                    oneToOneLl.setVisibility(View.GONE);
                } else {
                    oneToOneLl.setVisibility(View.VISIBLE);
                    /**
                     * 1v1课程
                     *
                     */
                    oneToOneAdapter.clear();
                    oneToOneAdapter.addAll(teacherInfo.oneToOneClasses);
                    oneToOneIslv.setFocusable(false);
                }

                // The organization block and the agency image are shown or hidden together.
                if (teacherInfo.orgInfo != null && !hasGroupClassAndOneToOneAndOrgContent) {

                    organizationLl.setVisibility(View.VISIBLE);
                    agencyIv.setVisibility(View.VISIBLE);

                    organizationAiv.loadUri(teacherInfo.orgInfo.orgHeadUrl);

                    organizationNameTv.setText(teacherInfo.orgInfo.orgName);

                    organizationDescriptionTv.setText(teacherInfo.orgInfo.summary);
                } else {
                    organizationLl.setVisibility(View.GONE);
                    agencyIv.setVisibility(View.GONE);
                }
                // Runs after the sections above are decided, with the same flag, so the block
                // height matches what is shown.
                adjustBaseInfoHeight(hasGroupClassAndOneToOneAndOrgContent);


                // The red packet image needs the flag false, hasAuthVerified true and isExcellent
                // false; if any one of these fails, it is hidden.
                if (hasGroupClassAndOneToOneAndOrgContent || !teacherInfo.hasAuthVerified || isExcellent) {
                    redPacketIv.setVisibility(View.GONE);
                } else {
                    redPacketIv.setVisibility(View.VISIBLE);
                }
            }
        });

        //分享图
        if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.headUrl)) {
            DownloadFileBaseInfo downloadFileBaseInfo = new DownloadFileBaseInfo();
            downloadFileBaseInfo.url = teacherInfo.headUrl;
            downloadFileBaseInfo.filePath = AppMethods.getDirPath("shareImage") + "/" + Md5.toMD5(teacherInfo.headUrl) + ".jpg";
            if (!WebFragment.isCachedFileValid(downloadFileBaseInfo.filePath)) {
                    // The listener ignores every callback; only the file written at filePath
                    // affects later checks of the same path.
                    DownloadFileManager.getInstance().addTask(downloadFileBaseInfo, new DownloadFileListener() {
                        @Override
                        public void onStart(DownloadFileBaseInfo downloadFileBaseInfo) {
                        }

                        @Override
                        public void onProgress(DownloadFileBaseInfo downloadFileBaseInfo, int current, int total) {
                        }

                        @Override
                        public void onFinish(DownloadFileBaseInfo downloadFileBaseInfo) {
                        }

                        @Override
                        public void onError(DownloadFileBaseInfo downloadFileBaseInfo) {
                        }
                    });

            }
        }
    }

    /**
     * Posts to the main handler as bindTeacherInfo does, so when both are pending, whichever was
     * posted later sets the comment count shown.
     */
    public void setStudentCommentNum(final int count) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mStudentCommentNumTv.setText(String.valueOf(count));
            }
        });
    }

    /**
     * Switches the visible child by hiding the previous tab and showing the chosen one in a single
     * transaction, adding the child to the content frame the first time. tab must be 0 to 2 after
     * onCreateView, because ArrayList.get throws for any other index. Example: with currentTab 0,
     * showTab(1) hides base info, adds and shows photos and sets currentTab to 1. A later
     * showTab(0) finds base info already added, so it only hides photos and shows base info.
     */
    public void showTab(int tab) {

        Fragment currentFragment = (Fragment) mFragments.get(tab);
        Fragment lastFragment = null;
        int lastTab = -1;
        // A previous tab counts only when currentTab holds a valid index; the -1 set in
        // onViewCreated means nothing is hidden.
        if (currentTab > -1 && currentTab < mFragments.size()) {
            lastTab = currentTab;
            lastFragment = (Fragment) mFragments.get(lastTab);
        }
        // Updated before the null check below, so an early return still records the tab that
        // onRefresh will use.
        currentTab = tab;

        if (currentFragment == null || mFragmentManager == null) return;

        FragmentTransaction trans = mFragmentManager.beginTransaction();
        if (currentFragment.isAdded()) {
            if (lastFragment != null) {
                trans.hide(lastFragment);
            }
            // 已经被add过了，直接切换show即可
            trans.show(currentFragment);
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved, at the cost that the change can be lost when that state is restored.
            trans.commitAllowingStateLoss();
        } else {
            if (lastFragment != null) {
                trans.hide(lastFragment);
            }
            trans.add(R.id.teacher_profile_content_frame, currentFragment);
            trans.show(currentFragment);
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * Missing arguments leave teacherId at 0 and both flags false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getLong("teacher_id", 0);
            isExcellent = bundle.getBoolean("is_excellent", false);
            isFromOrg = bundle.getBoolean("is_from_org", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_detail_information, null);
        // Must run before any view field is read; it also attaches every click listener.
        ButterKnife.inject(this, view);

        // The children are built anew each time this method runs and appended to mFragments; each
        // one gets the teacher id and a reference back to this fragment.
        mFragmentManager = getChildFragmentManager();
        baseInfoFragment = TeacherBaseInformationFragment.newInstance(teacherId);
        baseInfoFragment.setDetailFragment(this);
        mFragments.add(baseInfoFragment);
        photoFragment = TeacherPhotoFragment.newInstance(teacherId);
        photoFragment.setDetailFragment(this);
        mFragments.add(photoFragment);
        commentFragment = StudentCommentFragment.newInstance(teacherId);
        commentFragment.setDetailFragment(this);
        mFragments.add(commentFragment);

        ShareDataHelper.getInstance().requestShareTemplet();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The work that bindTeacherInfo posts uses this adapter, so this step must come first.
        oneToOneAdapter = new OneToOneCourseAdapter(getActivity());
        oneToOneIslv.setAdapter(oneToOneAdapter);
        // Every section starts hidden and the base info starts compact; bindTeacherInfo decides
        // their final state.
        groupClassLl.setVisibility(View.GONE);
        oneToOneLl.setVisibility(View.GONE);
        organizationLl.setVisibility(View.GONE);

        adjustBaseInfoHeight(true);

        redPacketIv.setVisibility(View.GONE);

        agencyIv.setVisibility(View.GONE);

        // Excellent teachers, and teachers opened with is_from_org, get no modify panel, and the
        // scroll view's padding is set to zero.
        if (isExcellent || isFromOrg) {
            modifyTeacherInfoLv.setVisibility(View.GONE);
            ((ObservableScrollView) mTeacherProfilePtrsv.getRefreshableView()).setPadding(0, 0, 0, 0);
        }
        ((ObservableScrollView) mTeacherProfilePtrsv.getRefreshableView()).setScrollListener(this);

        // Pull-to-refresh reloads only the child for currentTab: 0 calls loadData, 1 calls
        // refreshPhotos and 2 calls onRefresh, while any other value does nothing. finishRefresh
        // stops the spinner.
        mTeacherProfilePtrsv.setOnRefreshListener(new PullToRefreshBase$OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                switch (currentTab) {
                    case 0:
                        baseInfoFragment.loadData();
                        break;
                    case 1:
                        photoFragment.refreshPhotos();
                        break;
                    case 2:
                        commentFragment.onRefresh();
                        break;
                }
            }
        });

        // Reset so that clickIntroduction finds no previous tab to hide. The value may still
        // hold the tab of an earlier view of this instance.
        currentTab = -1;
        // Selects tab 0 and highlights it in both tab rows; the stick header then stays hidden
        // until onScrollChanged shows it.
        clickIntroduction();
        mStickHeaderLl.setVisibility(View.GONE);
    }

    /**
     * Public and posted to the main handler, so it can be called from any thread.
     */
    public void finishRefresh() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTeacherProfilePtrsv.refreshComplete();
            }
        });
    }

    /**
     * Shows the stick header once the vertical offset t passes the stick content height minus 111
     * dp, and hides it again below that point. Example: a measured height of 1000 px, with 111 dp
     * converting to 222 px, gives a threshold of 778, so t = 800 shows the header and t = 700
     * hides it.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        if (t > (stickContentLl.getMeasuredHeight() - Methods.dipToPx(getActivity(), 111.0F))) {
            mStickHeaderLl.setVisibility(View.VISIBLE);
        } else {
            mStickHeaderLl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.one_to_one_ll)
    protected void clickOneToOneLl() {


    }

    /**
     * Fast repeat clicks are ignored. The organization profile opens only when the bound info has
     * an organization with a non-zero id.
     */
    @OnClick(R.id.organization_ll)
    protected void clickOrganizationLl() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (teacherInfo != null && teacherInfo.orgInfo != null && teacherInfo.orgInfo.organizationId != 0) {
            OrganizationProfileFragment.start(getActivity(), teacherInfo.orgInfo.organizationId);
        }
    }

    @OnClick({R.id.back_iv, R.id.title_left_iv})
    protected void clickTitleLeft() {
        back();
    }

    @OnClick({R.id.share_iv, R.id.title_right_iv})
    protected void clickTitleRight() {
        share();
    }

    /**
     * Fast repeat clicks are ignored. The profile editor opens with no arguments, so it gets no
     * teacherId from here.
     */
    @OnClick(R.id.modify_teacher_info_tv)
    protected void modifyTeacherInfo() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        TerminalActivity.startFragment(getActivity(), TeacherProfileEditFragment.class, null);
    }

    /**
     * Tab 0. Each of the three tab handlers sets the same twelve properties across both rows: the
     * chosen label fullgreen and the others color_444444, and the chosen indicator VISIBLE and the
     * others INVISIBLE, so hidden indicators keep their space in the layout.
     */
    @OnClick({R.id.ceiling_introduction_fl, R.id.stick_introduction_fl})
    protected void clickIntroduction() {
        showTab(0);
        mStickIntroductionTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mStickPhotoTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickCommentTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickIntroductionIv.setVisibility(View.VISIBLE);
        mStickPhotoIv.setVisibility(View.INVISIBLE);
        mStickCommentIv.setVisibility(View.INVISIBLE);
        mCeilingIntroductionTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mCeilingPhotoTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingCommentTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingIntroductionIv.setVisibility(View.VISIBLE);
        mCeilingPhotoIv.setVisibility(View.INVISIBLE);
        mCeilingCommentIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Tab 1, the photos child, following the same pattern as clickIntroduction.
     */
    @OnClick({R.id.ceiling_photo_fl, R.id.stick_photo_fl})
    protected void clickPhoto() {
        showTab(1);
        mStickIntroductionTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickPhotoTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mStickCommentTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickIntroductionIv.setVisibility(View.INVISIBLE);
        mStickPhotoIv.setVisibility(View.VISIBLE);
        mStickCommentIv.setVisibility(View.INVISIBLE);
        mCeilingIntroductionTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingPhotoTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mCeilingCommentTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingIntroductionIv.setVisibility(View.INVISIBLE);
        mCeilingPhotoIv.setVisibility(View.VISIBLE);
        mCeilingCommentIv.setVisibility(View.INVISIBLE);

    }

    /**
     * Tab 2, the comments child, following the same pattern.
     */
    @OnClick({R.id.ceiling_comment_fl, R.id.stick_comment_fl})
    protected void clickComment() {
        showTab(2);
        mStickIntroductionTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickPhotoTv.setTextColor(getResources().getColor(R.color.color_444444));
        mStickCommentTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mStickIntroductionIv.setVisibility(View.INVISIBLE);
        mStickPhotoIv.setVisibility(View.INVISIBLE);
        mStickCommentIv.setVisibility(View.VISIBLE);
        mCeilingIntroductionTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingPhotoTv.setTextColor(getResources().getColor(R.color.color_444444));
        mCeilingCommentTv.setTextColor(getResources().getColor(R.color.fullgreen));
        mCeilingIntroductionIv.setVisibility(View.INVISIBLE);
        mCeilingPhotoIv.setVisibility(View.INVISIBLE);
        mCeilingCommentIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.video_play_iv)
    protected void clickVideoPlay() {
        // Only the first video is played, titled "videoType:videoName" like the other video lists.
        if (teacherInfo == null || teacherInfo.teacherVideos.isEmpty()) {
            return;
        }
        VideoItem videoItem = teacherInfo.teacherVideos.get(0);
        LetvVideoPlayUtils.playVideo(getActivity(), videoItem.letvVideoUnique, videoItem.videoType + ":" + videoItem.videoName);
    }

    /**
     * Writes the teacher id, name and head URL into the bound groupClass object itself before
     * serialising it under group_class. The detail page therefore receives these values, and the
     * stored object keeps them too.
     */
    @OnClick(R.id.group_class_content_rl)
    protected void clickGroupClassContentRl() {
        if (teacherInfo == null || teacherInfo.groupClass == null) {
            return;
        }
        teacherInfo.groupClass.setTeacherId(teacherId);
        teacherInfo.groupClass.setTeacherName(teacherInfo.name);
        teacherInfo.groupClass.setTeacherHeadUrl(teacherInfo.headUrl);

        Bundle bundle = new Bundle();
        bundle.putSerializable("group_class", teacherInfo.groupClass);
        TerminalActivity.startFragment(getActivity(), GroupClassDetailFragment.class, bundle);
    }

    /**
     * Opens the full group class list. teacherId is always sent, while teacherName and
     * teacherHeadUrl are added only once teacher info has been bound.
     */
    @OnClick(R.id.look_more_group_class_ll)
    protected void clickLookMoreGroupClassLl() {
        Bundle bundle = new Bundle();
        bundle.putLong("teacherId", teacherId);
        if (teacherInfo != null) {
            bundle.putString("teacherName", teacherInfo.name);
            bundle.putString("teacherHeadUrl", teacherInfo.headUrl);
        }
        TerminalActivity.startFragment(getActivity(), AllGroupClassFragment.class, bundle);
    }
}
