/*
 * Shows the teacher's own videos as a list backed by local VideoInfoModel rows, and drives new
 * uploads from picking a file through to marking it uploaded. On view creation it shows the cached
 * rows, then asks the server for the list; a successful reply rewrites the stored rows in one
 * transaction and reloads the adapter from the database. Adding a video runs the gallery screen,
 * then the edit-info screen, then saves an UPLOADING row and starts a LetvUploadService upload.
 * Each upload gets a listener tied to that model; on success it registers the video with the
 * server and marks it UPLOADED, and on error it marks it UPLOAD_FAILED. The videoAdapter is the
 * shared state that every database callback, listener and click handler reads or updates, so it
 * must be built in initView before any of them run.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.garreno.letvupload.LetvUploadService;
import com.garreno.letvupload.UploadError;
import com.garreno.letvupload.UploadListener;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.VideoInfoModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its own title bar views through ITitleBar and handles both plain and long clicks on
 * list rows, so one instance serves as listener for the title bar and the list.
 */
public class MyVideoFragment extends Fragment implements ITitleBar, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;

    @InjectView(R.id.video_listview)
    ListView mVideoListView;

    @InjectView(R.id.my_video_btn_add)
    TextView mBtnAddVideo;

    @InjectView(R.id.video_empty_layout)
    LinearLayout mVideoEmptyLayout;

    /**
     * Holds the displayed rows; its count excludes the list header, which is why the size limit
     * and the empty-state check both read it instead of the ListView.
     */
    VideoItemAdapter videoAdapter;

    /**
     * Header row above the items; clicking it opens the gallery only while fewer than eight videos
     * are listed.
     */
    private View headerView;

    private static final String TAG = "MyVideoFragment";

    public MyVideoFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initView creates the adapter that the database load fills. The local
        // load shows cached rows at once, and the server request may later replace them.
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadVideosFromDb();
        requestVideoList();
    }

    private void initView() {
        // Inflated with no parent because the ListView attaches it as a header.
        this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_video_header, null);
        this.headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check counts rows in every upload state. For example, seven rows (even
                // failed ones) still allow another pick, but eight or more show the toast instead.
                if (videoAdapter != null && videoAdapter.getCount() < 8) {
                    VideoGalleryFragment.launch(MyVideoFragment.this, FRAGMENT_REQUEST_SELECT_VIDEO, null);
                } else {
                    AppMethods.showToast("视频内容过多，请精简一部分");
                }

            }
        });
        // Older platform versions refuse addHeaderView after setAdapter, so the header is added
        // first.
        this.mVideoListView.addHeaderView(headerView);
        videoAdapter = new VideoItemAdapter(this);
        this.mVideoListView.setAdapter(videoAdapter);
        this.mVideoListView.setOnItemClickListener(this);
        this.mVideoListView.setOnItemLongClickListener(this);
    }

    /**
     * Stores a freshly parsed server list. deleteUploaded and the saves run in one transaction,
     * because needTransaction returns true. The adapter is then reloaded from the table rather
     * than from this list, so rows that exist only on this device appear alongside the server
     * ones.
     */
    private void saveVideoList(final ArrayList<VideoInfoModel> videoList) {
        // A null list changes nothing, but an empty list still runs deleteUploaded before
        // reloading.
        if (videoList == null) {
            return;
        }
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

            @Override
            public boolean needTransaction() {
                return true;
            }

            @Override
            public Object dbOperation(Object params) {
                VideoInfoModel.deleteUploaded();
                for (VideoInfoModel model : videoList) {
                    model.save();
                }
                return null;
            }

            @Override
            public void onDbOperationFinishInUI(Object params, Object result) {
                loadVideosFromDb();
            }
        });

    }

    /**
     * Copies the JSON array into a sized array and converts each element. For example, a "data"
     * array of three objects yields three models that are saved together. A null array, such as
     * when "data" is missing, leaves the database untouched.
     */
    final void onVideoListReceived(JsonArray videos) {
        if (videos != null) {
            JsonObject[] videoArray = new JsonObject[videos.size()];
            videos.copyTo(videoArray);
            ArrayList<VideoInfoModel> models = new ArrayList<VideoInfoModel>();
            for (JsonObject video : videoArray) {
                models.add(VideoInfoModel.fromJson(video));
            }
            saveVideoList(models);
        }
    }

    @SuppressWarnings("unchecked")
    final void loadVideosFromDb() {
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

            @Override
            public Object dbOperation(Object params) {
                // Newest first by upload time, which matches createVideoRecord putting new rows at
                // the top.
                List<VideoInfoModel> result = new Select().from(VideoInfoModel.class).orderBy("video_upload_time DESC").execute();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    VideoInfoModel model = result.get(i);
                    if (model.uploadState.equals(VideoUploadState.UPLOADING)) {
                        // A row still marked UPLOADING is kept only if the service reports that
                        // path as uploading and accepts a new listener. Because of
                        // short-circuiting, attachListener is tried only when isUploading is true.
                        // Otherwise the row is saved as UPLOAD_FAILED so the user can retry it
                        // from the long-press menu.
                        if (!LetvUploadService.getInstance(AppInfo.getContext()).isUploading(model.localUrl)
                                || !LetvUploadService.getInstance(AppInfo.getContext()).attachListener(model.localUrl, createUploadListener(model))) {
                            model.uploadState = VideoUploadState.UPLOAD_FAILED;
                            model.save();
                            result.set(i, model);
                        }
                    }
                }
                return result;
            }

            @Override
            public void onDbOperationFinishInUI(Object params, Object result) {
                List<VideoInfoModel> models = (List<VideoInfoModel>) result;
                onVideosLoaded(params, models);
            }

            protected void onVideosLoaded(Object params, List<VideoInfoModel> models) {
                Log.d("wenming", "load videoinfo from db list : " + models.toString() + "\tcount : " + models.size());
                // The adapter always mirrors the database, even when it is empty. The empty layout
                // is then recomputed from the adapter count.
                videoAdapter.setModels(models);
                updateEmptyState();
            }

        });
    }

    /**
     * Safe to call from any callback: it does nothing once the fragment has no activity, and
     * otherwise posts the visibility switch through runOnUiThread. An adapter count of zero hides
     * the list and shows the empty layout.
     */
    final void updateEmptyState() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (videoAdapter.getCount() <= 0) {
                    mVideoEmptyLayout.setVisibility(View.VISIBLE);
                    mVideoListView.setVisibility(View.GONE);
                } else {
                    mVideoEmptyLayout.setVisibility(View.GONE);
                    mVideoListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void requestVideoList() {
        // Only a JsonObject that ServiceError accepts as success is used; any other reply is
        // dropped without a message, and the cached rows stay on screen.
        ServiceProvider.getOwnTeacherVideos(new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject obj = (JsonObject) response;
                    if (ServiceError.isSuccess(obj)) {
                        JsonArray videos = obj.getJsonArray("data");
                        onVideoListReceived(videos);
                    }
                }
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup barContainer) {
        // The back icon finishes the whole hosting activity, not just this fragment.
        ImageView backImg = TitleBarUtils.createIconView(context);
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return backImg;
    }

    @Override
    public View createCenterView(Context context, ViewGroup barContainer) {
        TextView titleText = TitleBarUtils.createTitleTextView(context);
        titleText.setText("我的视频");
        return titleText;
    }

    @Override
    public View createRightView(Context context, ViewGroup barContainer) {
        // No right-hand view is shown in the title bar.
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup barContainer) {
    }

    @Override
    public void onRightViewAttached(ViewGroup barContainer) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onViewCreated, so the injected views and the title bar listener are in place
        // when initView uses them.
        View rootView = inflater.inflate(R.layout.video_my_fragment, container, false);
        ButterKnife.inject(this, rootView);
        this.mTitleBar.setTitleBarListener(this);
        return rootView;
    }

    @OnClick(R.id.my_video_btn_add)
    void onAddVideoClick() {
        // Uses the same request code as the header, so onActivityResult treats both the same way;
        // this path does not check the eight-video limit.
        VideoGalleryFragment.launch(this, FRAGMENT_REQUEST_SELECT_VIDEO, null);
    }

    /**
     * The two codes chain: a result for 1000 opens the edit screen under 1001, and a result for
     * 1001 creates the record.
     */
    private static final int FRAGMENT_REQUEST_SELECT_VIDEO = 1000;
    private static final int FRAGMENT_REQUEST_EDIT_VIDEO_INFO = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests this fragment did not start fall through to the default branch and are passed
        // to the superclass.
        switch (requestCode) {
        case FRAGMENT_REQUEST_SELECT_VIDEO:// 选择视频
            if (resultCode == Activity.RESULT_OK && data != null) {
                VideoItem videoItem = (VideoItem) data.getSerializableExtra("video_item");
                if (videoItem != null) {
                    Log.d(TAG, "seletevideo videoitem" + videoItem.toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("video_item", videoItem);
                    TerminalActivity.startFragmentForResult(this, EditVideoUploadInfoFragment.class, bundle, FRAGMENT_REQUEST_EDIT_VIDEO_INFO);
                }
            }
            break;
        case FRAGMENT_REQUEST_EDIT_VIDEO_INFO:
            if (resultCode == Activity.RESULT_OK && data != null) {
                String videoName = data.getStringExtra("video_name");
                String videoCategory = data.getStringExtra("video_category");
                // The edit screen returns the same video item it was given, along with the entered
                // name and category.
                VideoItem videoItem = (VideoItem) data.getSerializableExtra("video_item");
                Log.d(TAG, "edit video info name: " + videoName + " categroy : " + videoCategory + " videoitem :  " + videoItem);
                createVideoRecord(videoName, videoCategory, videoItem);
            }
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * Saves the row before starting the upload, so a later loadVideosFromDb can find it and
     * reattach or fail it. The finish step puts the returned model at the top of the adapter and
     * starts the upload with a listener bound to that same instance, so progress and state changes
     * reach the row on screen.
     */
    private void createVideoRecord(final String videoName, final String category, final VideoItem videoItem) {
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

            @Override
            public Object dbOperation(Object params) {
                VideoInfoModel model = new VideoInfoModel();
                // New rows start as UPLOADING on this device and Processing on the Letv side; the
                // time is the local clock until the server supplies createTime.
                model.uploadState = VideoUploadState.UPLOADING;
                model.videoName = videoName;
                model.videoCategory = category;
                model.uploadTime = System.currentTimeMillis();
                model.localUrl = videoItem.getDataPath();
                model.letvVideoStatus = VideoState.Processing;
                model.save();
                return model;
            }

            @Override
            public void onDbOperationFinishInUI(Object params, Object result) {
                VideoInfoModel model = (VideoInfoModel) result;
                onVideoCreated(params, model);
            }

            private void onVideoCreated(Object params, VideoInfoModel model) {
                videoAdapter.addModelFirst(model);
                updateEmptyState();
                LetvUploadService.getInstance(AppInfo.getContext()).startUpload(model.localUrl, createUploadListener(model));
            }
        });
    }

    /**
     * Chooses how to delete a row based on its upload state.
     */
    private void dispatchVideoAction(final VideoInfoModel model) {
        switch (model.uploadState) {
        case UPLOADING:
        case UPLOAD_PAUSE:
        case UPLOAD_FAILED:
            // These states exist only on this device, so only the local row is deleted, once
            // its upload is stopped.
            LetvUploadService.getInstance(AppInfo.getContext()).stopUpload(model.localUrl);
            deleteVideo(model);
            break;
        case UPLOADED:
            // For uploaded videos the server deletion comes first. The local row and adapter entry
            // are removed only after a successful reply, so after a failed request the row stays
            // visible.
            ServiceProvider.deleteTeacherVideo(model.videoId, new INetResponse() {

                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject obj = (JsonObject) response;
                        if (ServiceError.isSuccess(obj)) {
                            Log.d("wenming", "delete net item : " + model.toString());
                            deleteVideo(model);
                        }
                    }
                }
            });
            break;
        default:
            break;
        }

    }

    /**
     * 删除视频
     */
    private void deleteVideo(final VideoInfoModel model) {
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(model) {

            @Override
            public Object dbOperation(Object params) {
                Log.d("wenming", "delete local item : " + model.toString());
                model.delete();
                return null;
            }

            @Override
            public void onDbOperationFinishInUI(Object params, Object result) {
                onDeleteFinished((VideoInfoModel) params, result);
            }

            protected void onDeleteFinished(VideoInfoModel in, Object result) {
                videoAdapter.removeModel(model);
                updateEmptyState();
            }

        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the header-aware adapter, so the position maps to the
        // right model despite the header row.
        VideoInfoModel model = (VideoInfoModel) parent.getItemAtPosition(position);
        switch (model.uploadState) {
        case UPLOADING:
            break;
        case UPLOAD_PAUSE:
            break;
        case UPLOAD_FAILED:
            break;
        case UPLOADED:
            // Plays only uploaded videos that have a Letv unique id and Normal status, titled
            // category then name, e.g. "Math:Lesson 1". Taps in other states do nothing.
            if (!TextUtils.isEmpty(model.letvVideoUnique) && VideoState.Normal.equals(model.letvVideoStatus)) {
                LetvVideoPlayUtils.playVideo(getActivity(), model.letvVideoUnique, model.videoCategory + ":" + model.videoName);
            }
            break;
        default:
            break;
        }

    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
        final VideoInfoModel model = (VideoInfoModel) parent.getItemAtPosition(position);
        Log.d("wenming", "longclick model " + model.toString() + "\tposition" + position);
        TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
        // Most states get a one-item "delete" menu. Failed uploads get the R.array.video_opt menu,
        // where index 0 retries and index 1 deletes.
        switch (model.uploadState) {
        case UPLOADING:
        case UPLOAD_PAUSE:
        case UPLOADED: {
            TeachDialog dialog = builder.setListItems(new String[] { "删除" }, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dispatchVideoAction(model);

                }

            }).setCancelable(true).setCanceledOnTouchOutside(false).build();
            dialog.show();
        }
            break;
        case UPLOAD_FAILED: {
            TeachDialog dialog = builder.setListItems(getResources().getStringArray(R.array.video_opt), new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                    case 0:// 重新上传
                        // A retry first saves the row as UPLOADING, then restarts the upload with
                        // a fresh listener and redraws the row. State redraws pass 1 to
                        // refreshItem, while progress redraws pass 0.
                        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(model) {

                            @Override
                            public Object dbOperation(Object params) {
                                return markUploading((VideoInfoModel) params);
                            }

                            protected VideoInfoModel markUploading(VideoInfoModel in) {
                                in.uploadState = VideoUploadState.UPLOADING;
                                in.save();
                                return in;
                            }

                            @Override
                            public void onDbOperationFinishInUI(Object params, Object result) {
                                onUploadRestarted((VideoInfoModel) params, (VideoInfoModel) result);
                            }

                            protected void onUploadRestarted(VideoInfoModel oldModel, VideoInfoModel newModel) {
                                LetvUploadService.getInstance(AppInfo.getContext()).startUpload(newModel.localUrl, createUploadListener(newModel));
                                videoAdapter.refreshItem(newModel, 1);
                            }
                        });
                        break;
                    case 1:// 删除视频
                        dispatchVideoAction(model);
                        break;
                    default:
                        break;
                    }

                }
            }).setCanceledOnTouchOutside(false).setCancelable(true).build();
            dialog.show();
        }
            break;
        default:
            return true;
        }
        return true;
    }

    /**
     * 通知自己的服务器上传视频信息
     */
    final void uploadVideoInfo(final VideoInfoModel model) {
        ServiceProvider.addTeacherVideo(model.videoName, model.videoCategory, model.coverUrl, model.videoUrl, model.letvVideoId, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject obj = (JsonObject) response;
                    if (ServiceError.isSuccess(obj)) {
                        final JsonObject data = obj.getJsonObject("data");
                        // Only a successful reply stores the server's teacherVideoId and
                        // createTime and moves the row to UPLOADED. On any other reply the row
                        // keeps its earlier state.
                        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(data) {

                            @Override
                            public Object dbOperation(Object params) {
                                return saveUploadResult((JsonObject) params);
                            }

                            protected Object saveUploadResult(JsonObject data) {
                                model.videoId = data.getNum("teacherVideoId");
                                model.uploadTime = data.getNum("createTime");
                                model.uploadState = VideoUploadState.UPLOADED;
                                model.save();
                                return null;
                            }

                            @Override
                            public void onDbOperationFinishInUI(Object params, Object result) {
                                onUploadResultSaved((JsonObject) params, result);
                            }

                            protected void onUploadResultSaved(JsonObject data, Object result) {
                                videoAdapter.refreshItem(model, 1);
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Each listener mutates the single model it was built for, so the adapter must hold that same
     * instance for refreshItem to show the change.
     */
    public UploadListener createUploadListener(final VideoInfoModel model) {
        return new UploadListener() {

            @Override
            public void onSuccess(final int letvVideoId) {
                Log.d("videostate", "on success" + letvVideoId);
                BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

                    @Override
                    public Object dbOperation(Object params) {
                        // The Letv id is also written as the video and cover URL in string form.
                        // For example, id 12345 gives "12345" for both. The server registration is
                        // then started from within this database step.
                        model.letvVideoId = letvVideoId;
                        model.videoUrl = String.valueOf(letvVideoId);
                        model.coverUrl = String.valueOf(letvVideoId);
                        model.save();
                        uploadVideoInfo(model);
                        return null;
                    }

                    @Override
                    public void onDbOperationFinishInUI(Object params, Object result) {
                    }

                });
            }

            @Override
            public void onProgress(final int progress) {
                Log.d("videostate", "on update" + progress);
                // Progress is posted to the main handler and kept only in memory; it is not saved,
                // so a reload shows the stored state without progress.
                AppInfo.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        model.uploadProgress = progress;
                        videoAdapter.refreshItem(model, 0);
                    }
                });

            }

            @Override
            public void onError(UploadError error) {
                Log.d("videostate", "on failed" + error.message);
                // An upload error saves the row as UPLOAD_FAILED and redraws it, which enables the
                // retry option in the long-press menu.
                BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(model) {

                    @Override
                    public Object dbOperation(Object params) {
                        return markFailed((VideoInfoModel) params);
                    }

                    protected VideoInfoModel markFailed(VideoInfoModel in) {
                        in.uploadState = VideoUploadState.UPLOAD_FAILED;
                        in.save();
                        return in;
                    }

                    @Override
                    public void onDbOperationFinishInUI(Object params, Object result) {
                        onMarkedFailed((VideoInfoModel) params, (VideoInfoModel) result);
                    }

                    protected void onMarkedFailed(VideoInfoModel in, VideoInfoModel result) {
                        videoAdapter.refreshItem(result, 1);
                    }
                });

            }
        };
    }

}
