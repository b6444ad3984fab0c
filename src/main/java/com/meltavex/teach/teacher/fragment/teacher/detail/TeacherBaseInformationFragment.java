/*
 * Loads one teacher's profile, introduction and list of study and performance experience through
 * three separate network requests, and shows them in views that ButterKnife injects. The profile
 * response parses into the shared teacherInfo, hands it to detailFragment, starts a cached
 * download of the head image, and posts the view updates to the main handler. applyInfo sets ten
 * sectionVisible flags, and updateSectionVisibility turns them into row visibility, showing at
 * most five rows until the user expands the list. The views must be injected and the adapters
 * created before loadData runs, because every response callback writes into them.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileListener;
import com.meltavex.teach.teacher.download.DownloadFileManager;
import com.meltavex.teach.teacher.fragment.video.LetvVideoPlayUtils;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.FlowLayout;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.InnerGridView;

import java.io.File;

/**
 * 基本信息fragment
 *
 */
public class TeacherBaseInformationFragment extends Fragment {
    /**
     * 老师id
     */
    long teacherId = 0;

    /**
     * These fields are bound by ButterKnife.inject in onCreateView and stay null until then.
     */
    @InjectView(R.id.mTeacherCoursesFl)
    FlowLayout mTeacherCoursesFl;
    @InjectView(R.id.mTeacherAddressTv)
    TextView mTeacherAddressTv;
    @InjectView(R.id.mTeacherOrganizationTv)
    TextView mTeacherOrganizationTv;
    @InjectView(R.id.mTeacherAuthContainerFl)
    FlowLayout mTeacherAuthContainerFl;
    @InjectView(R.id.mTeacherIdentityTv)
    TextView mTeacherIdentityTv;
    @InjectView(R.id.mTeacherScopeAddressTv)
    TextView mTeacherScopeAddressTv;
    @InjectView(R.id.mTeachModeTv)
    TextView mTeachModeTv;
    @InjectView(R.id.mTeacherTypeTv)
    TextView mTeacherTypeTv;
    @InjectView(R.id.mTeacherBaseInfoContainerLl)
    LinearLayout mTeacherBaseInfoContainerLl;
    @InjectView(R.id.mLookMoreBaseInfoTv)
    TextView mLookMoreBaseInfoTv;
    @InjectView(R.id.mLookMoreBaseInfoLl)
    LinearLayout mLookMoreBaseInfoLl;
    @InjectView(R.id.mBaseInfoLl)
    LinearLayout mBaseInfoLl;
    @InjectView(R.id.mTeacherIntroductionTv)
    TextView mTeacherIntroductionTv;
    @InjectView(R.id.mLookMoreIntroductionTv)
    TextView mLookMoreIntroductionTv;
    @InjectView(R.id.mLookMoreIntroductionLl)
    LinearLayout mLookMoreIntroductionLl;
    @InjectView(R.id.mTeacherIntroductionLl)
    LinearLayout mTeacherIntroductionLl;
    @InjectView(R.id.mGloryIslv)
    InScrollListView mGloryIslv;
    @InjectView(R.id.mLookMoreGloryTv)
    TextView mLookMoreGloryTv;
    @InjectView(R.id.mLookMoreGloryLl)
    LinearLayout mLookMoreGloryLl;
    @InjectView(R.id.mGloryContainerLl)
    LinearLayout mGloryContainerLl;
    @InjectView(R.id.mTeacherSchoolTv)
    TextView mTeacherSchoolTv;
    @InjectView(R.id.gloryTitleTv)
    TextView gloryTitleTv;
    @InjectView(R.id.teachLocationTv)
    TextView teachLocationTv;
    @InjectView(R.id.teacherVideoIgv)
    InnerGridView teacherVideoIgv;
    /**
     * Created in onViewCreated before any request is sent; applyInfo passes it the teacher's
     * videos.
     */
    TeacherVideoAdapter videoAdapter;

    /**
     * Created before loadData, so the glory response always finds an adapter to fill.
     */
    GloryAdapter gloryAdapter;

    /**
     * 是否展开基本信息
     */
    boolean baseInfoExpanded = false;

    /**
     * 老师信息实体
     */
    TeacherBaseInfo teacherInfo = new TeacherBaseInfo();

    /**
     * 各个section的显示标记
     */
    boolean[] sectionVisible = new boolean[10];

    /**
     * Set from outside through setDetailFragment; it receives bindTeacherInfo with the parsed
     * profile and finishRefresh on every profile response.
     */
    TeacherDetailInformationFragment detailFragment;

    /**
     * Created in onCreate and shown in onViewCreated; only the profile response dismisses it, not
     * the introduction or glory responses.
     */
    Dialog dialog;

