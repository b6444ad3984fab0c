/*
 * Feeds the album drop-down list in GalleryActivity. Row 0 is an extra "all pictures" entry whose
 * count is the sum of every album's imageCount, and each later row maps to activity.albums at
 * position minus one. Clicking a row builds a new list of selected album ids and hands it, with
 * the old list, to activity.reloadImages. It then stores the new list under "selected_album_id",
 * retitles the screen, closes the popup and puts back the down arrow. All state it reads and
 * writes belongs to the owning activity.
 */
package com.meltavex.teach.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.gallery.AlbumItem;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;

import java.util.ArrayList;

class GalleryActivity$AlbumAdapter extends BaseAdapter {

    final GalleryActivity activity;

    GalleryActivity$AlbumAdapter(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One row per album plus the leading all-pictures row, so 3 albums give 4 rows; a null
        // album list gives no rows at all.
        return activity.albums == null ? 0 : activity.albums.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no album behind it, so it yields null; row n yields albums[n - 1].
        return activity.albums == null || position == 0 ? null : activity.albums
                .get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        View v = null;

        GalleryActivity$AlbumHolder holder = null;

        // With a null album list nothing is inflated and null is returned, which matches the zero
        // count getCount reports in that case.
        if (activity.albums != null) {

            // A recycled row keeps its holder in the tag, so only new rows pay for inflating and
            // finding the two text views.
            if (convertView == null) {
                v = View.inflate(activity, R.layout.album_item, null);
                holder = new GalleryActivity$AlbumHolder();
                holder.titleView = (TextView) v
                        .findViewById(R.id.album_title);
                holder.countView = (TextView) v
                        .findViewById(R.id.album_image_count);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (GalleryActivity$AlbumHolder) convertView.getTag();
            }

            AlbumItem a = null;
            // Album index shifted by one because row 0 is the synthetic all-pictures entry.
            int position_of_albums = position - 1;

            if (position == 0) {
                // 显示所有图片，title显示为“全部图片”
                holder.titleView.setText("全部图片");
                // count显示所有album的count之和
                int count = 0;
                // The count is summed on every bind; albums with 10, 5 and 2 images show 17.
                for (AlbumItem albumItem : (ArrayList<AlbumItem>) activity.albums) {
                    count += albumItem.imageCount;
                }

                holder.countView.setText(count + "");
            } else {
                a = (AlbumItem) activity.albums.get(position_of_albums);

                holder.titleView.setText(a.title);

                holder.countView.setText(a.imageCount + "");
            }

            // Final copy for the click listener; it stays null for row 0.
            final AlbumItem album = a;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 新选择的album列表
                    ArrayList albumIdsOfNewSel = new ArrayList();
                    // 原来选择的album列表
                    ArrayList albumIdsOfOldSel = new ArrayList();

                    if (position == 0) { // 选择“所有图片”
                        // All-pictures reloads only when zero or one album is selected now; a
                        // selection of two or more albums is treated as already showing
                        // everything, so the click just closes the popup.
                        if (activity.selectedAlbumIds == null
                                || activity.selectedAlbumIds.size() <= 1) {

                            // 添加所有album的id
                            albumIdsOfNewSel.addAll(activity.albumIds);

                            // 原来选择的album列表
                            albumIdsOfOldSel
                                    .addAll(activity.selectedAlbumIds);

                            // The old list goes in separately because reloadImages first drops the
                            // grid items of those albums before it loads the new ones.
                            activity.reloadImages(albumIdsOfNewSel,
                                    albumIdsOfOldSel);

                            // 更新选择的albumIds
                            activity.selectedAlbumIds = albumIdsOfNewSel;

                            // 保存选择的album列表
                            Methods.saveStringList(activity,
                                    "selected_album_id",
                                    albumIdsOfNewSel, true);

                            activity.setTitle("全部图片");
                            // initTitle reads this name back, so the title survives into the next
                            // launch.
                            SettingManager.getInstance()
                                    .setSelectedAlbumName("全部图片");
                        }
                    } else {
                        // Reloads unless the clicked album is already the one and only selected
                        // album, matched against element 0 of selectedAlbumIds.
                        if (album == null
                                || activity.selectedAlbumIds == null
                                || activity.selectedAlbumIds.size() != 1
                                || album.albumId != activity.selectedAlbumIds
                                        .get(0)) { // 处理只选择了一个album且和当前选择的不同的情况
                            albumIdsOfNewSel.add(album.albumId);

                            // 原来选择的album列表
                            albumIdsOfOldSel
                                    .addAll(activity.selectedAlbumIds);

                            activity.reloadImages(albumIdsOfNewSel,
                                    albumIdsOfOldSel);

                            // 更新选择的albumIds
                            activity.selectedAlbumIds = albumIdsOfNewSel;

                            // 保存选择的album列表
                            Methods.saveStringList(activity,
                                    "selected_album_id",
                                    albumIdsOfNewSel, true);
                            activity.setTitle(album.title);
                            SettingManager.getInstance()
                                    .setSelectedAlbumName(album.title);
                        }
                    }

                    // Runs after every click, including ones that changed nothing, so the popup
                    // closes either way.
                    activity.hideAlbumPopup();

                    // The title click swaps in the up arrow when it opens the popup, so closing it
                    // here restores the down arrow.
                    activity.titleView
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    activity.getResources()
                                            .getDrawable(
                                                    R.drawable.icon_arrow_drop_down),
                                    null);
                }
            });
        }

        return v;
    }
}
