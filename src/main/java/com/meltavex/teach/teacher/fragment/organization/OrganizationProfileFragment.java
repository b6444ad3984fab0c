/*
 * Shows one organization's profile page for the agency id passed through start. After the layout
 * is inflated and bound, initView sets up the adapters, title bar and scroll listener and sends
 * the first profile request; each pull-to-refresh sends it again. The response handler stores the
 * parsed profile in info, queues the share image download and calls bindProfile, which posts the
 * view update to the main thread. Most click handlers ignore taps until info is set, and
 * onScrollChanged shows the floating title bar only after the header has scrolled past.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileManager;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
import com.meltavex.teach.teacher.fragment.teacher.detail.GloryAdapter;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherPhotoImageAdapter;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherVideoAdapter;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherVideoFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.VideoItem;
import com.meltavex.teach.teacher.fragment.video.LetvVideoPlayUtils;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.FlowLayout;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.InnerGridView;
import com.meltavex.teach.teacher.view.ObservableScrollView;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.RateBarView;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;

import java.io.File;

/**
 * As ITitleBar it supplies the left, center and right views of the title bar; as scroll and
 * refresh listener it receives the inner scroll offsets and pull-to-refresh events.
 */
public class OrganizationProfileFragment extends BaseFragment implements ITitleBar, ObservableScrollView.ScrollListener, PullToRefreshBase$OnRefreshListener {
    private static final String KEY_AGENCY_ID = "agency_id";
    /**
     * Computed once from the application context as 435 dp in pixels; it appears only in the log
     * line of onScrollChanged, while the real threshold comes from the measured header.
     */
    private static final int HEADER_HEIGHT = Methods.dipToPx(AppInfo.getContext(), 435f);