    /**
     * The id is stored under "teacher_id", which onCreate reads back, falling back to 0 when it is
     * missing.
     */
    public static TeacherBaseInformationFragment newInstance(long teacherId) {
        TeacherBaseInformationFragment fragment = new TeacherBaseInformationFragment();
        Bundle b = new Bundle();
        b.putLong("teacher_id", teacherId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Calls detailFragment.bindTeacherInfo on the caller's thread without a null check, so
     * setDetailFragment must run before a successful profile response; every view change is posted
     * to the main handler.
     */
    private void applyInfo(final TeacherBaseInfo info) {
        detailFragment.bindTeacherInfo(info);
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // Courses show only when authTag is 1 and location only when it is not, so
                // sections 0 and 1 are never both visible.
                sectionVisible[0] = info.teachCourses.size() > 0 && info.authTag == 1;
                // Cleared first so a repeated loadData replaces the course chips instead of
                // appending duplicates.
                mTeacherCoursesFl.removeAllViews();
                for (String course : info.teachCourses) {
                    // Inflated without a parent, so layout params with a 10dp right and 8dp bottom
                    // margin are set explicitly below.
                    View courseView = LayoutInflater.from(getActivity()).inflate(R.layout.teacher_option_text_view, null);
                    TextView optionTv = (TextView) courseView.findViewById(R.id.optionTv);
                    optionTv.setText(course);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, Methods.dipToPx(getActivity(), 10), Methods.dipToPx(getActivity(), 8));
                    courseView.setLayoutParams(layoutParams);
                    mTeacherCoursesFl.addView(courseView);
                }

                sectionVisible[1] = !TextUtils.isEmpty(info.location) && info.authTag != 1;
                teachLocationTv.setText(info.location);

                sectionVisible[2] = info.teachScopeAddresses.size() > 0;
                // Scope addresses go one per line, while modes and types are joined with spaces;
                // an empty list yields an empty string, and its flag keeps the row hidden.
                mTeacherScopeAddressTv.setText(TextUtils.join("\n", info.teachScopeAddresses));
                sectionVisible[3] = info.teachModes.size() > 0;
                mTeachModeTv.setText(TextUtils.join(" ", info.teachModes));
                sectionVisible[4] = info.teachTypeDescs.size() > 0;
                mTeacherTypeTv.setText(TextUtils.join(" ", info.teachTypeDescs));

                // The container is cleared only in this branch; when there are no auth entries,
                // the old children stay but the container is hidden.
                if (info.authInfos.size() > 0) {
                    sectionVisible[5] = true;
                    mTeacherAuthContainerFl.removeAllViews();
                    for (TeacherBaseInfo$AuthInfo authInfo : info.authInfos) {
                        // Inflated against the container for correct params but not attached
                        // (false), since addView below attaches it with its own margins.
                        View authView = LayoutInflater.from(getActivity()).inflate(R.layout.teacher_auth_view, mTeacherAuthContainerFl, false);
                        AutoAttachRecyclingImageView iconIv = (AutoAttachRecyclingImageView) authView.findViewById(R.id.iconIv);
                        TextView nameTv = (TextView) authView.findViewById(R.id.nameTv);
                        iconIv.loadUri(authInfo.methodUrl);
                        nameTv.setText(authInfo.authMethodName);
                        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, Methods.dipToPx(getActivity(), 5));
                        authView.setLayoutParams(layoutParams);
                        mTeacherAuthContainerFl.addView(authView);
                    }
                    mTeacherAuthContainerFl.setVisibility(View.VISIBLE);
                } else {
                    sectionVisible[5] = false;
                    mTeacherAuthContainerFl.setVisibility(View.GONE);
                }

                sectionVisible[6] = !TextUtils.isEmpty(info.dwellAddress);
                mTeacherAddressTv.setText(info.dwellAddress);

                sectionVisible[7] = !TextUtils.isEmpty(info.schoolName);
                mTeacherSchoolTv.setText(info.schoolName);

                sectionVisible[8] = !TextUtils.isEmpty(info.tIdentityDesc);
                mTeacherIdentityTv.setText(info.tIdentityDesc);

                sectionVisible[9] = !TextUtils.isEmpty(info.organization);
                mTeacherOrganizationTv.setText(info.organization);
                // Each apply resets the list to collapsed, so the label, the icon and the five-row
                // limit in updateSectionVisibility stay consistent.
                baseInfoExpanded = false;
                mLookMoreBaseInfoTv.setText("查看更多");
                mLookMoreBaseInfoTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.expanded_icon), null);
                updateSectionVisibility();


                // An empty video list hides the grid; otherwise the adapter's items are replaced.
                if (info.teacherVideos.isEmpty()) {
                    teacherVideoIgv.setVisibility(View.GONE);
                } else {
                    teacherVideoIgv.setVisibility(View.VISIBLE);
                    videoAdapter.setItems(info.teacherVideos);
                }
            }
        });
    }

    /**
     * 下载教师头像
     */
     void downloadHeadImage(String url) {
        // The cache path is the shareImage directory plus the MD5 of the URL plus ".jpg", so the
        // same URL always maps to the same file and a second call finds it cached.
        DownloadFileBaseInfo baseInfo = new DownloadFileBaseInfo();
        baseInfo.url = url;
        baseInfo.filePath = AppMethods.getDirPath("shareImage") + "/" + Md5.toMD5(url) + ".jpg";

        // The download is queued only when isFileCached rejects the path; no listener callback
        // reports its result back to this fragment.
        if (!isFileCached(baseInfo.filePath)) {
            DownloadFileManager.getInstance().addTask(baseInfo, new DownloadFileListener() {

                @Override
                public void onStart(DownloadFileBaseInfo downloadFileBaseInfo) {
                }

                @Override
                public void onProgress(DownloadFileBaseInfo downloadFileBaseInfo, int i, int i1) {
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

    /**
     * check to see if a file already exists and is larger than 1KB.
     */
    public static boolean isFileCached(String file) {
        // A file counts as cached only when it exists, is a regular file and is longer than 1024
        // bytes; a file of exactly 1024 bytes is not cached and is downloaded again.
        File f = new File(file);
        return f.exists() && f.isFile() && f.length() > 1024;
    }

    private void loadIntroduction() {
        // The introduction is stored in teacherInfo.remark only when the response succeeds and the
        // text is non-empty, so an empty reply keeps any earlier remark, and the posted update
        // shows whatever remark remains.
        ServiceProvider.getTeacherIntroduction(teacherId, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        // Assumes a successful response always carries a "data" object.
                        String introduction = jsonObject.getJsonObject("data").getString("introduction");
                        if (!TextUtils.isEmpty(introduction)) {
                            teacherInfo.remark = introduction;
                        }

                        AppInfo.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(teacherInfo.remark)) {
                                    mTeacherIntroductionTv.setText(teacherInfo.remark);
                                    mTeacherIntroductionLl.setVisibility(View.VISIBLE);
                                } else {
                                    mTeacherIntroductionTv.setText("");
                                    mTeacherIntroductionLl.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Glory items are rebuilt only when the "data" array is non-empty; an empty array keeps
     * earlier items but still posts an update, and a missing array posts nothing.
     */
    private void loadGloryList() {
        ServiceProvider.getTeacherGlories(teacherId, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonArray jsonArray = jsonObject.getJsonArray("data");
                        if (null != jsonArray) {
                            if (jsonArray.size() > 0) {
                                teacherInfo.extraList.clear();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each array element is cast straight to JsonObject before
                                    // GloryItem parses it.
                                    JsonObject obj = (JsonObject) jsonArray.get(i);
                                    GloryItem gloryItem = new GloryItem();
                                    gloryItem.parseGloryJson(obj);
                                    teacherInfo.extraList.add(gloryItem);
                                }
                            }

                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    gloryAdapter.setItems(teacherInfo.extraList);

                                    // The container shows only when the list holds at least one
                                    // item, matching what the adapter now holds.
                                    if (teacherInfo.extraList.size() > 0) {
                                        mGloryContainerLl.setVisibility(View.VISIBLE);
                                    } else {
                                        mGloryContainerLl.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void loadTeacherDetail() {
        // The dialog is dismissed and detailFragment.finishRefresh is called on every response,
        // failed ones included, before the result is checked.
        ServiceProvider.getTeacherProfileV4(teacherId, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                Methods.dismissDialog(getActivity(), dialog);

                if (null != detailFragment) {
                    detailFragment.finishRefresh();
                }

                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        // Parsing and applying are skipped when the fragment is no longer active,
                        // which keeps a late response from touching views that are gone.
                        if (Methods.isFragmentActive(TeacherBaseInformationFragment.this)) {
                            JsonObject jsonData = jsonObject.getJsonObject("data");
                            teacherInfo.parseFromJson(jsonData);
                            // The head image download starts before the views are filled; it uses
                            // headUrl from the profile just parsed.
                            downloadHeadImage(teacherInfo.headUrl);
                            applyInfo(teacherInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新section显示隐藏
     */
     void updateSectionVisibility() {
        int visibleCount = 0;
        for (int i = 0; i < sectionVisible.length; i++) {
            if (sectionVisible[i]) {
                ++visibleCount;
            }
        }
        if (visibleCount > 0) {
            mBaseInfoLl.setVisibility(View.VISIBLE);
        } else {
            mBaseInfoLl.setVisibility(View.GONE);
        }


        if (visibleCount > 5) {
            mLookMoreBaseInfoLl.setVisibility(View.VISIBLE);
        } else {
            mLookMoreBaseInfoLl.setVisibility(View.GONE);
        }

        // visibleCount is reused here as the child count of the container.
        visibleCount = mTeacherBaseInfoContainerLl.getChildCount();
        int showCount = 0;
        for (int i = 0; i < visibleCount; i++) {
            boolean visible;
            if (baseInfoExpanded) {
                visible = sectionVisible[i];
            } else if (sectionVisible[i] && showCount < 5) {
                visible = true;
            } else {
                visible = false;
            }

            if (visible) {
                ++showCount;
            }

            mTeacherBaseInfoContainerLl.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDetailFragment(TeacherDetailInformationFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments teacherId stays 0, and the requests are sent for that id.
        Bundle b = getArguments();
        if (null != b) {
            teacherId = b.getLong("teacher_id", 0);
        }

        // Created here so the dialog already exists when onViewCreated shows it and the profile
        // response dismisses it.
        dialog = Methods.createLoadingDialog(getActivity(), "个人数据获取中...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the minimum height is the screen's long side minus 160dp and
        // the status bar height.
        View rootView = inflater.inflate(R.layout.fragment_teacher_base_info, null);
        //设置一个最小高度
        rootView.setMinimumHeight(AppInfo.longSide - Methods.dipToPx(AppInfo.getContext(), 160) - Methods.statusBarHeight);

        ButterKnife.inject(this, rootView);

        // Clearing the flags means a recreated view starts with every base-info row hidden until
        // applyInfo runs again.
        for (int i = 0; i < sectionVisible.length; i++) {
            sectionVisible[i] = false;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoAdapter = new TeacherVideoAdapter(getActivity(),false);
        teacherVideoIgv.setAdapter(videoAdapter);
        teacherVideoIgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid cell opens the full video list in TerminalActivity with the
                // teacher's id, name, head URL and videos. Any other cell plays that video by its
                // unique id, with the title "type:name".
                if(position==videoAdapter.getCount()-1){
                    Bundle bundle = new Bundle();
                    bundle.putLong("teacher_id",teacherId);
                    if(teacherInfo!=null){
                        bundle.putString("teacher_name",teacherInfo.name);
                        bundle.putString("teacher_head_url",teacherInfo.headUrl);
                        bundle.putSerializable("teacher_videos",teacherInfo.teacherVideos);
                    }
                    TerminalActivity.startFragment(getActivity(),TeacherVideoFragment.class,bundle);
                }else{
                    if(teacherInfo!=null){
                        VideoItem videoItem = videoAdapter.getVideoItem(position);
                        LetvVideoPlayUtils.playVideo(getActivity(),videoItem.letvVideoUnique,videoItem.videoType+":"+videoItem.videoName);
                    }
                }
            }
        });

        //专业学习&演出比赛经历
        gloryTitleTv.setText("专业学习&演出比赛经历");
        // With every flag false, this call hides all rows, mBaseInfoLl and the "look more" row;
        // the sections below also stay hidden until their responses arrive.
        updateSectionVisibility();
        mBaseInfoLl.setVisibility(View.GONE);
        teacherVideoIgv.setVisibility(View.GONE);
        mGloryContainerLl.setVisibility(View.GONE);
        mTeacherIntroductionLl.setVisibility(View.GONE);
        mTeacherAuthContainerFl.setVisibility(View.GONE);

        gloryAdapter = new GloryAdapter(getActivity());
        mGloryIslv.setAdapter(gloryAdapter);

        // The dialog is shown before the three requests are sent; only the profile response closes
        // it.
        Methods.showDialog(getActivity(), dialog);
        loadData();
    }

    /**
     * The three requests are independent and their responses may arrive in any order, each
     * updating only its own part of teacherInfo and the view. The method can be called again to
     * refresh.
     */
    public void loadData() {
        loadTeacherDetail();
        loadIntroduction();
        loadGloryList();
    }

    /**
     * The label and icon show the action the next tap will perform; the flag is flipped before
     * visibility is recomputed, so updateSectionVisibility sees the new state.
     */
    @OnClick(R.id.mLookMoreBaseInfoLl)
    protected void toggleBaseInfoExpanded() {
        //展开收起基础信息
        if (baseInfoExpanded) {
            mLookMoreBaseInfoTv.setText("查看更多");
            mLookMoreBaseInfoTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.expanded_icon), null);
        } else {
            mLookMoreBaseInfoTv.setText("收起");
            mLookMoreBaseInfoTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.collapsed_icon), null);
        }
        baseInfoExpanded = !baseInfoExpanded;
        updateSectionVisibility();
    }
}
