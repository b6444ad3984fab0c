/*
 * Photo picker screen that shows device images in a grid, can filter them by album, and returns
 * the chosen photos to the caller. onCreate reads arguments from saved state or the intent, wires
 * the views in initViews and starts a LoadImageGalleryTask. The task's listener merges results
 * into galleryItems by date and refreshes the grid, while onStart sets the column count and
 * thumbnail size. The selection lives in selectedPhotos, which the adapters and click listener
 * read and change; updateSelectedCount derives the confirm state, count label and canSelectMore
 * from its size. The album popup switches albums through reloadImages, and confirm packs
 * selectedPhotos into the result extras.
 */
package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.fragment.gallery.AlbumItem;
import com.meltavex.teach.teacher.fragment.gallery.GalleryItem;
import com.meltavex.teach.teacher.fragment.gallery.ImageWorker;
import com.meltavex.teach.teacher.fragment.gallery.LoadImageGalleryTask;
import com.meltavex.teach.teacher.fragment.gallery.LoadImageGalleryTask$LoadImageListener;
import com.meltavex.teach.teacher.fragment.gallery.MultiImageManager;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class GalleryActivity extends BaseActivity {
    /**
     * Upper limit used when the arguments carry no max_count, and after a restore from saved
     * state, which doesn't save one.
     */
    public static int defaultMaxCount = 30;

    protected TextView titleView;
    private View backView;
    TextView confirmView;
    TextView countView;
    LinearLayout emptyView;
    RelativeLayout containerView;
    ProgressDialog loadingDialog;
    GridView gridView = null;
    GalleryActivity$ImageAdapter imageAdapter;
    PopupWindow albumPopup;
    ListView albumList;
    /**
     * Created at field setup; it reads albums only when the list binds, so an empty list at this
     * point is fine.
     */
    GalleryActivity$AlbumAdapter albumAdapter = new GalleryActivity$AlbumAdapter(this);
    /**
     * Replaced with a fresh list whenever a load delivers albums; the adapters read this field on
     * each call.
     */
    ArrayList albums = new ArrayList();
    /**
     * Ids of loaded albums, appended on every load that delivers albums; all-pictures selects this
     * whole list.
     */
    ArrayList albumIds = new ArrayList();
    /**
     * Restored from the "selected_album_id" string list; an empty list on the first load is filled
     * with every album id.
     */
    ArrayList selectedAlbumIds;
    private Bundle extras;
    /**
     * PhotoInfoModel entries in the order they were picked, so an entry's index plus one is the
     * rank shown on its cell.
     */
    ArrayList selectedPhotos = new ArrayList();
    /**
     * Passed to each load task as its excluded photos.
     */
    private ArrayList selectedInfoList = new ArrayList();
    // GalleryItem list of gallery
    LinkedList galleryItems = new LinkedList();
    // 只能选择一个图片
    boolean singlePhoto = false;
    // 如果未达到限制数，则可以继续选择图片
    boolean canSelectMore = true;
    int maxCount;
    // 图片缩略图尺寸
    int thumbnailSize;
    ImageWorker imageWorker;
    private ProgressDialog submitDialog;
    /**
     * Set by the first confirm tap to refuse repeats; cleared again in onResume and after a
     * successful finish.
     */
    AtomicBoolean submitted = new AtomicBoolean(false);
    private GalleryActivity$MediaReceiver mediaReceiver;

    long loadStartTime = 0;
    /**
     * Set in onDestroy so progress callbacks that arrive late don't touch the dialog.
     */
    boolean destroyed = false;
    /**
     * Each callback does its view work through runOnUiThread; the list merging in onLoadFinished
     * happens on the calling thread.
     */
    LoadImageGalleryTask$LoadImageListener loadListener = new LoadImageGalleryTask$LoadImageListener() {
        @Override
        public void onLoadStart() {
            Log.i("zhangsan", "GalleryAcitivity:: onLoadStarted()");
            // Start time kept only to log how long the load took.
            loadStartTime = System.currentTimeMillis();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setMessage(getResources().getString(R.string.load_image_start));
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            });
        }

        @Override
        public void onLoadFinished(ArrayList albumList, LinkedList items) {
            // A null or empty album list leaves the current albums and ids untouched.
            if (albumList != null && albumList.size() > 0) {

                albums = new ArrayList();
                albums.addAll(albumList);

                for (AlbumItem albumItem : (ArrayList<AlbumItem>) albumList) {
                    albumIds.add(albumItem.albumId);
                }

                // An empty stored selection marks the first load, so every album is selected by
                // default.
                if (selectedAlbumIds != null && selectedAlbumIds.size() == 0) { // 表示是第一次加载，默认选择全部
                    selectedAlbumIds.addAll(albumIds);
                }
            }

            // The loader's list is copied so that thumbnail loading and merging work on a list
            // this activity owns.
            LinkedList tmp = new LinkedList();
            tmp.addAll(items);

            // 加载微缩图
            MultiImageManager.loadThumbnailPaths(tmp);

            // 合并新加载的数据
            LinkedList tmpItems = new LinkedList();
            // Existing items are copied and merged with the new batch, and the field is then
            // refilled in place, so any holder of the list object sees the result.
            tmpItems.addAll(galleryItems);
            // This local shadows the field, which is why the lines below qualify the field with
            // GalleryActivity.this.
            LinkedList galleryItems = mergeItems(tmpItems, tmp);

            GalleryActivity.this.galleryItems.clear();
            GalleryActivity.this.galleryItems.addAll(galleryItems);

            Log.i("zhangsan", "GalleryAcitivity:: Load images use "
                    + (System.currentTimeMillis() - loadStartTime) + " ms");

            // Stored in the count field so the UI runnable can read it; updateSelectedCount's
            // parameter of the same name is separate.
            count = GalleryActivity.this.galleryItems.size();
            Log.v("GalleryActivity", "setThumbnailPaths end, current time is "
                    + System.currentTimeMillis() + ", count is " + count);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // With no items the grid is hidden and the empty view is shown instead.
                    if (count <= 0) {
                        gridView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        @Override
        public void onProgress(int max, final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    // The progress value is formatted into the load_image_progress string.
                    String strProgress = getString(R.string.load_image_progress, progress);
                    loadingDialog.setMessage(strProgress);
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            });
        }
    };

    /**
     * Merges two lists that are each ordered newest first by dateTaken into one newest-first list,
     * preferring the left item on equal dates. For example, left [9, 5] and right [7, 3] give [9,
     * 7, 5, 3]. When either list is null or empty, the other list object itself is returned, not a
     * copy.
     */
    private LinkedList mergeItems(LinkedList left, LinkedList right) {
        // 合并两个列表
        if (left == null || left.size() == 0) {
            return right;
        }

        if (right == null || right.size() == 0) {
            return left;
        }

        int i = 0;
        int j = 0;

        LinkedList result = new LinkedList();

        while (i < left.size() && j < right.size()) {
            GalleryItem leftItem = (GalleryItem) left.get(i);
            GalleryItem rightItem = (GalleryItem) right.get(j);
            if (leftItem.getDateTaken() >= rightItem.getDateTaken()) {
                result.add(leftItem);
                i++;
            } else {
                result.add(rightItem);
                j++;
            }
        }

        // One side is used up, so the rest of the other side is appended in its existing order.
        if (i == left.size()) {
            for (int m = j; m < right.size(); ++m) {
                result.add((GalleryItem) right.get(m));
            }
        } else if (j == right.size()) {
            for (int m = i; m < left.size(); ++m) {
                result.add((GalleryItem) left.get(m));
            }
        }

        return result;
    }

    /**
     * Drops every grid item whose url is one of the old album ids, refreshes the header for the
     * unchanged selection, then loads the new albums' photos. Those photos are merged in by date
     * through loadListener. For example, switching from album A to B removes A's items and loads
     * B's. With an empty new list the grid just redraws without the removed items.
     */
    void reloadImages(ArrayList newSelectedAlbumIds,
            ArrayList oldSelectedAlbumIds) {
        if (oldSelectedAlbumIds != null && oldSelectedAlbumIds.size() > 0) {
            // 从galleryItems中清除album的items
            Iterator iter = galleryItems.iterator();
            while (iter.hasNext()) {
                GalleryItem item = (GalleryItem) iter.next();
                if (oldSelectedAlbumIds.contains(item.getUrl())) {
                    iter.remove();
                }
            }
        }

        updateSelectedCount(selectedPhotos.size());

        if (newSelectedAlbumIds != null && newSelectedAlbumIds.size() > 0) {
            LoadImageGalleryTask task = new LoadImageGalleryTask();
            // Album data is not reloaded here, so onLoadFinished keeps the existing album list.
            task.setLoadAlbums(false);
            task.setBucketFilter(2,
                    newSelectedAlbumIds);
            task.setPhotoInfos(selectedPhotos);
            task.setExcludedPhotos(selectedInfoList);
            task.setListener(loadListener);
            task.execute();
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    int count;

    /**
     * Runs on the UI thread because it is reached from load callbacks as well as clicks. The
     * confirm button is enabled for any count above 0. In multi-select mode the count label shows
     * the size, and canSelectMore is true below maxCount: with maxCount 30, a count of 29 allows
     * more and 30 stops further picks. Single mode only toggles the button.
     */
    void updateSelectedCount(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }

                if (!singlePhoto) {
                    if (count > 0) {
                        countView.setText(count + "");
                        countView.setVisibility(View.VISIBLE);

                        if (count < maxCount) {
                            canSelectMore = true;
                        } else {
                            canSelectMore = false;
                        }
                    } else {
                        countView.setVisibility(View.GONE);
                        canSelectMore = true;
                    }
                }
            }
        });
    }

    int lastSelectedPosition = -1;
    int screenHeight;

    /**
     * Linear search by albumId equality; returns -1 when albums is null or no album matches.
     */
    final int findAlbumIndex(String albumId) {
        if (albums != null) {
            for (int i = 0; i < albums.size(); ++i) {
                AlbumItem albumItem = (AlbumItem) albums.get(i);
                if (albumItem.albumId != null
                        && albumItem.albumId.equals(albumId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Walks the view tree depth first, detaching each background drawable's callback and emptying
     * every container. AdapterView subclasses are skipped for emptying because their
     * removeAllViews throws UnsupportedOperationException.
     */
    private final void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    private final void initTitle() {
        // Uses the album name saved by the last album click, with the all-pictures label as the
        // default.
        setTitle(SettingManager.getInstance().getSelectedAlbumName("全部图片"));
    }

    /**
     * With no bundle the screen falls back to single-photo mode and the default limit. Either list
     * missing from the bundle comes back as null; selectedPhotos is replaced with an empty list
     * further down.
     */
    private final void parseArguments(Bundle data) {
        if (data != null) {

            this.extras = data;

            singlePhoto = data.getBoolean("is_single_photo", false);

            selectedPhotos = data.getParcelableArrayList("photo_info_list");
            selectedInfoList = data
                    .getParcelableArrayList("selected_photo_info_list");

            maxCount = data.getInt("max_count", defaultMaxCount);

        } else {

            extras = new Bundle();

            singlePhoto = true;

            maxCount = defaultMaxCount;
        }

        if (selectedPhotos != null) {

            for (int i = 0; i < selectedPhotos.size(); i++) {
                // Each entry's title holds its photo id as a decimal string. A title of "-1" is
                // resolved from the file path and written back, so later id matching uses the
                // store id; a non-numeric title makes parseInt throw.
                int photoId = Integer.parseInt(((PhotoInfoModel) selectedPhotos
                        .get(i)).title);
                String filepath = ((PhotoInfoModel) selectedPhotos.get(i)).filePath;
                if (photoId == -1) {
                    photoId = MultiImageManager.getImageIdByPath(
                            GalleryActivity.this, filepath);
                }
                ((PhotoInfoModel) selectedPhotos.get(i)).title = String
                        .valueOf(photoId);
            }
        } else {
            if (singlePhoto && selectedPhotos != null) {
                int id = MultiImageManager.getImageIdByPath(GalleryActivity.this,
                        ((PhotoInfoModel) selectedPhotos.get(0)).filePath);
                ((PhotoInfoModel) selectedPhotos.get(0)).title = String
                        .valueOf(id);
            } else {
                // Guarantees a non-null selection list for everything that reads it afterwards.
                selectedPhotos = new ArrayList();
            }
        }

        // Album filter saved by the last album click in the popup.
        selectedAlbumIds = Methods.getStringList(this, "selected_album_id");
        Log.i("GalleryActivity", "mSelectAlbumIdList:" + selectedAlbumIds.toString());

    }

    private void initViews() {
        // init event
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first closes an open album popup. Otherwise, with photos selected it asks
                // before discarding; with none it cancels and finishes.
                if (hideAlbumPopup()) {
                    titleView
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    getResources().getDrawable(
                                            R.drawable.icon_arrow_drop_down),
                                    null);
                } else {
                    if (selectedPhotos.size() > 0) {
                        showDiscardDialog();
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            }
        });

        titleView
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.icon_arrow_drop_down),
                        null);
        // The title toggles the album popup, but only opens it once albums have loaded.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumPopup != null) {
                    if (!albumPopup.isShowing()) {
                        if (albums != null && albums.size() > 0) {
                            // The adapter is set each time the popup opens, so the list rebinds to
                            // the current albums.
                            albumList.setAdapter(albumAdapter);
                            // 将arrow_drop_down的icon变为arrow_drop_up
                            titleView.setCompoundDrawablePadding(Methods
                                    .dipToPx(AppInfo.getContext(), 5.0F));
                            titleView
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            null,
                                            getResources().getDrawable(
                                                    R.drawable.icon_arrow_drop_up),
                                            null);
                            // The popup is two thumbnails wide.
                            albumPopup.setWidth(thumbnailSize * 2);
                            int albumHeight = Methods.dipToPx(
                                    AppInfo.getContext(), 60.0F);
                            // Height is 60dp per row, capped at half of the screen height minus
                            // 100dp. At 3 pixels per dp on a 1920 px screen, the cap is (1920 -
                            // 300) / 2 = 810. Five rows would need 900, so they get 810.
                            int maxHeight = (screenHeight - Methods.dipToPx(
                                    AppInfo.getContext(), 100.0F)) / 2;
                            int height = Math.min(albumAdapter.getCount()
                                    * albumHeight, maxHeight);
                            albumPopup.setHeight(height);
                            // The offset centres the popup under the title: half the title width
                            // minus half the popup width.
                            int xPos = titleView.getWidth() / 2
                                    - albumPopup.getWidth() / 2;
                            albumPopup.showAsDropDown(titleView, xPos, 0);
                        }
                    } else {
                        albumPopup.dismiss();
                        titleView
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        getResources().getDrawable(
                                                R.drawable.icon_arrow_drop_down),
                                        null);
                    }
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The storage check comes first; it shows a toast for a missing card or for no
                // space, then leaves the screen without calling finishWithResult.
                if (!MultiImageManager.hasEnoughStorage()) {
                    if (!MultiImageManager.useExternalCache) {
                        AppMethods.showToast(R.string.has_no_sdcard, false, true);
                    } else {
                        AppMethods.showToast(getString(R.string.no_space), false, true);
                    }
                    finish();
                    return;
                }

                if (submitted.get()) {
                    AppMethods.showToast("已经点击确定了，就不要再点了嘛", false, true);
                    return;
                }

                // Set before any further work so a second tap during finishing is refused.
                submitted.set(true);

                // Thumbnail memory is released before the result is handed back.
                RecyclingImageLoader.clearMemoryCache();
                System.gc();

                finishWithResult();
            }
        });

        // One callback is shared by the adapter and the click listener, so every selection change
        // refreshes the header through updateSelectedCount.
        GalleryActivity$SelectPictureCallback callback = new GalleryActivity$SelectPictureCallback() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                updateSelectedCount(selectedCount);
            }
        };
        imageAdapter = new GalleryActivity$ImageAdapter(this, callback);

        gridView.setAdapter(imageAdapter);
        gridView.setSelector(R.drawable.search_item);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the grid closes an open album popup and restores the down arrow.
                if (hideAlbumPopup()) {
                    titleView
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    getResources().getDrawable(
                                            R.drawable.icon_arrow_drop_down),
                                    null);
                }
                return Methods.isTouchInView(containerView, event);
            }
        });
        gridView.setOnItemClickListener(new GalleryActivity$MyOnItemClickListener(this, callback));

        // submitDialog is only dismissed in onDestroy within this screen.
        submitDialog = new ProgressDialog(this);
        submitDialog.setMessage(getResources().getString(
                R.string.prepare_upload));
        submitDialog.setCancelable(false);
        submitDialog.setIndeterminate(true);

        // Created before the first load is started, because the listener's onLoadStart and
        // onProgress show this dialog.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(
                R.string.load_image_start));
        loadingDialog.setCancelable(false);
        loadingDialog.setIndeterminate(true);

        // 先初始化标题栏
        initTitle();

        // The first load uses the stored album filter, leaves photos in selectedPhotos marked as
        // chosen, and excludes selectedInfoList.
        LoadImageGalleryTask task = new LoadImageGalleryTask();
        task.setBucketFilter(2, selectedAlbumIds);
        task.setPhotoInfos(selectedPhotos);
        task.setExcludedPhotos(selectedInfoList);
        task.setListener(loadListener);
        task.execute();

    }

    /**
     * Writes selectedPhotos into the same extras bundle the screen was opened with, so the caller
     * gets its other extras back along with the list. An empty selection returns RESULT_CANCELED
     * instead.
     */
    final void finishWithResult() {

        if (selectedPhotos.size() > 0) {

            Intent data = new Intent();

            extras.putParcelableArrayList("photo_info_list", selectedPhotos);

            data.putExtras(extras);

            setResult(Activity.RESULT_OK, data);

            finish();
            submitted.set(false);
        } else {
            setResult(Activity.RESULT_CANCELED);

            finish();
        }
    }

    /**
     * The right button cancels, clears the selection and finishes; the left button leaves the
     * selection as it is.
     */
    final void showDiscardDialog() {
        new RenrenConceptDialog$Builder(GalleryActivity.this)
                .setMessage(
                        getResources().getString(R.string.discard_selected_msg))
                .setRightButton(
                        getResources().getString(R.string.discard_selected),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(Activity.RESULT_CANCELED);
                                // 清除所选的图片
                                selectedPhotos.clear();
                                finish();
                            }

                        })
                .setLeftButton(
                        getResources().getString(R.string.continue_select),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        }).build().show();
    }

    /**
     * Returns true only when the popup was open and was dismissed here, which callers use to
     * decide whether to restore the down arrow.
     */
    final boolean hideAlbumPopup() {
        boolean result = false;
        if (albumPopup != null) {
            if (albumPopup.isShowing()) {
                albumPopup.dismiss();
                result = true;
            }
        }
        return result;
    }

    /**
     * Resource titles are routed to the header text view instead of the window title.
     */
    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /** Sets the title text. */
    public void setTitle(String title) {
        // titleView must already be found, which onCreate does before initViews calls initTitle.
        titleView.setText(title);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Log.v("GalleryActivity", "onCreate()");

        // The receiver is registered before super.onCreate. The "file" scheme is required because
        // media mount and scanner broadcasts carry file URIs, so a filter without it would match
        // none of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addDataScheme("file");
        mediaReceiver = new GalleryActivity$MediaReceiver(this);
        registerReceiver(mediaReceiver, intentFilter);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);

        backView = findViewById(R.id.headerbar_back_imgv);

        titleView = (TextView) findViewById(R.id.headerbar_title_txtv);

        confirmView = (TextView) findViewById(R.id.headerbar_confirm_btn);

        countView = (TextView) findViewById(R.id.headerbar_count_txtv);

        // Saved state takes priority over the intent. It holds only is_single_photo and
        // photo_info_list, so after a restore max_count falls back to the default.
        if (savedInstanceState != null) {
            parseArguments(savedInstanceState);
        } else {
            final Intent intent = getIntent();
            if (intent != null) {
                parseArguments(intent.getExtras());
            }
        }

        emptyView = (LinearLayout) findViewById(R.id.empty_area);

        gridView = (GridView) findViewById(R.id.photo_gridview);

        containerView = (RelativeLayout) findViewById(R.id.photo_selector_relaty);

        // initViews uses gridView, containerView and the header views found above; the album popup
        // it refers to is built just after it.
        initViews();

        albumList = new ListView(this);
        albumList.setBackgroundResource(R.drawable.dropdown_panel);
        albumList.setPadding(0, Methods.dipToPx(AppInfo.getContext(), 10.0F), 0, 0);
        // 分割线
        albumList.setDivider(getResources().getDrawable(
                R.drawable.dropdown_listitem_divider));
        albumList.setCacheColorHint(0);
        albumList.setFadingEdgeLength(0);
        albumList.setVerticalFadingEdgeEnabled(false);
        albumList.setScrollbarFadingEnabled(false);
        // The popup wraps the album list directly.
        albumPopup = new PopupWindow(albumList);
        // 设置outside_touchable才能响应点击popupWindow以外区域使得popupWindow消失的动作
        albumPopup.setOutsideTouchable(true);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Flag read by the progress callback to skip dialog updates once the screen is gone.
        destroyed = true;
        if (submitDialog != null) {
            submitDialog.dismiss();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (mediaReceiver != null) {
            unregisterReceiver(mediaReceiver);
        }

        // Detaches drawables and empties the layout rooted at the gallery view before the image
        // cache is cleared.
        releaseViews(findViewById(R.id.gallery));

        RecyclingImageLoader.clearMemoryCache();
        System.gc();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // The hardware back key goes through the same path as the header back button, including
        // the popup and discard checks.
        if (keyCode == KeyEvent.KEYCODE_BACK && backView != null) {
            backView.performClick();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (imageWorker != null) {
            imageWorker.setPauseWork(false);
            imageWorker.setExitTasksEarly(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.v("GalleryActivity", "onRestoreInstanceState()");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (imageWorker != null) {
            imageWorker.setExitTasksEarly(false);
        }

        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        // Clears the repeat-tap guard so confirm works again when the screen comes back.
        submitted.set(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode and the current selection are saved; parseArguments reads both back in
        // onCreate.
        outState.putBoolean("is_single_photo", singlePhoto);
        outState.putParcelableArrayList("photo_info_list", selectedPhotos);
        Log.v("GalleryActivity", "onSaveInstanceState()");
    }

    @Override
    protected void onStart() {

        Log.v("GalleryActivity", "onStart()");

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Five columns in landscape and three in portrait, with the 2dp gaps taken off the width.
        // At 3 pixels per dp, a 1080 px portrait width gives (1080 - 12) / 3 = 356, and a 1920 px
        // landscape width gives (1920 - 24) / 5 = 379. Any other orientation keeps the previous
        // size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(5);
            thumbnailSize = (screenWidth - Methods.dipToPx(AppInfo
                    .getContext(), 2.0F) * 4) / 5;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridView.setNumColumns(3);
            thumbnailSize = (screenWidth - Methods.dipToPx(AppInfo
                    .getContext(), 2.0F) * 2) / 3;
        }

        // Refreshes the header for whatever selection was restored or passed in.
        updateSelectedCount(selectedPhotos.size());

        super.onStart();
    }

}
