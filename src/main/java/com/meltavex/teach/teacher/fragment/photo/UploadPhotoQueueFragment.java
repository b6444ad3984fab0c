/*
 * Screen that lists queued photo uploads and lets the user drop failed ones. When the view is
 * created it loads every queued model from the database, marks as failed any that are stored as
 * uploading but have no entry in the static uploadResponses map, and hands the list to the
 * adapter. uploadResponses maps path plus id to the response of an upload in progress and is
 * shared with the adapter, which reads it on every row bind. The fragment listens on the default
 * EventBus from onCreate to onDestroy and removes a model when an ImageEvent of type 0 arrives;
 * startUpload runs one upload on a new UploadAsyncTask.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.AsyncTask;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UploadPhotoQueueFragment extends Fragment implements ITitleBar {

    @InjectView(R.id.upload_photo_queue_tb)
    TitleBar mUploadPhotoQueueTb;
    @InjectView(R.id.upload_photo_queue_lv)
    ListView mUploadPhotoQueueLv;
    UploadPhotoQueueAdapter adapter;
    /**
     * Keys are the upload path with the model id appended, as built in the adapter and in
     * queryQueue; only put, get, remove, containsKey, clear and size are synchronized on the map,
     * so other HashMap methods such as putAll or iteration take no lock.
     */
    public static HashMap uploadResponses = new HashMap() {

        @Override
        public synchronized Object put(Object key, Object value) {
            return super.put(key, value);
        }

        @Override
        public synchronized Object get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized Object remove(Object key) {
            return super.remove(key);
        }

        @Override
        public synchronized boolean containsKey(Object key) {
            return super.containsKey(key);
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }

        @Override
        public synchronized int size() {
            return super.size();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means events can arrive before
        // onCreateView has built the adapter, which is why the event handler checks it for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.upload_photo_queue_fragment,
                null);
        ButterKnife.inject(this, mRootView);
        this.mUploadPhotoQueueTb.setTitleBarListener(this);
        // The adapter is built with the Activity because its listener callbacks cast their context
        // to Activity.
        adapter = new UploadPhotoQueueAdapter(getActivity());
        this.mUploadPhotoQueueLv.setAdapter(adapter);
        this.mUploadPhotoQueueLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView parent, View view,
                    int position, long id) {
                final UploadImageQueueModel item = ((UploadImageQueueModel) adapter.getItem(position));
                // Only failed rows react to a long press; for other states the method returns
                // false so the press is not consumed.
                switch (item.uploadImageStatus) {
                    case UPLOAD_FAILED:
                        new TeachDialog.Builder(getActivity())
                                .setMessageResId(R.string.one_cancel_photo)
                                .setRightButtonResId(R.string.teach_ok, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The database row is deleted first, then the row is
                                        // removed from the adapter by path and id.
                                        item.delete();
                                        if (UploadPhotoQueueFragment.this.adapter != null) {
                                            UploadPhotoQueueFragment.this.adapter.removeModel(item);
                                        }
                                    }
                                }).setLeftButtonResId(R.string.teach_cancel, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                    }

                                }).build().show();
                        return true;

                }
                return false;
            }
        });
        return mRootView;
    }

    /**
     * Each call wraps the model and listener in a new response and runs it on a new task, so two
     * calls for the same item start two uploads.
     */
    public static void startUpload(UploadImageQueueModel item,
            UploadPhotoListener listener) {
        UploadAsyncTask task = new UploadAsyncTask();
        task.execute(new UploadPhotoResponse[] { new UploadPhotoResponse(item,
                listener) });
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView tv = TitleBarUtils.createTitleTextView(context);
        tv.setText("正在上传");
        return tv;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Back closes the whole host Activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        return backBtn;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The request passes null as its id; dbOperation builds the list and
        // onDbOperationFinishInUI hands it to the adapter, which onCreateView has already created.
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

            @Override
            public void onDbOperationFinishInUI(Object id, Object result) {
                updateQueue(id, (List) result);
            }

            @Override
            public Object dbOperation(Object id) {
                return queryQueue(id);
            }

            public void updateQueue(Object id, List result) {
                adapter.setItems(result);
            }

            public List queryQueue(Object id) {
                List list = new Select().from(UploadImageQueueModel.class)
                        .execute();
                // Uploads still marked as running but without a live response are treated as failed
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    UploadImageQueueModel image = (UploadImageQueueModel) iterator
                            .next();
                    if (image.uploadImageStatus == ImageUploadState.UPLOADING
                            && !UploadPhotoQueueFragment.uploadResponses
                                    .containsKey(image.uploadImagePath
                                            + image.getId())) {
                        image.uploadImageStatus = ImageUploadState.UPLOAD_FAILED;
                        // Saving the corrected status means later loads and the adapter's retry
                        // button both see the item as failed.
                        image.save();
                    }
                }
                return list;

            }
        });
    }

    /**
     * EventBus calls this method on the main thread because of its name; only event type 0 acts,
     * removing the event's model by path and id, and all other types are ignored.
     */
    public void onEventMainThread(ImageEvent event) {
        switch (event.eventType) {
            case 0:
                if (adapter != null) {
                    adapter.removeModel(event.queueModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * doInBackground casts its arguments to UploadPhotoResponse[], which holds only because
     * startUpload passes an array of exactly that type.
     */
    public static class UploadAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] args) {
            return doUpload((UploadPhotoResponse[]) args);
        }

        protected Object doUpload(
                UploadPhotoResponse... responses) {
            // Only the first response is uploaded; any further elements are ignored.
            UploadPhotoResponse response = responses[0];
            // Sends compressed bytes of the image at the model's path, passing the response so the
            // service can report progress and outcome through it.
            ServiceProvider.uploadImage(response.uploadModel.uploadImagePath,
                    Methods.getCompressedImageBytes(
                            response.uploadModel.uploadImagePath), 0, response);
            // The task has no result; outcome reaches the UI only through the response handed to
            // the service.
            return null;
        }
    }

}
