/*
 * Lets a teacher edit their profile. The form is filled first from a cached JSON copy and then
 * from the server. Fields change directly, through dialogs, or through chooser screens, and a save
 * sends only what differs from the last saved state. Two TeacherProfile copies are kept: profile
 * takes the edits and savedProfile is the baseline. hasChanges and collectChanges compare the two
 * field by field, and a successful update resets the baseline. A new head image is picked, cropped
 * and uploaded before the other changes are saved. Chooser results arrive in onActivityResult by
 * request code, and EventBus delivers introduction and glory updates on the main thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.CropImageActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.fragment.lbs.MinePositionFragment;
import com.meltavex.teach.teacher.fragment.personal.DistrictChooserFragment;
import com.meltavex.teach.teacher.fragment.personal.SchoolChooserFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherProfileEditFragment extends SmartFragment implements ITitleBar {
    /**
     * Loading dialog created in onCreateView. It is shown while loadProfile waits for the server
     * profile and dismissed on any response.
     */
    Dialog dialog;
    @InjectView(R.id.scroll_view)
    ScrollView mMainLayout;

    @InjectView(R.id.profile_title)
    TitleBar mTitleBar;
    @InjectView(R.id.head)
    RoundedImageView header;
    /**
     * Every view field is assigned by the generated injector, which looks each one up by its own
     * id.
     */
    @InjectView(R.id.teach_place)
    EditText name, brief, work, age, teachPlace;
    @InjectView(R.id.tv_mine_location)
    TextView gender, role, education, school, teachRange, livingPlace, indtroduction, glory, mTeachLevel, mineLocation;
    /**
     * Starts true. The gender, head image, education, school, address and teach-range handlers do
     * nothing while it is false.
     */
    private boolean enabled = true;

    /**
     * Set when the camera option is chosen. onActivityResult reads it to send the photo to
     * cropping, because the camera result branch does not use the returned Intent.
     */
    Uri cameraUri;

    /**
     * Set only after a successful head upload. It makes collectChanges add the five returned image
     * URLs to stringParams.
     */
    boolean headUrlsChanged = false;
    /**
     * Set when a cropped image is loaded into the header. hasChanges reports it, and a successful
     * update clears it.
     */
    boolean headImageChanged = false;
    /**
     * Cropped image chosen by the user. When it is non-null, uploadHeadAndSave uploads it before
     * saving.
     */
    private Uri headImageUri;

    /**
     * Comma-joined district codes of the baseline teaching range. teachDistrictCodes holds the
     * current selection. They differ only after the district editor returns, and that difference
     * is how hasChanges and collectChanges detect a range change.
     */
    private String districtCodes = "";
    private String teachDistrictCodes = "";
    /*
     * 存放修改的个人资料信息
     */
    HashMap stringParams = new HashMap();
    /**
     * Changed fields waiting to be sent, grouped by value type: strings here, ints in intParams,
     * and coordinates in doubleParams. collectChanges fills them. A successful update clears only
     * the string and int maps, so entries stay in place after a failed save.
     */
    HashMap intParams = new HashMap();
    // lbs坐标位置
    private HashMap doubleParams = new HashMap();

    /**
     * Working copy that takes every edit. savedProfile is the baseline it is compared against, and
     * showProfile and a successful save replace it.
     */
    TeacherProfile profile;
    TeacherProfile savedProfile = null;


    // 判断是否是从LBS坐标选择过来
    boolean fromPositionSelect = false;
    /**
     * Filled by readArguments when the screen is opened from position select. showProfile then
     * writes these onto the working copy only.
     */
    String location;
    double longitude;
    double latitude;

    /**
     * Runs on the UI thread. It stores one clone of the given profile as the working copy and
     * another as the baseline, then fills every view from the parameter. An exception while
     * cloning is swallowed and the earlier copies are kept.
     */
    final void showProfile(final TeacherProfile profile) {
        getActivity().runOnUiThread(new Runnable() {

            public void run() {
                try {
                    TeacherProfileEditFragment.this.profile = (TeacherProfile) profile.clone();
                    savedProfile = (TeacherProfile) profile.clone();
                } catch (Exception ignored) {
                }

                // The tiny image is preferred; headUrl is used only when tinyUrl is empty.
                String url = TextUtils.isEmpty(profile.tinyUrl) ? profile.headUrl
                        : profile.tinyUrl;

                header.loadUri(url);

                name.setText(profile.userName);
                // A negative gender shows blank, 0 shows the first label, and any other value
                // shows the second. This matches the position indexes stored by onGenderClick.
                String strGender = profile.gender < 0 ? "" : (profile.gender == 0 ? "男"
                        : "女");
                gender.setText(strGender);
                // String.valueOf gets either the number or the empty string. For example, an age
                // of 5 shows "5", and 0 shows nothing.
                age.setText(String.valueOf(profile.ofSchoolAge > 0 ? profile.ofSchoolAge : ""));
                brief.setText(profile.signature);

                String strRole = TextUtils.isEmpty(profile.tIdentityDesc) ? "" : profile.tIdentityDesc;
                role.setText(strRole);

                // The hint for the work field follows the role. The student role label gets the
                // school hint, which is the same hint onRoleClick gives position 0.
                if ("在校生".equals(strRole)) {
                    work.setHint("请填写您就读的院校");
                } else {
                    work.setHint("请填写您就职的机构");
                }

                String job = TextUtils.isEmpty(profile.organization) ? "" : profile.organization;
                work.setText(job);

                String address = TextUtils.isEmpty(profile.dwellAddress) ? "" : profile.dwellAddress;
                livingPlace.setText(address);

                String strEducation = TextUtils.isEmpty(profile.educationDesc) ? "" : profile.educationDesc;
                education.setText(strEducation);
                indtroduction.setText(profile.introduction);
                school.setText(profile.schoolName);
                teachPlace.setText(profile.teachAddress);
                // Resets both district-code strings to the same value, so a freshly shown profile
                // has no pending range change.
                buildDistrictCodes(profile);
                showTeachDistricts(profile.teachScopeAddress);

                setGlory(profile.teacherGlories);
                showTeachLevels(profile.teachTypes);

                // The picked position goes into the working copy but not the baseline, so
                // hasChanges and collectChanges treat it as a change. This happens every time
                // showProfile runs, for both the cached and the server profile.
                if (fromPositionSelect) {
                    TeacherProfileEditFragment.this.profile.latitude = latitude;
                    TeacherProfileEditFragment.this.profile.longitude = longitude;
                    TeacherProfileEditFragment.this.profile.location = location;
                }
                // Reads the working copy rather than the parameter so that the position override
                // just applied is what gets shown.
                mineLocation.setText(TeacherProfileEditFragment.this.profile.location);
            }

        });
    }

    /**
     * 上传头像,并保存资料
     */
    final void uploadHeadAndSave(final boolean isExit) {
        // Nothing happens when validation fails. If a cropped head image is pending, its
        // compressed bytes are uploaded first, and saveProfile runs inside the response whatever
        // the outcome. A successful upload replaces the five image URLs on the working copy and
        // sets headUrlsChanged so that they are sent.
        if (validateInput()) {
            if (headImageUri != null) {
                String path = headImageUri.getPath();
                ServiceProvider.uploadImage(
                        path,
                        Methods.getCompressedImageBytes(path),
                        1,
                        new INetResponse() {

                            @Override
                            public void onResponse(INetRequest req,
                                                   JsonValue response) {
                                // A failed or non-JSON upload still saves the other changes, just
                                // without new image URLs.
                                if (response instanceof JsonObject) {
                                    JsonObject json = (JsonObject) response;
                                    if (ServiceError.isSuccess(json)) {

                                        JsonObject urlObject = json
                                                .getJsonObject("data");
                                        profile.mainUrl = urlObject.getString("mainUrl");
                                        profile.xlargeUrl = urlObject
                                                .getString("xlargeUrl");
                                        profile.largeUrl = urlObject
                                                .getString("largeUrl");
                                        profile.headUrl = urlObject
                                                .getString("headUrl");
                                        profile.tinyUrl = urlObject.getString("tinyUrl");

                                        headUrlsChanged = true;
                                        // ... 收集url,准备提交资料
                                    }
                                    saveProfile(isExit);
                                } else {
                                    saveProfile(isExit);
                                }
                            }
                        });
            } else {
                saveProfile(isExit);
            }
        }
    }

    /**
     * 保存个人资料
     */
    final void saveProfile(final boolean isExit) {
        // Must run before the emptiness test so that the maps reflect the current form.
        collectChanges();
        // Reads as (both null) or (both non-null and empty). doubleParams is not part of this
        // test. With nothing to send, the screen just finishes if the caller is exiting.
        if (stringParams == null && intParams == null || (stringParams != null && stringParams.size() == 0) &&
                intParams != null && intParams.size() == 0) {
            if (isExit) {
                getActivity().finish();
            }
        } else {
            // All three maps are passed. The response is handled on the UI thread because it
            // touches views and the activity.
            ServiceProvider.updateTeacherProfile(
                    new INetResponse() {

                        @Override
                        public void onResponse(INetRequest req, final JsonValue response) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JsonObject json = (JsonObject) response;
                                    // On success, the global user info and the cached profile file
                                    // are updated, a new baseline is cloned, and the maps and
                                    // image flag are cleared. The activity finishes only after
                                    // this point. A failed update changes nothing here and leaves
                                    // the screen open.
                                    if (ServiceError.isSuccess(json)) {
                                        // 将该对象写到缓存
                                        UserInfo.getInstance()
                                                .updateProfile(profile);
                                        JsonObject object = new JsonObject();
                                        profile.writeToJson(object);
                                        JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.userInfoType, object);

                                        // Nulled before cloning, so if the clone throws, the
                                        // baseline stays null rather than stale.
                                        savedProfile = null;
                                        try {
                                            savedProfile = (TeacherProfile) profile.clone();
                                        } catch (Exception ignored) {
                                        }
                                        // The refresh string posted next also reaches this
                                        // fragment's own String subscriber, which ignores that
                                        // exact text.
                                        AppMethods.showToast("更新资料成功");

                                        // 如果有更新用户的资料就发送更新用户个人页面资料的动作
                                        EventBus.getDefault().post("refresh PlatformAuthTimeLineFragment");

                                        // 在更新之后将修改过的用户信息清空
                                        if (intParams != null && stringParams != null) {
                                            // Cleared so the next collectChanges starts from empty
                                            // maps against the new baseline.
                                            stringParams.clear();
                                            intParams.clear();
                                        }

                                        headImageChanged = false;

                                        if (isExit) {
                                            getActivity().finish();
                                        }
                                    }

                                }
                            });
                        }

                    },
                    stringParams,
                    intParams,
                    doubleParams);
        }
    }

    /**
     * Joins each district's code with commas, with no trailing comma. For example, codes 11 and 12
     * give "11,12". A null or empty list leaves districtCodes as it was. Either way,
     * teachDistrictCodes ends up equal to it.
     */
    private void buildDistrictCodes(TeacherProfile profile) {
        if (profile != null && profile.teachScopeAddress != null && profile.teachScopeAddress.size() > 0) {
            districtCodes = "";
            for (int i = 0; i < profile.teachScopeAddress.size(); i++) {
                if (i == this.profile.teachScopeAddress.size() - 1) {
                    districtCodes += profile.teachScopeAddress.get(i).districtCode;
                } else {
                    districtCodes += profile.teachScopeAddress.get(i).districtCode + ",";
                }
            }
        }
        // Copied so that both strings start equal and only a district-editor result can make them
        // differ.
        teachDistrictCodes = new String(districtCodes);
    }

    final void setGlory(String text) {
        glory.setText(text);
    }

    /**
     * Confirmation shown when leaving with unsaved changes. The right button saves and then exits,
     * and the left button discards the changes and finishes.
     */
    final void back() {
        final TeachDialog dialog = new TeachDialog.Builder(getActivity()).setMessageResId(2131427693)
                .build();
        dialog.setRightButton(getActivity().getResources().getString(2131427981),
                new View.OnClickListener() {

                    public void onClick(View v) {
                        // Saves with exit set, so the activity finishes only after a successful
                        // update, or at once when nothing needs sending. If validation fails, the
                        // dialog still closes and the screen stays open.
                        TeacherProfileEditFragment.this.uploadHeadAndSave(true);
                        dialog.dismiss();
                    }
                });

        dialog.setLeftButton(getActivity().getResources().getString(2131427520),
                new View.OnClickListener() {

                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    /**
     * Joins district names with commas, for example "A,B". A null or empty list clears the text.
     */
    final void showTeachDistricts(ArrayList<TeachDistrictMode> districtList) {
        if (districtList != null && districtList.size() > 0) {
            String str = "";
            for (int i = 0; i < districtList.size(); i++) {
                if (i == districtList.size() - 1) {
                    str += districtList.get(i).districtName;
                } else {
                    str += districtList.get(i).districtName + ",";
                }
            }
            teachRange.setText(str);
        } else {
            teachRange.setText("");
        }
    }

    /**
     * Parses each entry and shows only those with status 1, joined by '、'. For example, A(1),
     * B(0), C(1) builds "A、C、", and the last character is then removed to give "A、C". A null or
     * empty array leaves the text unchanged.
     */
    final void showTeachLevels(JsonArray teachLevelList) {
        if (teachLevelList != null && teachLevelList.size() > 0) {
            ArrayList<TeachLevelInfo> teachLevels = new ArrayList<TeachLevelInfo>();
            for (int i = 0; i < teachLevelList.size(); i++) {
                teachLevels.add(TeachLevelInfo.fromJson((JsonObject) teachLevelList.get(i)));
            }
            StringBuffer sb = new StringBuffer();
            for (TeachLevelInfo info : teachLevels) {
                if (info.status == 1) { // 用户选中的才显示
                    sb.append(info.name).append('、');
                }
            }
            // When nothing is selected the buffer is empty, so there is no trailing separator to
            // remove.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            mTeachLevel.setText(sb.toString());
        }
    }

    private void loadHeadImage() {
        if (headImageUri != null) {
            // Marking the change here makes hasChanges report the new image even though it has not
            // been uploaded yet.
            headImageChanged = true;
            LoadOptions options = new LoadOptions();
            options.loadingResId = 2130837811;
            options.failResId = 2130837811;
            // Loads the local URI into the header using the same drawable for loading and for
            // failure. A failure also shows its reason as a toast.
            header.loadImage(headImageUri.toString(), options,
                    new BaseImageLoadingListener() {

                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    RecyclingImageView view, LoadOptions options,
                                                    FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, options,
                                    failReason);
                            AppMethods
                                    .showToast(FailReason.getFailMessage(getActivity(),
                                            failReason, false));
                        }

                    });
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The coordinates are read only when the position-select flag is set. The address
            // defaults to an empty string.
            fromPositionSelect = bundle.getBoolean("is_from_position_select");
            if (fromPositionSelect) {
                longitude = bundle.getDouble("lbs_longitude");
                latitude = bundle.getDouble("lbs_latitude");
                location = bundle.getString("lbs_address", "");
            }
        }
    }

    // 刚进来的时候先读缓存
    private void loadProfile() {
        // Shows the cached profile first. Because this runs on the UI thread, showProfile's
        // runnable runs straight away and replaces both copies before the introduction is applied.
        JsonValue object = JsonFileUtil.loadJson(JsonFileUtil.JsonCacheType.userInfoType);
        if (object != null) {
            JsonObject jsonObject = (JsonObject) object;
            if (profile == null) {
                profile = new TeacherProfile();
            }
            profile.readFromJson(jsonObject);
            showProfile(profile);
        }
        JsonValue introductionObj = JsonFileUtil.loadJson("IntroductionInfo");
        if (null != introductionObj) {
            JsonObject introductionJson = (JsonObject) introductionObj;
            if (profile == null) {
                profile = new TeacherProfile();
            }
            // The cached introduction goes onto the working copy only, which is created empty if
            // no profile was cached.
            profile.introduction = introductionJson.getString("introduction");
        }
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.getTeacherProfileV4(
                UserInfo.getInstance().getUserId2(), new INetResponse() {

                    @Override
                    public void onResponse(INetRequest req, JsonValue response) {
                        // Dismissed on any response, including a failure.
                        Methods.dismissDialog(getActivity(), dialog);

                        if (response instanceof JsonObject) {
                            JsonObject res = (JsonObject) response;
                            // Applied only while the fragment is still active, so a late response
                            // does not touch views that have been torn down.
                            if (ServiceError.isSuccess(res) && Methods.isFragmentActive(TeacherProfileEditFragment.this)) {
                                JsonObject data = res.getJsonObject("data");
                                if (data != null) {
                                    TeacherProfile profile = new TeacherProfile();
                                    profile.readFromJson(data);
                                    // Replaces both copies with the server profile, discarding any
                                    // edits made after the cached copy was shown, and caches the
                                    // raw data.
                                    showProfile(profile);
                                    //缓存个人信息
                                    JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.userInfoType, data);

                                    // Fetched only after the server profile has been applied, so
                                    // both copies exist when the introduction response writes to
                                    // them.
                                    loadIntroduction();
                                }
                            }
                        }
                    }
                });
    }

    final void loadIntroduction() {

        ServiceProvider.getTeacherIntroduction(UserInfo.getInstance()
                .getUserId2(), new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject res = (JsonObject) response;
                    if (ServiceError.isSuccess(res)) {
                        final JsonObject data = res.getJsonObject("data");

                        final String introduction = data.getString("introduction");
                        // A non-empty introduction goes into both copies, so it is not counted as
                        // a change. The data is cached and the text is set even when it is empty.
                        if (!TextUtils.isEmpty(introduction)) {
                            profile.introduction = introduction;
                            savedProfile.introduction = introduction;
                        }
                        JsonFileUtil.saveJson("IntroductionInfo", data);
                        // The view update is posted to the main handler instead of being made
                        // where the response is handled.
                        AppInfo.getMainHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                indtroduction.setText(introduction);
                            }

                        });
                    }
                }
            }
        });
    }

    private void prepareViews() {

    }

    private boolean validateInput() {
        boolean result = false;

        // An empty age is allowed. Anything else must be digits, at most 9 characters and between
        // 1 and 99. For example, "120" or "0" shows the toast and stops the save.
        String text = age.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // The 9-character limit keeps parseInt from overflowing: 999,999,999 is below
            // Integer.MAX_VALUE.
            if (!TextUtils.isDigitsOnly(text) || text.length() > 9 ||
                    Integer.parseInt(text) <= 0 ||
                    Integer.parseInt(text) >= 100) {
                AppMethods.showToast("请输入正确的教龄,1~99哦~");
                return result;
            }
        }

        // A blank trimmed name fails. A valid name is copied into the working copy here, before
        // collectChanges compares it.
        text = name.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            AppMethods.showToast("名字不能为空");

        } else {
            profile.userName = text;
            result = true;
        }
        return result;
    }

    @OnClick
    void onIntroductionClick() {
        // Passes the current introduction, or an empty string, and starts the editor without
        // asking for a result.
        Bundle bundle = new Bundle();
        bundle.putString("introduction",
                TextUtils.isEmpty(profile.introduction) ? ""
                        : profile.introduction);
        TerminalActivity.startFragment(getActivity(),
                TeacherIntroductionFragment.class, bundle);
    }

    @OnClick
    void onMineLocationClick() {
        // Fast repeat taps are ignored. The current coordinates go to the position picker, and the
        // 404 branch of onActivityResult handles what it returns.
        if (!ClickUtil.isFastClick()) {
            MinePositionFragment.start(this, profile.longitude, profile.latitude, profile.location, 404);
        }
    }

    @OnClick
    void onPlanClick() {
        TerminalActivity.startFragment(getActivity(), TeacherCoursePlanFragment.class, null);
    }

    @OnClick
    protected void onGenderClick() {
        if (enabled == true) {
            final String items[] = new String[]{getString(2131427875),
                    getString(2131427700)};
            Dialog dialog = new TeachDialog.Builder(getActivity())
                    .setListItems(items, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0,
                                                View arg1, int position, long arg3) {
                            gender.setText(items[position]);
                            // The list position is stored as the gender, with the first item as 0,
                            // matching the display mapping in showProfile.
                            profile.gender = position;
                        }
                    }).build();
            ((TeachDialog) dialog).setButtonBarMode(false);
            dialog.show();
        }
    }

    @OnClick
    protected void onRoleClick() {
        // Not gated by enabled. The position picks the work hint, and tIdentity is the position
        // plus 1, so the roles map to 1 and 2.
        final String roles[] = new String[]{getString(2131428321), getString(2131427750)};
        Dialog dialog = new TeachDialog.Builder(getActivity())
                .setListItems(roles, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        String role = roles[position];
                        if (position == 0) {
                            work.setHint("请填写您就读的院校");
                        } else {
                            work.setHint("请填写您就职的机构");
                        }
                        TeacherProfileEditFragment.this.role
                                .setText(role);
                        profile.tIdentityDesc = role;
                        profile.tIdentity = position + 1;
                    }
                }).build();
        ((TeachDialog) dialog).setButtonBarMode(false);
        dialog.show();
    }

    // 选择头像来源
    @OnClick
    protected void onChangeHeadImage() {
        if (enabled) {
            // The camera choice keeps its output URI in cameraUri. Both the camera and gallery
            // results go through onActivityResult to CropImageActivity, and the cropped URI later
            // arrives as an image extra.
            final String items[] = new String[]{"拍照", "从手机相册选择"};
            Dialog dialog = new TeachDialog.Builder(getActivity())
                    .setListItems(items, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            switch (position) {
                                case 0:
                                    // 拍照
                                    cameraUri = ImagePickUtil.startCamera(TeacherProfileEditFragment.this);
                                    break;
                                case 1:
                                    // 从相册中选择
                                    ImagePickUtil.pickFromGallery(TeacherProfileEditFragment.this);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setSingleButtonMode(false).build();
            dialog.show();
        }
    }

    @OnClick
    protected void onEducationClick() {
        if (enabled == true) {
            // The stored education code is the array index plus 1, so the first entry is saved as
            // 1.
            final String[] items = getResources().getStringArray(R.array.educations);
            Dialog dialog = new TeachDialog.Builder(getActivity())
                    .setTitleResId(2131427679)
                    .setListItems(items, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0,
                                                View arg1, int arg2, long arg3) {
                            education.setText(items[arg2]);
                            profile.educationDesc = items[arg2];
                            profile.education = arg2 + 1;
                        }
                    })
                    .setSingleButtonMode(false)
                    .build();
            dialog.show();
        }
    }

    @OnClick
    protected void onSchoolClick() {
        if (enabled == true) {
            // The chosen school comes back in the 399 branch, which updates the school id and
            // name.
            TerminalActivity.startFragmentForResult(this, SchoolChooserFragment.class, null, 399);
        }
    }

    @OnClick
    protected void onAddressClick() {
        if (enabled == true) {
            // Passes the current address text and code. The 400 branch applies the result.
            Bundle args = new Bundle();
            args.putString("address_str",
                    profile.dwellAddress);
            args.putString("address_code", profile.dwellAddressStr);
            TerminalActivity.startFragmentForResult(this, DistrictChooserFragment.class, args, 400);
        }
    }

    @OnClick
    protected void onTeachRangeClick() {
        if (enabled == true) {
            // 带上已有的教学区域
            ArrayList<TeachDistrictMode> teachDistrictArrayList = new ArrayList<TeachDistrictMode>();
            // The profile's own list is passed when it exists, otherwise an empty one. The 401
            // branch applies the result.
            if (profile != null && profile.teachScopeAddress != null) {
                teachDistrictArrayList = profile.teachScopeAddress;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("teach_district_list", teachDistrictArrayList);
            TerminalActivity.startFragmentForResult(this, TeachDistrictEditFragment.class,
                    bundle, 401);
        }

    }

    @OnClick
    protected void onGloryClick() {
        TerminalActivity.startFragment(getActivity(), TeacherGloryFragment.class, null);
    }

    @OnClick
    protected void onTeachLevelClick() {
        // 带上已有的教授水平信息
        Bundle args = new Bundle();
        // Sends the current teach levels as a JSON string. The 403 branch stores the result.
        args.putString("teach_level", profile.teachTypes.toJsonString());
        TerminalActivity.startFragmentForResult(this, TeachLevelEditFragment.class, args,
                403);
    }

    // 判断是否做了改动
    final boolean hasChanges() {
        // Returns at the first difference it finds. Non-digit age text counts as a change when it
        // differs from the saved number. Digit text is parsed into the working copy and compared,
        // so this check writes profile.ofSchoolAge. An empty field sets it to 0. For example, with
        // a saved age of 5, "5" passes, while an empty field gives 0 and returns true.
        String s = age.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            if (!TextUtils.isDigitsOnly(s)) {
                if (!s.equals(String.valueOf(savedProfile.ofSchoolAge))) {

                    return true;
                }
            } else {
                Integer schoolAge = Integer.parseInt(age.getText().toString().trim());
                profile.ofSchoolAge = schoolAge;
                if (savedProfile.ofSchoolAge != profile.ofSchoolAge) {
                    Log.d("lee", "schollage ");
                    return true;
                }
                // A typed 0 counts as a change even when the saved age is also 0, so the save path
                // and its validation run.
                if (profile.ofSchoolAge == 0) {
                    return true;
                }
            }

        } else {
            profile.ofSchoolAge = 0;
            if (savedProfile.ofSchoolAge != profile.ofSchoolAge) {
                Log.d("lee", "schollage ");
                return true;
            }
        }
        // Trimmed text is compared with the baseline, so a null baseline value always counts as a
        // change.
        if (!name.getText().toString().trim().equals(savedProfile.userName)) {
            Log.d("lee", "name ");
            return true;
        }
        if (!brief.getText().toString().trim().equals(savedProfile.signature)) {
            Log.d("lee", "brief ");
            return true;
        }
        if (!work.getText().toString().trim().equals(savedProfile.organization)) {
            Log.d("lee", "job ");
            return true;
        }
        if (!teachPlace.getText().toString().trim().equals(savedProfile.teachAddress)) {
            Log.d("lee", "disssss ");
            return true;
        }

        // Fields set by dialogs and choosers are compared between the working copy and the
        // baseline, alongside the image flag and the district codes.
        if (!savedProfile.dwellAddressStr.equals(profile.dwellAddressStr) ||
                savedProfile.gender != profile.gender ||
                savedProfile.schoolId != profile.schoolId ||
                savedProfile.orgId != profile.orgId || headImageChanged ||
                !districtCodes.equals(teachDistrictCodes) ||
                savedProfile.tIdentity != profile.tIdentity ||
                savedProfile.education != profile.education ||
                savedProfile.longitude != profile.longitude ||
                savedProfile.latitude != profile.latitude || !savedProfile.location.equals(profile.location)
                ) {
            return true;
        }

        return false;
    }

    // 收集用户修改过的资料
    private void collectChanges() {
        // Follows the same comparisons as hasChanges, but records each difference into the typed
        // maps and copies edited text into the working copy. An empty age becomes 0. Map entries
        // persist until a successful update clears them, and a repeated key simply overwrites its
        // value.
        int ofSchoolAge = TextUtils.isEmpty(age.getText().toString().trim()) ? 0 : Integer.parseInt(age.getText()
                .toString().trim());
        profile.ofSchoolAge = ofSchoolAge;
        if (savedProfile.ofSchoolAge != profile.ofSchoolAge) {
            intParams.put("ofSchoolAge", profile.ofSchoolAge);
        }
        // An empty name is skipped; validateInput has already required a non-empty one before
        // saving.
        if (!TextUtils.isEmpty(this.name.getText()) && !name
                .getText().toString().trim().equals(savedProfile.userName)) {
            profile.userName = name.getText().toString().trim();

            stringParams.put("name", profile.userName);
        }
        if (!brief.getText().toString().trim().equals(savedProfile.signature)) {
            profile.signature = brief.getText().toString().trim();

            stringParams.put("signature", profile.signature);
        }
        if (!work.getText().toString().trim().equals(savedProfile.organization)) {
            profile.organization = work.getText().toString().trim();

            stringParams.put("organization", profile.organization);
        }
        if (!teachPlace.getText().toString().trim().equals(savedProfile.teachAddress)) {
            profile.teachAddress = teachPlace.getText().toString().trim();

            stringParams.put("teachAddress", profile.teachAddress);
        }
        // A null baseline address code is normalized to an empty string so that the equals call
        // below can run.
        if (savedProfile.dwellAddressStr == null) {
            savedProfile.dwellAddressStr = "";
        }
        if (!savedProfile.dwellAddressStr.equals(profile.dwellAddressStr)) {
            stringParams.put("dwellAddressStr", profile.dwellAddressStr);
        }
        if (savedProfile.gender != profile.gender) {

            intParams.put("gender", profile.gender);
        }
        // A school change sends the id and the name together.
        if (savedProfile.schoolId != profile.schoolId) {

            intParams.put("schoolId", profile.schoolId);
            stringParams.put("schoolName", profile.schoolName);
        }
        if (savedProfile.orgId != profile.orgId) {

            intParams.put("orgId", profile.orgId);
        }
        // 如果头像有修改,则提交头像地址
        if (headUrlsChanged) {
            // The five URLs returned by the upload are sent together.
            stringParams.put("mainUrl", profile.mainUrl);
            stringParams.put("xlargeUrl", profile.xlargeUrl);
            stringParams.put("largeUrl", profile.largeUrl);
            stringParams.put("headUrl", profile.headUrl);
            stringParams.put("tinyUrl", profile.tinyUrl);

        }
        Log.d("lee", "teacher districtcodes is not the same 0" + districtCodes + ", " + teachDistrictCodes);
        // 如果教学范围改变了，则修改教学范围
        if (!districtCodes.equals(teachDistrictCodes)) {
            // districtCodes is aligned with the selection once the range is queued, so a later
            // hasChanges no longer sees a district change.
            districtCodes = teachDistrictCodes;
            stringParams.put("teachScopeAddress", teachDistrictCodes);
            Log.d("lee", "teacher districtcodes is not the same" + districtCodes + ", " + teachDistrictCodes);
        }
        if (savedProfile.tIdentity != profile.tIdentity) {
            intParams.put("tIdentity", profile.tIdentity);
        }
        if (savedProfile.education != profile.education) {
            intParams.put("education", profile.education);
        }
        if (!savedProfile.location.equals(profile.location)) {
            stringParams.put("location", profile.location);
        }
        // The coordinates are compared exactly, so any change from the picker is sent.
        if (savedProfile.longitude != profile.longitude) {
            doubleParams.put("longitude", profile.longitude);
        }
        if (savedProfile.latitude != profile.latitude) {
            doubleParams.put("latitude", profile.latitude);
        }

    }

    @Override
    public View createLeftView(final Context context, ViewGroup parent) {
        // The back icon finishes at once when there are no changes. Otherwise it shows the
        // save-or-discard dialog.
        ImageView back = TitleBarUtils.createIconView(context);
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                if (hasChanges() == false) {
                    getActivity().finish();
                } else {
                    back();
                }
            }
        });
        return back;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText("个人资料");
        return title;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // The save icon finishes without a request when nothing has changed. Otherwise it uploads
        // and saves with exit set.
        ImageView finish = TitleBarUtils.createDrawableImageView(context, 2130837789);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (hasChanges() == false) {
                    AppMethods.showToast("保存成功");
                    getActivity().finish();
                } else {
                    uploadHeadAndSave(true);
                }

            }
        });
        return finish;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    // 注册事件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering lets the onEventMainThread methods receive events. onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: views are injected before any field is used, the dialog exists before
        // loadProfile shows it, and readArguments runs before loadProfile so that showProfile can
        // apply the position override.
        View v = inflater.inflate(R.layout.fragment_teacher_profile_edit, container,
                false);
        ButterKnife.inject(this, v);
        dialog = Methods.createLoadingDialog(getActivity(), "个人数据获取中...");
        mTitleBar.setTitleBarListener(this);
        mMainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethods.hideSoftInput(v);
                // Returning false hides the keyboard without consuming the touch, so the scroll
                // view still scrolls.
                return false;
            }
        });
        prepareViews();
        readArguments();
        loadProfile();

        return v;
    }

    // 通知Guide界面刷新
    @Override
    public void onDestroy() {
        // Sends the refresh broadcast, unregisters from EventBus and cancels pending requests
        // through the shared HttpProviderWrapper.
        getActivity().sendBroadcast(new Intent("refresh_guide"));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpProviderWrapper.getInstance().cancel();
    }

    public void onEventMainThread(IntroductionChangedEvent event) {
        if (event != null) {
            // Writes the new introduction into both copies, so it is not treated as an unsaved
            // change.
            indtroduction.setText(event.introduction);
            savedProfile.introduction = event.introduction;
            profile.introduction = event.introduction;
        }
    }

    /**
     * Receives String events delivered to this subscriber and shows them as the glory text only,
     * except the profile refresh message that this screen posts itself.
     */
    public void onEventMainThread(String glory) {
        // Without this check, the refresh post made by saveProfile would replace the glory text.
        if ("refresh PlatformAuthTimeLineFragment".equals(glory)) {
            return;
        }
        this.glory.setText(glory);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored. The camera branch needs no Intent, but every other branch
        // returns when data is null.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 64730:
                if (cameraUri != null) {
                    // Crops the photo written to the URI saved when the camera was started.
                    CropImageActivity.launch(this, cameraUri);
                }
                break;
            default:
                if (data == null) {
                    return;
                }
                switch (requestCode) {
                    case 64731:
                        Uri fileUri = ImagePickUtil.handleGalleryResult(getActivity(), data);
                        if (fileUri != null) {
                            CropImageActivity.launch(this, fileUri);
                        }
                        break;

                    case 1201:
                        Uri imageUri = ImagePickUtil.getImageUriExtra(data);
                        if (imageUri != null) {
                            // Storing the cropped URI makes loadHeadImage mark the change, and the
                            // next save uploads it.
                            headImageUri = imageUri;
                            loadHeadImage();
                        }
                        break;
                    case 399:
                        String schoolName = data.getStringExtra("schoolName");
                        // A missing id defaults to 0 and is written into the working copy, where
                        // collectChanges compares it.
                        int schoolId = data.getIntExtra("schoolId", 0);
                        profile.schoolId = schoolId;
                        profile.schoolName = schoolName;
                        school.setText(schoolName);
                        break;
                    case 400:
                        ArrayList<String> resultList = data
                                .getStringArrayListExtra("addressStr");
                        String addressCodeStr = data.getStringExtra("addressCode");
                        // An empty or missing list leaves the address unchanged. Otherwise the
                        // parts are joined with "-", for example A, B and C give "A-B-C".
                        if (resultList != null && resultList.size() > 0) {
                            livingPlace.setText(TextUtils.join("-", resultList));

                            profile.dwellAddress = TextUtils.join("-", resultList);
                            profile.dwellAddressStr = addressCodeStr;
                        }
                        break;
                    case 401:
                        ArrayList<TeachDistrictMode> teachDistrictList = data
                                .getParcelableArrayListExtra("teach_district_list");
                        // Replacing the selection codes is what makes them differ from
                        // districtCodes and so register as a change. The list is copied into the
                        // existing one only when that list is non-null.
                        teachDistrictCodes = data.getStringExtra("teach_district_codes");

                        if (profile.teachScopeAddress != null) {
                            profile.teachScopeAddress.clear();
                            profile.teachScopeAddress.addAll(teachDistrictList);
                            showTeachDistricts(profile.teachScopeAddress);
                        }
                        break;
                    case 402:
                        String companyName = data.getStringExtra("schoolName");
                        int companyId = data.getIntExtra("schoolId", 0);
                        // The organization id and name go onto the working copy, and
                        // collectChanges compares the id.
                        profile.orgId = companyId;
                        profile.organization = companyName;
                        work.setText(companyName);
                        break;

                    case 403:
                        // Teach levels are written straight into the cached profile instead of
                        // going through collectChanges and the update request.
                        profile.teachTypes = (JsonArray) data.getSerializableExtra("teach_level");
                        showTeachLevels(profile.teachTypes);
                        // 这里调用写缓存方法
                        JsonObject profileObj = new JsonObject();
                        profile.writeToJson(profileObj);
                        JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.userInfoType,
                                profileObj);
                        break;
                    case 404:
                        // Missing extras keep the current coordinates.
                        profile.longitude = data.getDoubleExtra("lbs_longitude", profile.longitude);
                        profile.latitude = data.getDoubleExtra("lbs_latitude", profile.latitude);
                        profile.location = data.getStringExtra("lbs_address");
                        mineLocation.setText(profile.location);
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        if (!hasChanges()) {
            // Returns false when there is nothing to save, so default back handling runs.
            // Otherwise it consumes the press and shows the dialog.
            return false;
        }
        back();
        return true;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }
}