    /**
     * Null until a successful response; package-private so the click and binding classes in this
     * package can read it.
     */
    OrganiztionProfileInfo info;
    /**
     * Zero means not measured yet; onScrollChanged fills it on the first scroll after the header
     * has a height.
     */
    private int headerHeightLimit = 0;

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.share_iv)
    ImageView mShareIv;
    @InjectView(R.id.back_iv)
    ImageView mBackIv;
    @InjectView(R.id.agency_head_img_riv)
    RoundedImageView mAgencyHeadImgRiv;
    /**
     * Not bound from the layout; createCenterView assigns it and the binding task writes the
     * organization name into it.
     */
    TextView titleView;
    @InjectView(R.id.agency_name)
    TextView mAgencyName;
    @InjectView(R.id.agency_desc)
    TextView mAgencyDesc;
    @InjectView(R.id.comment_star_level_rbv)
    RateBarView mCommentStarLevelRbv;

    @InjectView(R.id.introducation_title_tv)
    TextView mIntroducationTitleTv;
    @InjectView(R.id.teacher_introduction_tv)
    TextView mTeacherIntroductionTv;
    @InjectView(R.id.look_more_introduction_tv)
    TextView mLookMoreIntroductionTv;
    @InjectView(R.id.look_more_introduction_ll)
    LinearLayout mLookMoreIntroductionLl;
    @InjectView(R.id.teacher_introduction_ll)
    LinearLayout mTeacherIntroductionLl;


    @InjectView(R.id.photo_title_tv)
    TextView mPhotoTitleTv;
    @InjectView(R.id.look_more_photo_iv)
    ImageView mLookMorePhotoIv;
    @InjectView(R.id.photo_igv)
    InnerGridView mPhotoIgv;
    /**
     * Created in initView before the grid listener that reads its items is attached; the binding
     * task fills it.
     */
    TeacherPhotoImageAdapter photoAdapter;
    @InjectView(R.id.photo_container_ll)
    LinearLayout mPhotoContainerLl;
    @InjectView(R.id.video_title_tv)
    TextView mVideoTitleTv;
    @InjectView(R.id.look_more_video_iv)
    ImageView mLookMoreVideoIv;
    @InjectView(R.id.teacher_video_igv)
    InnerGridView mTeacherVideoIgv;
    /**
     * Created in initView; the video grid listener looks items up in it by position.
     */
    TeacherVideoAdapter videoAdapter;
    @InjectView(R.id.video_container_ll)
    LinearLayout mVideoContainerLl;
    @InjectView(R.id.glory_title_tv)
    TextView mGloryTitleTv;
    @InjectView(R.id.glory_islv)
    InScrollListView mGloryIslv;
    @InjectView(R.id.look_more_glory_tv)
    TextView mLookMoreGloryTv;
    @InjectView(R.id.look_more_glory_ll)
    LinearLayout mLookMoreGloryLl;
    @InjectView(R.id.glory_container_ll)
    LinearLayout mGloryContainerLl;
    /**
     * Created in initView and filled with gloryItems by the binding task.
     */
    GloryAdapter gloryAdapter;
    @InjectView(R.id.agency_profile_ptrsv)
    PullToRefreshScrollView mAgencyProfilePtrsv;

    @InjectView(R.id.agency_header_area)
    FrameLayout mAgencyHeaderArea;
    @InjectView(R.id.agency_teacher_count_tv)
    TextView mAgencyTeacherCountTv;
    @InjectView(R.id.agency_course_count_tv)
    TextView mAgencyCourseCountTv;
    @InjectView(R.id.agency_district_count_tv)
    TextView mAgencyDistrictCountTv;
    @InjectView(R.id.agency_header_aariv)
    AutoAttachRecyclingImageView mAgencyHeaderAariv;
    @InjectView(R.id.agency_teacher_count_iv)
    ImageView mAgencyTeacherCountIv;
    @InjectView(R.id.agency_teacher_count_ll)
    LinearLayout mAgencyTeacherCountLl;
    @InjectView(R.id.agency_course_count_iv)
    ImageView mAgencyCourseCountIv;
    @InjectView(R.id.agency_course_count_ll)
    LinearLayout mAgencyCourseCountLl;
    @InjectView(R.id.agency_district_count_iv)
    ImageView mAgencyDistrictCountIv;
    @InjectView(R.id.agency_district_count_ll)
    LinearLayout mAgencyDistrictCountLl;
    @InjectView(R.id.agency_header_video_play_iv)
    ImageView mAgencyHeaderVideoPlayIv;

    @InjectView(R.id.agency_courses_fl)
    FlowLayout mAgencyCoursesFl;
    @InjectView(R.id.agency_teach_course_ll)
    LinearLayout mAgencyTeachCourseLl;

    /**
     * Stays -1 when the fragment has no arguments, and requestProfile still sends that value.
     */
    private long agencyId = -1;

    /**
     * Packs the id under KEY_AGENCY_ID, the key readArguments reads back, and opens this fragment
     * in TerminalActivity.
     */
    public static void start(Context context, long agencyId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_AGENCY_ID, agencyId);
        TerminalActivity.startFragment(context, OrganizationProfileFragment.class, bundle);
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView left = TitleBarUtils.createIconView(context);
        left.setOnClickListener(new OrganizationProfileFragment$6(this));
        return left;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        titleView = TitleBarUtils.createTitleTextView(context);
        return titleView;
    }

    @Override
    public View createRightView(final Context context, ViewGroup parent) {
        ImageView right = TitleBarUtils.createDrawableImageView(context, R.drawable.share_selector);
        right.setOnClickListener(new OrganizationProfileFragment$7(this));
        return right;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    /**
     * Every pull re-requests the profile; the response handler ends the refresh state whatever the
     * outcome.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.inject must run here, before onViewCreated, because initView uses the bound
        // fields straight away.
        View view = inflater.inflate(R.layout.organiziation_profile_layout, null);
        ButterKnife.inject(this, view);
        // Requests the share template on every view creation, separately from the profile request.
        ShareDataHelper.getInstance().requestShareTemplet();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must come first because initView ends with requestProfile, which sends
        // agencyId.
        readArguments();
        initView();
    }

    private void initView() {
        mTitleBar.setTitleBarListener(this);
        // Hidden at start; onScrollChanged shows it once the header scrolls under it.
        mTitleBar.setVisibility(View.GONE);
        mAgencyProfilePtrsv.setOnRefreshListener(this);
        ObservableScrollView sv = (ObservableScrollView) mAgencyProfilePtrsv.getRefreshableView();
        sv.setScrollListener(this);

        mGloryIslv.setFocusable(false);
        mAgencyCoursesFl.setFocusable(false);

        mTeacherVideoIgv.setFocusable(false);
        mPhotoIgv.setFocusable(false);
        mPhotoTitleTv.setText("机构图片");
        // The more-photos arrow stays hidden until the binding task checks photosCount.
        mLookMorePhotoIv.setVisibility(View.GONE);
        mVideoTitleTv.setText("机构视频");
        mIntroducationTitleTv.setText("机构简介");
        mGloryTitleTv.setText("硕果展示");

        photoAdapter = new TeacherPhotoImageAdapter(getActivity(), true);
        mPhotoIgv.setAdapter(photoAdapter);
        mPhotoIgv.setOnItemClickListener(new OrganizationProfileFragment$1(this));

        videoAdapter = new TeacherVideoAdapter(getActivity(), true);
        // The video section starts hidden and appears only if the profile has videos.
        mVideoContainerLl.setVisibility(View.GONE);
        mTeacherVideoIgv.setAdapter(videoAdapter);
        mTeacherVideoIgv.setOnItemClickListener(new OrganizationProfileFragment$2(this));
        gloryAdapter = new GloryAdapter(getActivity());
        mGloryIslv.setAdapter(gloryAdapter);

        // The first request goes out only after adapters and listeners exist, so a fast response
        // finds them ready.
        requestProfile();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            agencyId = bundle.getLong(KEY_AGENCY_ID);
        }
    }

    private void requestProfile() {
        ServiceProvider.getOrganization(agencyId, new OrganizationProfileFragment$3(this));
    }

    /**
     * Drops the update if the fragment is no longer active or the parsed info is null; otherwise
     * the binding task is posted to the main handler rather than run on the calling thread.
     */
    void bindProfile(final OrganiztionProfileInfo info) {
        if (Methods.isFragmentActive(this)) {
            if (info != null) {
                AppInfo.getMainHandler().post(new OrganizationProfileFragment$4(this, info));
            }
        }
    }


    /**
     * The cache file name is the MD5 of the url plus .jpg in the shareImage directory, so the same
     * url always maps to the same file and later calls skip the download once that file passes
     * isCachedImageValid.
     */
    final void downloadShareImage(String url) {
        DownloadFileBaseInfo info = new DownloadFileBaseInfo();
        info.url = url;
        info.filePath = AppMethods.getDirPath("shareImage") + "/"
                + Md5.toMD5(url) + ".jpg";
        if (!isCachedImageValid(info.filePath)) {
            DownloadFileManager.getInstance().addTask(info, new OrganizationProfileFragment$5(this));
        }
    }

    // A cached image counts only if it is a regular file larger than 1 KB.
    public static boolean isCachedImageValid(String fileFullPath) {
        // Example: a 1024-byte file is rejected and a 1025-byte file accepted; a directory with
        // that name is rejected too.
        File file = new File(fileFullPath);
        if (file.exists()) {
            if (file.isFile() && file.length() > 1024) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a login it only asks LoginManager to require one; with a login but no loaded profile
     * it does nothing.
     */
    final void shareAgency() {
        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(this);
        } else {
            if (info != null) {
                ShareModel.shareOrganization(getActivity(), agencyId, info.headUrl, info.organizationName, info.detailIntroduction);
            }
        }
    }

    /**
     * The three count handlers pass the same four extras under organization_* keys and differ only
     * in the fragment they start.
     */
    @OnClick
    void onClickCourseCount() {
        if (!ClickUtil.isFastClick() && info != null) {
            Bundle params = new Bundle();
            params.putLong("organization_id", info.organizationId);
            params.putString("organization_name", info.organizationName);
            params.putString("organization_head_url", info.headUrl);
            params.putString("organization_desc", info.detailIntroduction);
            TerminalActivity.startFragment(getActivity(), OrganizationAllCourseFragment.class, params);
        }
    }

    @OnClick
    void onClickDistrictCount() {
        if (!ClickUtil.isFastClick() && info != null) {
            Bundle params = new Bundle();
            params.putLong("organization_id", info.organizationId);
            params.putString("organization_name", info.organizationName);
            params.putString("organization_head_url", info.headUrl);
            params.putString("organization_desc", info.detailIntroduction);
            TerminalActivity.startFragment(getActivity(), OrganizationAllSchoolFragment.class, params);
        }
    }

    @OnClick
    void onClickTeacherCount() {
        if (!ClickUtil.isFastClick() && info != null) {
            Bundle params = new Bundle();
            params.putLong("organization_id", info.organizationId);
            params.putString("organization_name", info.organizationName);
            params.putString("organization_head_url", info.headUrl);
            params.putString("organization_desc", info.detailIntroduction);
            TerminalActivity.startFragment(getActivity(), OrganizationAllTeacherFragment.class, params);
        }
    }

    @OnClick
    void onClickBack() {
        if (!ClickUtil.isFastClick()) {
            getActivity().finish();
        }
    }

    @OnClick
    void onClickShare() {
        if (!ClickUtil.isFastClick()) {
            shareAgency();
        }
    }

    /**
     * Unlike the count handlers, this and the video handler send the id under KEY_AGENCY_ID and
     * the other values under agency_* keys.
     */
    @OnClick
    void onClickLookMorePhoto() {
        if (!ClickUtil.isFastClick() && info != null) {
            Bundle params = new Bundle();
            params.putLong(KEY_AGENCY_ID, info.organizationId);
            params.putString("agency_name", info.organizationName);
            params.putString("agency_head_url", info.headUrl);
            params.putString("agency_desc", info.detailIntroduction);
            TerminalActivity.startFragment(getActivity(), OrganizationPhotoFragment.class, params);
        }
    }

    @OnClick
    void onClickLookMoreVideo() {
        if (!ClickUtil.isFastClick() && info != null) {
            Bundle params = new Bundle();
            // Adds video_type 1 to the same agency_* extras that the photo handler sends.
            params.putInt("video_type", 1);
            params.putLong(KEY_AGENCY_ID, info.organizationId);
            params.putString("agency_name", info.organizationName);
            params.putString("agency_head_url", info.headUrl);
            params.putString("agency_desc", info.detailIntroduction);
            TerminalActivity.startFragment(getActivity(), TeacherVideoFragment.class, params);
        }
    }

    @OnClick
    void onClickHeaderVideoPlay() {
        // Plays only the first top video, titled "videoType:videoName" like the other video lists.
        if (!ClickUtil.isFastClick() && info != null && !info.topVideos.isEmpty()) {
            VideoItem item = (VideoItem) info.topVideos.get(0);
            LetvVideoPlayUtils.playVideo(getActivity(), item.letvVideoUnique, item.videoType + ":" + item.videoName);
        }
    }

    /**
     * t is the vertical scroll offset. Example: header 1200 px and title bar 150 px give a limit
     * of 1050, so t of 1100 shows the bar and t of 1000 hides it.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        Log.d("AgencyDetailInformationFragment", "ScrollChanged : y = " + t + " \nheader height : " + HEADER_HEIGHT);
        // If the header is not laid out yet its height is 0, the limit stays at or below 0, and
        // the measurement is retried on the next scroll.
        if (headerHeightLimit <= 0) {
            headerHeightLimit = mAgencyHeaderArea.getHeight() - mTitleBar.titleBarHeight;
        }
        // The title bar shows once the header has scrolled out under it.
        if (headerHeightLimit > 0) {
            if (t > headerHeightLimit) {
                mTitleBar.setVisibility(View.VISIBLE);
            } else {
                mTitleBar.setVisibility(View.GONE);
            }
        }
    }

}
