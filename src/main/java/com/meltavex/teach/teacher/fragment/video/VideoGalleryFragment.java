/*
 * Lets the user pick one video from the device's external media store and returns it to the caller
 * as an activity result. Creating the view starts LoadVideoGalleryTask, which queries MediaStore
 * off the UI thread, fills the shared videoItems and videoIds lists, and then binds them to a
 * VideoSelectAdapter on the grid. Taps on the grid pass a size check before they reach the
 * adapter. The adapter reports the choice back through onItemSelected, and that choice decides
 * whether the Done and Preview buttons are clickable. Done returns the chosen VideoItem with
 * RESULT_OK, and the title bar's left icon returns RESULT_CANCELED.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.AsyncTask;

import java.io.File;
import java.util.LinkedList;

public class VideoGalleryFragment extends BaseFragment implements VideoSelectAdapter.VideoSelectCallback, ITitleBar{

    private static final String TAG = "VideoGalleryActivity";
    /**
     * Argument key holding the path of a video to preselect when the grid is first shown.
     */
    private static final String EXTRA_SELETED_VIDEO_PATH = "selected_video_path";

    VideoSelectAdapter adapter;
    ProgressDialog progressDialog;
    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.gv_video)
    GridView mVideoGridView;
    @InjectView(R.id.btn_share_photo_select_preview)
    TextView mBtnPreview;
    @InjectView(R.id.btn_share_video_select_done)
    TextView mBtnDone;
    LinkedList<Integer> videoIds;
    LinkedList<VideoItem> videoItems;
    String selectedVideoPath;
    /**
     * Current choice: null until the load finishes or the user taps, and set back to null when the
     * adapter reports a deselection.
     */
    VideoItem selectedItem = null;

    /**
     * The result arrives in the caller's onActivityResult under requestCode, and argv may carry
     * EXTRA_SELETED_VIDEO_PATH to preselect a video.
     */
    public static void launch(Fragment caller, int requestCode, Bundle argv) {
        TerminalActivity.startFragmentForResult(caller, VideoGalleryFragment.class, argv,
                requestCode);
    }

    /**
     * The limit is 50 * 1024 * 1024 = 52,428,800 bytes, compared strictly, so a file of exactly
     * that size passes, while one byte more shows the toast and returns false.
     */
    private boolean checkVideoSize(VideoItem selectedItem) {
        if (selectedItem.getSize() > 50 * 1024 * 1024) {
            AppMethods.showToast(getString(R.string.shareCreatorVideoOutOfSize));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Leaves selectedVideoPath null when there are no arguments or the key is absent.
     */
    private void readArguments() {
        Bundle argv = getArguments();
        if (argv != null && argv.containsKey(EXTRA_SELETED_VIDEO_PATH)) {
            selectedVideoPath = argv.getString(EXTRA_SELETED_VIDEO_PATH);
        }
    }

    /**
     * Done and Preview are clickable only while a video is selected; this runs after the view is
     * created, after each adapter callback and after the load completes.
     */
    final void updateButtonsState() {
        if (selectedItem == null) {
            mBtnDone.setClickable(false);
            mBtnPreview.setClickable(false);

        } else {
            mBtnDone.setClickable(true);
            mBtnPreview.setClickable(true);

        }

    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView left = TitleBarUtils.createIconView(context);
        // Backing out through the icon finishes the activity with RESULT_CANCELED and no data.
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();

            }
        });
        return left;
    }

    @Override
    public void onCenterViewAttached(ViewGroup leftView) {
    }

    @Override
    public void onItemSelected(VideoItem selectedItem) {
        // A null value here means the adapter cleared the selection, which makes both buttons
        // unclickable again.
        this.selectedItem = selectedItem;
        if (this.selectedItem != null) {
            Log.d(TAG, "select " + selectedItem.toString());
        } else {
            Log.d(TAG, "cancel select");

        }
        updateButtonsState();

    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView view=TitleBarUtils.createTitleTextView(context);
        view.setText("视频选择");
        return view;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup rightView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_grid,container,false);
        // Views must be injected before the title bar is used, and arguments read before the task
        // starts, because onPostExecute reads selectedVideoPath to preselect.
        ButterKnife.inject(this,view);
        mTitleBar.setTitleBarListener(this);
        readArguments();
        new LoadVideoGalleryTask().execute(new Void[0]);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // selectedItem is still null at this point, so both buttons start unclickable until the
        // load or a tap selects something.
        updateButtonsState();
    }

    @OnClick(R.id.btn_share_photo_select_preview)
    void onPreviewClick(){
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.getDataPath())) {
        }
    }
    @OnClick(R.id.btn_share_video_select_done)
    void onDoneClick(){
        if (selectedItem == null) {
            Log.d(TAG, "seletevideo ondoneclick without data");
        } else {
            Intent intent = new Intent();
            // VideoItem is Serializable, so the whole item travels in the result under the
            // "video_item" key.
            intent.putExtra("video_item", selectedItem);
            getActivity().setResult(Activity.RESULT_OK, intent);
            Log.d(TAG, "seletevideo ondoneclick return");
            getActivity().finish();
        }
    }

    /**
     * onPreExecute builds the query and shows a blocking progress dialog on the UI thread.
     * doInBackground fills the lists off the UI thread. onPostExecute binds the grid and dismisses
     * the dialog, unless the screen has been left meanwhile.
     */
    class LoadVideoGalleryTask extends AsyncTask<Void, Void, Void> {

        private Cursor cursor = null;
        private CursorLoader cursorLoader;

        /**
         * Replaces the fragment's lists with empty ones, so a new task never appends to the
         * results of an earlier load.
         */
        public LoadVideoGalleryTask() {
            videoIds = new LinkedList<>();
            videoItems = new LinkedList<>();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Once the fragment is detached, its activity and views can no longer be used, so
            // binding is skipped.
            if (!isAdded()) {
                return;
            }
            if (videoItems.size() <= 0) {
                Log.d(TAG, "no video");
            }
            adapter = new VideoSelectAdapter(getActivity(), VideoGalleryFragment.this);
            adapter.setItems(videoItems);
            // Restores the selection for the path passed in the arguments, so Done can be used at
            // once when the screen is reopened with a prior choice.
            selectedItem = adapter.findById(selectedVideoPath);
            mVideoGridView.setAdapter(adapter);
            mVideoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VideoItem item = adapter.getItemAt(position);
                    // Oversized videos are never handed to the adapter, so they cannot become the
                    // selection.
                    if (checkVideoSize(item)) {
                        adapter.setSelected(item);
                    }
                }
            });
            mVideoGridView.setSelector(R.color.transparent);
            updateButtonsState();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The query runs synchronously here on the worker thread. A null cursor leaves both
            // lists empty.
            cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int playtimeColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int datetakenColumn = cursor.getColumnIndex("datetaken");
                int bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                int bucketDisplayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int filesizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);

                int count = cursor.getCount();
                Log.d(TAG, "videocursor count: " + count + ",  current time is " + System.currentTimeMillis());
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    int videoId = cursor.getInt(idColumn);
                    String dataPath = cursor.getString(dataColumn);
                    long videoDate = cursor.getLong(datetakenColumn);
                    // A date taken later than the current clock is replaced by -1. For example, a
                    // value one hour ahead of now is stored as -1, while any past value is kept.
                    if (videoDate > System.currentTimeMillis()) {
                        videoDate = -1;
                    }
                    String bucketId = cursor.getString(bucketIdColumn);
                    String bucketName = cursor.getString(bucketDisplayNameColumn);
                    // Rows whose path is null or whose file is no longer on disk are dropped. Both
                    // lists are appended together, so videoItems and videoIds stay index-aligned.
                    if (dataPath != null && new File(dataPath).exists()) {
                        VideoItem video = new VideoItem();
                        video.setId(videoId);
                        video.setDateTaken(videoDate);
                        video.setDataPath(dataPath);
                        video.setPlaytime(cursor.getLong(playtimeColumn));
                        video.setSize(cursor.getLong(filesizeColumn));
                        videoItems.add(video);
                        videoIds.add(videoId);
                    }
                }
                Log.d(TAG, "get info from database end, count is " + videoItems.size());
                // Closed only after every row has been copied into VideoItem objects, since the
                // items keep no reference to the cursor.
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DURATION, "datetaken", MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE
            };
            // With no selection clause, every external video is returned, newest date taken first.
            cursorLoader = new CursorLoader(getActivity(),
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, // Selection args (none).
                    MediaStore.Video.Media.DATE_TAKEN + " desc");
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.share_video_list_refreshing));
            // The user cannot dismiss the dialog; only onPostExecute closes it, after the grid is
            // bound.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
}
