/*
 * Lets the user pick either one photo or up to maxCount photos from device albums and returns the
 * picks to the calling activity. Arguments give the mode, the limit and any earlier picks.
 * onViewCreated starts a LoadImageGalleryTask whose listener merges the loaded items into
 * galleryItems by date and refreshes the grid through the main handler. Tapping the title opens a
 * popup album list, and choosing an album reloads the grid through refreshSelection and stores the
 * chosen ids. Grid taps go through GalleryOnItemClickListener, which edits selectedPhotos and the
 * per-album counts, then calls updateSelectCount to set the Done button and the limit flag.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.utils.ImageUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class GalleryFragment extends SmartFragment implements AlbumAdapter.ISelectAlbumListener{

    /**
     * Argument keys; PHOTO_INFO_LIST is also the extras key of the result that clickDoneTv
     * returns.
     */
    private static final String PHOTO_INFO_LIST = "photo_info_list";
    private static final String MAX_COUNT = "max_count";
    private static final String IS_SINGLE_PHOTO = "is_single_photo";

    /**
     * Public and mutable; it supplies the initial maxCount and the fallback when the arguments
     * carry no MAX_COUNT.
     */
    public static int defaultMaxCount = 9;

    @InjectView(R.id.title_left_iv)
    ImageView mTitleLeftIv;

    @InjectView(R.id.title_middle_tv)
    TextView mTitleMiddleTv;

    @InjectView(R.id.gallery_done_tv)
    TextView mGalleryDoneTv;

    @InjectView(R.id.gallery_select_count_tv)
    TextView mGallerySelectCountTv;

    //当前没有图片布局
    @InjectView(R.id.gallery_no_picture_ll)
    LinearLayout mGalleryNoPictureLl;

    @InjectView(R.id.gallery_image_gv)
    GridView mGalleryImageGv;

    @InjectView(R.id.gallery_fl)
    FrameLayout mGalleryFl;

    private PopupWindow albumPopup;

    ProgressDialog progressDialog;

    /**
     * PhotoInfoModel entries in the order they were picked; an entry's index plus one is the
     * number drawn on its grid cell.
     */
    ArrayList selectedPhotos = new ArrayList();

    /**
     * Read from stored settings in readArguments; when a load finds it empty, it is filled with
     * every album id, which means all albums.
     */
    ArrayList selectedAlbumIds;

    private ArrayList selectedPhotoIds = new ArrayList();

    /**
     * Snapshot of the photos passed in, which back() compares against to decide whether to ask
     * before leaving.
     */
    private ArrayList initialPhotos = new ArrayList();

    /**
     * Grid contents, which mergeByDate keeps newest first; the adapter and the click listener
     * index into this list by grid position.
     */
    LinkedList galleryItems = new LinkedList();

    private AlbumAdapter albumAdapter = new AlbumAdapter();

    ArrayList albumItems = new ArrayList();

    /**
     * Ids gathered from each album load; the all-pictures entry of the album list selects all of
     * them.
     */
    ArrayList albumIds = new ArrayList();

    ImageAdapter imageAdapter;

    private MediaReceiver mediaReceiver;

    //单张图片选择标志
    boolean singlePhoto = false;
    //多张图片选择标志
    boolean canSelectMore = true;

    /**
     * In multi mode updateSelectCount clears canSelectMore once the count reaches this value.
     */
    int maxCount = defaultMaxCount;

    /**
     * Set by the first accepted Done tap so later taps only toast; onResume clears it.
     */
    private AtomicBoolean confirmed = new AtomicBoolean(false);

    private ListView albumListView;

    /**
     * A third of the screen's short side less 4dp; the album popup is two of these wide.
     */
    private int itemWidth;

    /**
     * Callbacks from LoadImageGalleryTask; progressDialog must exist before a task runs, since
     * onLoadStart uses it without a null check.
     */
    LoadImageGalleryTask$LoadImageListener loadListener = new LoadImageGalleryTask$LoadImageListener() {

        @Override
        public void onLoadStart() {
            // Posting keeps all dialog and view changes on the main thread, whichever thread calls
            // the listener.
            AppInfo.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    progressDialog.setMessage(getResources().getString(R.string.gallery_loading_picture));
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            });
        }

        @Override
        public void onProgress(int percent, final int total) {
            AppInfo.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    // getResources throws once the fragment is detached, so late progress reports
                    // are dropped.
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.setMessage(getResources().getString(R.string.gallery_found_pictures, total));
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            });
        }

        // Replaces albumItems only when albums came back, so a reload that skips albums keeps the
        // old list. Merges the new images into the grid and shows either the grid or the empty
        // layout.
        public void onLoadFinished(ArrayList album, LinkedList images) {
            if (album != null && album.size() > 0) {
                albumItems = new ArrayList();
                albumItems.addAll(album);
                for (AlbumItem item : (ArrayList<AlbumItem>) album) {
                    albumIds.add(item.albumId);
                }
                // A null list is left alone; only an existing empty list means no stored choice
                // and becomes every album.
                if (selectedAlbumIds != null && selectedAlbumIds.size() == 0) {
                    selectedAlbumIds.addAll(albumIds);
                }
            }
            LinkedList paths = new LinkedList();
            paths.addAll(images);
            MultiImageManager.loadThumbnailPaths(paths);
            // Works on copies because mergeByDate can return one of its arguments itself; if that
            // were galleryItems, the clear below would empty the result before addAll.
            LinkedList prev = new LinkedList();
            prev.addAll(galleryItems);
            LinkedList result = mergeByDate(prev, paths);
            galleryItems.clear();
            galleryItems.addAll(result);
            // Captured now so the posted UI step tests the size from this merge.
            final int size = galleryItems.size();
            AppInfo.getMainHandler().post(new Runnable() {

                @Override
                public final void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (size <= 0) {
                        mGalleryImageGv.setVisibility(View.GONE);
                        mGalleryNoPictureLl.setVisibility(View.VISIBLE);
                    } else {
                        mGalleryNoPictureLl.setVisibility(View.GONE);
                        mGalleryImageGv.setVisibility(View.VISIBLE);
                        if (imageAdapter != null) {
                            imageAdapter.setItems(galleryItems);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    /**
     * Grid index of the photo picked in single mode, so the next pick can uncheck it; -1 means
     * none.
     */
    int singleSelectedPosition = -1;

    /**
     * Drops grid items whose URL appears in lastAlbumId, then either starts a load limited to
     * newAlbumIds, whose listener merges and redraws, or only redraws when there is nothing new to
     * load.
     */
    private void refreshSelection(ArrayList newAlbumIds, ArrayList lastAlbumId) {
        if (lastAlbumId != null && lastAlbumId.size() > 0) {
            Iterator iterator = galleryItems.iterator();

            while (iterator.hasNext()) {
                GalleryItem item = (GalleryItem) iterator.next();
                if (lastAlbumId.contains(item.getUrl())) {
                    iterator.remove();
                }
            }
        }
        updateSelectCount(selectedPhotos.size());
        if (newAlbumIds != null && newAlbumIds.size() > 0) {
            LoadImageGalleryTask task = new LoadImageGalleryTask();
            task.setLoadAlbums(false);
            // The task skips the current picks and gets selectedPhotos to match them against.
            task.setBucketFilter(0x2, newAlbumIds);
            task.setPhotoInfos(selectedPhotos);
            task.setExcludedPhotos(selectedPhotoIds);
            task.setListener(loadListener);
            task.execute(new Void[0]);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The argument is the selection count, not a grid position. Done is enabled for any count
     * above zero; the badge and canSelectMore change only in multi mode.
     */
    final void updateSelectCount(final int position) {
        AppInfo.getMainHandler().post(new Runnable() {

            public final void run() {
                if (position > 0) {
                    mGalleryDoneTv.setEnabled(true);
                } else {
                    mGalleryDoneTv.setEnabled(false);
                }
                if (!singlePhoto) {
                    if (position > 0) {
                        mGallerySelectCountTv.setText(String.valueOf(position));
                        mGallerySelectCountTv.setVisibility(View.VISIBLE);
                        // With maxCount 9, a count of 8 leaves selection open and a count of 9
                        // closes it.
                        canSelectMore = position >= maxCount ? false : true;
                    } else {
                        mGallerySelectCountTv.setVisibility(View.GONE);
                        canSelectMore = true;
                    }
                }
            }
        });
    }

    /**
     * Merges two lists sorted newest first by date taken, taking from list1 on equal dates. For
     * list1 dates [9,5] and list2 [7,5] it yields 9, 7, list1's 5, then list2's 5. If either list
     * is null or empty it returns the other list itself, not a copy.
     */
    final LinkedList mergeByDate(LinkedList list1, LinkedList list2) {
        LinkedList result;
        if (list1 != null && list1.size() != 0) {
            if (list2 != null && list2.size() != 0) {
                int i = 0;
                int j = 0;
                result = new LinkedList();
                for (j = 0; j < list1.size() && i < list2.size(); ) {
                    GalleryItem g1 = (GalleryItem) list1.get(j);
                    GalleryItem g2 = (GalleryItem) list2.get(i);
                    if (g1.getDateTaken() >= g2.getDateTaken()) {
                        result.add(g1);
                        j++;
                    } else {
                        result.add(g2);
                        i++;
                    }
                }
                // Exactly one list is used up when the loop stops, so only its partner's tail is
                // appended.
                if (j == list1.size()) {
                    for (; i < list2.size(); i++) {
                        result.add(list2.get(i));
                    }
                } else if (i == list2.size()) {
                    for (; j < list1.size(); j++) {
                        result.add(list1.get(j));
                    }
                }
            } else {
                result = list1;
            }
        } else {
            result = list2;
        }
        return result;
    }

    /**
     * The first back press only closes an open album popup. Otherwise it leaves with
     * RESULT_CANCELED when the selection still matches the initial one, and asks first when it
     * does not.
     */
    private void back() {
        if (dismissAlbumPopup()) {
            mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.navbar_arrow_down_light_normal), null);
        } else {
            boolean flag = false;
            // Equal sizes and every initial photo found by equals counts as unchanged; order is
            // ignored.
            if (initialPhotos.size() == selectedPhotos.size()) {
                flag = true;
                for (Object initialPhoto : initialPhotos) {
                    PhotoInfoModel photoInfoModel = (PhotoInfoModel) initialPhoto;
                    boolean contains = false;
                    for (Object selectedPhoto : selectedPhotos) {
                        PhotoInfoModel model = (PhotoInfoModel) selectedPhoto;
                        if (model.equals(photoInfoModel)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        flag = false;
                        break;
                    }
                }
            }
            if (!flag) {
                showExitDialog();
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        }
    }

    /**
     * Linear search of albumItems; returns -1 when the id is not found or the list is null.
     */
    final int indexOfAlbum(String albumId) {
        if (albumItems != null) {
            for (int i = 0; i < albumItems.size(); i++) {
                AlbumItem item = (AlbumItem) albumItems.get(i);
                if (item.albumId != null && item.albumId.equals(albumId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Detaches background drawables' callbacks throughout the tree and empties each group.
     * AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
     */
    private void releaseViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if ((view instanceof ViewGroup)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                releaseViewTree(child);
            }
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /**
     * Without arguments the defaults stay: multi mode, no initial picks and defaultMaxCount.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            singlePhoto = arguments.getBoolean(IS_SINGLE_PHOTO, false);
            selectedPhotos = arguments.getParcelableArrayList(PHOTO_INFO_LIST);
            // Copied, so later edits to selectedPhotos leave the snapshot as it was.
            initialPhotos = new ArrayList(selectedPhotos);
            maxCount = arguments.getInt(MAX_COUNT, defaultMaxCount);
        }
        selectedAlbumIds = Methods.getStringList(getActivity(),
                "selected_album_id");
    }

    /**
     * The discard button clears the selection and finishes cancelled; the cancel button only
     * closes the dialog.
     */
    private void showExitDialog() {
        new TeachDialog.Builder(getActivity())
                .setMessageResId(R.string.gallery_exit_without_save_warning)
                .setRightButtonResId(R.string.gallery_discard, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        selectedPhotos.clear();
                        getActivity().finish();
                    }
                })
                .setLeftButtonResId(R.string.gallery_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Returns true only if a visible popup was closed, so callers reset the title arrow just then.
     */
    final boolean dismissAlbumPopup() {
        boolean result = false;
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
            result = true;
        }
        return result;
    }

    /**
     * Position 0 is the all-pictures entry, taken only when at most one album is selected now. Any
     * other entry is taken unless it is already the sole selection. A taken choice swaps the grid
     * contents, stores the ids and the title, and the popup always closes.
     */
    @Override
    public void onAlbumSelected(AlbumItem item, int position) {
        ArrayList nowAlbumIds = new ArrayList();
        ArrayList lastAlbumIds = new ArrayList();
        if (position == 0) {
            if (selectedAlbumIds == null || selectedAlbumIds.size() <= 1) {
                nowAlbumIds.addAll(albumIds);
                lastAlbumIds.addAll(selectedAlbumIds);
                refreshSelection(nowAlbumIds, lastAlbumIds);
                selectedAlbumIds = nowAlbumIds;
                Methods.saveStringList(getActivity(), "selected_album_id", nowAlbumIds, true);
                setTitle("全部图片");
                SettingManager.getInstance().setSelectedAlbumName("全部图片");
            }

        } else if (item == null || selectedAlbumIds == null
                || selectedAlbumIds.size() != 1 || !item.albumId.equals(selectedAlbumIds.get(0))) {

            // An item that is null falls through to the dismissal below unchanged.
            if (item != null) {
                nowAlbumIds.add(item.albumId);
                lastAlbumIds.addAll(selectedAlbumIds);
                refreshSelection(nowAlbumIds, lastAlbumIds);
                selectedAlbumIds = nowAlbumIds;
                Methods.saveStringList(getActivity(), "selected_album_id", nowAlbumIds, true);
                setTitle(item.title);
                SettingManager.getInstance().setSelectedAlbumName(item.title);
            }
        }
        // Closes the popup and resets the arrow, including when the tapped entry was already
        // selected.
        dismissAlbumPopup();
        mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.navbar_arrow_down_light_normal), null);
    }


    /**
     * Reports whether a position lies within six cells of the visible range, which is stretched to
     * at least position 15. With rows 0 to 8 visible, positions 0 to 20 count as near; a hidden
     * grid reports nothing as near.
     */
    public boolean isPositionNearVisible(int position) {
        if (mGalleryImageGv == null) {
            return false;
        }
        int i;
        int j = mGalleryImageGv.getFirstVisiblePosition();
        int k = mGalleryImageGv.getLastVisiblePosition();
        if (k < 15) {
            k = 15;
        }
        if (mGalleryImageGv.getVisibility() == View.VISIBLE) {
            i = position > j - 6 && position < k + 6 ? 1 : 0;
        } else {
            i = 0;
        }
        return i == 1;
    }

    public int indexOfPhoto(String filePath) {
        return ImageUtil.indexOfPhoto(filePath, selectedPhotos);
    }

    @Override
    public boolean onBackPressed() {
        back();
        return true;
    }

    /**
     * Registered here and unregistered in onDestroy, so the receiver covers the fragment's whole
     * life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry file: URIs, and without this scheme the filter would not match
        // them.
        filter.addDataScheme("file");
        mediaReceiver = new MediaReceiver(this);
        getActivity().registerReceiver(mediaReceiver, filter);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid's adapter is set in onViewCreated, so every field created here must be in place
        // before that runs.
        View view = inflater.inflate(R.layout.gallery_fragment, null);
        ButterKnife.inject(this, view);
        mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.navbar_arrow_down_light_normal), null);
        mGalleryImageGv.setNumColumns(3);
        imageAdapter = new ImageAdapter(this, singlePhoto);
        // If 2dp were 4px on a 1080px short side, this gives (1080 - 8) / 3 = 357px, and the popup
        // would be 714px wide.
        itemWidth = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 2) * 2) / 3;
        albumListView = new ListView(getActivity());
        albumListView.setBackgroundResource(R.drawable.bg_alert_album);
        albumListView.setPadding(0, Methods.dipToPx(AppInfo.getContext(), 10), 0, 0);
        albumListView.setDivider(this.getResources().getDrawable(R.drawable.gallery_list_divider));
        albumListView.setCacheColorHint(0x00000000);
        albumListView.setFadingEdgeLength(0);
        albumListView.setVerticalFadingEdgeEnabled(false);
        albumListView.setScrollbarFadingEnabled(false);
        // The list becomes the popup's content; clickMiddleTv sets its adapter and size each time
        // it opens.
        albumPopup = new PopupWindow(albumListView);
        albumPopup.setOutsideTouchable(true);
        return view;
    }

    /**
     * Releases the view tree and clears the shared image memory cache after unregistering the
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mediaReceiver != null) {
            getActivity().unregisterReceiver(mediaReceiver);
        }
        releaseViewTree(mGalleryFl);
        RecyclingImageLoader.clearMemoryCache();
        System.gc();
    }

    /**
     * The worker is unpaused and told to end its tasks early; onResume clears that flag again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (imageAdapter != null && imageAdapter.imageWorker != null) {
            imageAdapter.imageWorker.setPauseWork(false);
            imageAdapter.imageWorker.setExitTasksEarly(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
            if (imageAdapter.imageWorker != null) {
                imageAdapter.imageWorker.setExitTasksEarly(false);
            }
        }
        // Cleared so Done works again after returning to this screen.
        confirmed.set(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGalleryImageGv.setAdapter(imageAdapter);
        mGalleryImageGv.setSelector(R.color.transparent);
        // Returning false lets the grid still scroll and get item clicks after a touch closes the
        // popup.
        mGalleryImageGv.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionevent) {
                if (dismissAlbumPopup()) {
                    mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.navbar_arrow_down_light_normal), null);
                }
                return false;
            }
        });

        mGalleryImageGv.setOnItemClickListener(new GalleryOnItemClickListener(this));

        // Created before the load starts, because the listener shows and updates this dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.gallery_loading_picture));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        setTitle(SettingManager.getInstance().getSelectedAlbumName("全部图片"));
        LoadImageGalleryTask loadImageGalleryTask = new LoadImageGalleryTask();
        // Unlike refreshSelection, this first load leaves album loading at the task's setting, so
        // it can fill albumItems.
        loadImageGalleryTask.setBucketFilter(0x2, selectedAlbumIds);
        loadImageGalleryTask.setPhotoInfos(selectedPhotos);
        loadImageGalleryTask.setExcludedPhotos(selectedPhotoIds);
        loadImageGalleryTask.setListener(loadListener);
        loadImageGalleryTask.execute(new Void[0]);
        // Sets Done and the badge for the photos passed in before any tap.
        updateSelectCount(selectedPhotos.size());
    }

    public void setTitle(String title) {
        mTitleMiddleTv.setText(title);
    }

    @OnClick(R.id.title_left_iv)
    protected void clickLeftIv() {
        back();
    }

    @OnClick(R.id.title_middle_tv)
    protected void clickMiddleTv() {
        // Toggles the album popup; it opens only once albums have loaded.
        if (albumPopup != null) {
            if (!albumPopup.isShowing()) {
                if (albumItems != null && albumItems.size() > 0) {
                    albumAdapter.setItems(albumItems);
                    albumAdapter.setSelectListener(this);
                    albumListView.setAdapter(albumAdapter);
                    mTitleMiddleTv.setCompoundDrawablePadding(Methods.dipToPx(AppInfo.getContext(), 5));
                    mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.navbar_arrow_down_light_active), null);
                    albumPopup.setWidth(itemWidth * 2);
                    // Each row is allowed 60dp, capped at half of the long side less 100dp. For
                    // five albums at 120px a row and a 1920px long side with 100dp at 200px, the
                    // result is min(600, 860) = 600.
                    int hopeHeight = Math.min(
                            albumAdapter.getCount() * Methods.dipToPx(AppInfo.getContext(), 60),
                            (AppInfo.longSide - Methods.dipToPx(AppInfo.getContext(), 100)) / 2);
                    albumPopup.setHeight(hopeHeight);
                    // The x offset centres the popup under the title.
                    albumPopup.showAsDropDown(mTitleMiddleTv, mTitleMiddleTv.getWidth() / 2 - albumPopup.getWidth() / 2, 0);
                }
            } else {
                albumPopup.dismiss();
                mTitleMiddleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.navbar_arrow_down_light_normal), null);
            }
        }
    }


    /**
     * The storage check comes before the double-tap guard, so low storage finishes the activity
     * without returning any result.
     */
    @OnClick(R.id.gallery_done_tv)
    protected void clickDoneTv() {
        if (!MultiImageManager.hasEnoughStorage()) {
            if (!MultiImageManager.useExternalCache)
                AppMethods.showToast(R.string.gallery_no_enough_memory, false, true);
            else {
                AppMethods.showToast(getString(R.string.gallery_no_enough_sdcard), false, true);
            }
            getActivity().finish();
        } else if (confirmed.get()) {
            AppMethods.showToast("已经点击确定了，就不要再点了嘛", false, true);
        } else {
            confirmed.set(true);
            RecyclingImageLoader.clearMemoryCache();
            System.gc();
            // An empty selection is returned as a cancel, not as an empty list.
            if (selectedPhotos.size() <= 0) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            } else {
                Intent i = new Intent();
                Bundle args = new Bundle();
                args.putParcelableArrayList(PHOTO_INFO_LIST, selectedPhotos);
                i.putExtras(args);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }
        }
    }

    /**
     * Redraws the grid when a media scan finishes, and warns when external storage is ejected and
     * no longer mounted.
     */
    class MediaReceiver extends BroadcastReceiver {

        final GalleryFragment fragment;

        MediaReceiver(GalleryFragment f) {
            super();
            fragment = f;
        }

        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
                if (fragment.imageAdapter != null) {
                    fragment.imageAdapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT) &&
                    !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AppMethods.showToast(R.string.gallery_sdcard_unmount_warning, true, true);
            }
        }
    }

    /**
     * Toggles the tapped photo in selectedPhotos, keeps the per-album count and the cell badge in
     * step, then updates the count display.
     */
    class GalleryOnItemClickListener implements AdapterView.OnItemClickListener {

        final GalleryFragment fragment;

        GalleryOnItemClickListener(GalleryFragment f) {
            super();
            fragment = f;
        }

        @Override
        public void onItemClick(AdapterView adapterView, View view, int index, long id) {
            ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) view.getTag();
            // Guards against grid positions outside galleryItems, which can change size while a
            // load merges.
            if (index < 0 || index >= fragment.galleryItems.size()) {
                return;
            }
            GalleryItem item = (GalleryItem) fragment.galleryItems.get(index);
            String imageId = String.valueOf(item.getId());
            ImageView checkboxView = holder.selectIcon;
            // A select icon whose id is -1 is treated like a thumbnail not yet shown, and the tap
            // only toasts.
            if (checkboxView.getId() == -1) {
                AppMethods.showToast(fragment.getString(R.string.gallery_image_loading), false, true);
            } else {
                if (holder.thumbnail.getDrawable() == null) {
                    //拿回来的缩略图没有的话，点击事件也没有
                    AppMethods.showToast(fragment.getString(R.string.gallery_image_loading), false, true);
                    return;
                }
                String filePath = item.getUrl();
                // Looked up by the item's URL, so the album count changes only when that matches
                // an album id.
                int albumIndex = fragment.indexOfAlbum(filePath);
                if (item.isChecked()) {
                    int dataIndex = fragment.indexOfPhoto(imageId);
                    // In single mode a tap on the picked photo leaves the selection as it is.
                    if (!fragment.singlePhoto && dataIndex >= 0) {
                        boolean clickImageWasLast;
                        // With picks [A,B,C], removing C only resets C's cell; removing B shifts
                        // C's number from 3 to 2, so the whole grid redraws.
                        if (dataIndex + 1 == fragment.selectedPhotos.size()) {
                            clickImageWasLast = true;
                        } else {
                            clickImageWasLast = false;
                        }
                        Methods.removeListItem(fragment.selectedPhotos, dataIndex);
                        item.setChecked(false);
                        //判断点击的下标是不是选中的最后一个图片的下标
                        if (clickImageWasLast) {
                            checkboxView.setImageResource(R.drawable.hiding);
                            checkboxView.setVisibility(View.VISIBLE);
                            holder.numberText.setVisibility(View.GONE);
                            if (holder.badge.getVisibility() == View.VISIBLE) {
                                holder.badge.setVisibility(View.GONE);
                            }
                        } else {
                            //刷新UI 更改选中的数
                            fragment.imageAdapter.notifyDataSetChanged();
                        }
                    }
                    if (albumIndex >= 0 && albumIndex < fragment.albumItems.size()) {
                        if (!fragment.singlePhoto) {
                            ((AlbumItem) fragment.albumItems.get(albumIndex)).decrementSelected();
                        } else {
                            ((AlbumItem) fragment.albumItems.get(albumIndex)).selectedCount = 1;
                        }
                    }
                } else if (fragment.canSelectMore) {
                    // Single mode replaces the earlier pick and unchecks the grid item stored at
                    // singleSelectedPosition.
                    if (fragment.singlePhoto) {
                        fragment.selectedPhotos.clear();
                        if (fragment.singleSelectedPosition >= 0
                                && fragment.singleSelectedPosition < fragment.galleryItems.size()) {
                            GalleryItem g2 = (GalleryItem) fragment.galleryItems.get(fragment.singleSelectedPosition);
                            g2.setChecked(false);
                            if (fragment.imageAdapter != null) {
                                fragment.imageAdapter.notifyDataSetChanged();
                            }
                        }
                        fragment.singleSelectedPosition = index;
                    }
                    //把选择的相片添加到集合中
                    PhotoInfoModel model = new PhotoInfoModel(imageId, item.getFilePath());
                    model.thumbnailPath = item.getUrl();
                    // The new size is the photo's order number shown on its cell.
                    fragment.selectedPhotos.add(model);
                    holder.selectIcon.setVisibility(View.GONE);
                    //刷新UI 更改选中的数量
                    holder.numberText.setText(String.valueOf(fragment.selectedPhotos.size()));
                    holder.numberText.setVisibility(View.VISIBLE);
                    if (holder.badge.getVisibility() == View.GONE) {
                        holder.badge.setVisibility(View.VISIBLE);
                    }
                    item.setChecked(true);
                    if (albumIndex >= 0 && albumIndex < fragment.albumItems.size()) {
                        if (fragment.singlePhoto) {
                            ((AlbumItem) fragment.albumItems.get(albumIndex)).selectedCount = 1;
                        } else {
                            ((AlbumItem) fragment.albumItems.get(albumIndex)).incrementSelected();
                        }
                    }
                } else {
                    //选择超过限制就提示用户
                    AppMethods.showToast(String.format(fragment.getString(R.string.gallery_too_many_pictures), fragment.maxCount), false, true);
                }
                // Runs for both picks and removals, so the Done state and canSelectMore follow the
                // new count.
                fragment.updateSelectCount(fragment.selectedPhotos.size());
            }
        }
    }
}
