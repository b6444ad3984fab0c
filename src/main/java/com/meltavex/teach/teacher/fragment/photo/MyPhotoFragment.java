/*
 * Shows a teacher's photos in a pull-to-refresh grid, with an empty placeholder and a badge for
 * the upload queue. Photos are first read from the local TeacherPhotoModel table and then replaced
 * by the server list, which is also written back to that table. Picking images leads to the
 * gallery, then to the upload screen, and then to queue records stored as UPLOADING and handed to
 * UploadPhotoQueueFragment.startUpload. ImageEvent messages from the EventBus refresh the badge,
 * add an uploaded photo or remove one. photoAdapter holds the list that all these paths share.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;
import com.meltavex.teach.teacher.fragment.gallery.GalleryFragment;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoFragment extends Fragment {
    @InjectView(R.id.empty_view_container)
    LinearLayout mEmptyViewLl;
    @InjectView(R.id.my_photo_grid)
    PullToRefreshGridView mMyPhotoGv;
    @InjectView(R.id.upload_photo_queue_number_tv)
    TextView mUploadPhotoQueueTv;
    @InjectView(R.id.upload_photo_queue_fl)
    FrameLayout mUploadPhotoQueueFl;
    @InjectView(R.id.add_photo_fl)
    FrameLayout mAddPhotoFl;

    @InjectView(R.id.upload_tv)
    TextView mUploadTv;

    @InjectView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @InjectView(R.id.title_middle_tv)
    TextView mTitleMiddleTv;

    /**
     * Created in onCreateView and read by every refresh path and by item clicks, so it stays null
     * until the view is built.
     */
    MyPhotoImageAdapter photoAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    	// Inflates with no parent, so the root's layout params come only from the layout file;
    	// ButterKnife.inject must fill the annotated fields before mMyPhotoGv is used below.
    	View view = inflater.inflate(R.layout.my_photo_layout, null);
        ButterKnife.inject(this, view);
        // A pull gesture reloads from the server; requestPhotoList ends every response by calling
        // refreshComplete, which stops the indicator.
        mMyPhotoGv.setOnRefreshListener(new PullToRefreshBase$OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				requestPhotoList();
			}
        });
        photoAdapter = new MyPhotoImageAdapter(getActivity());
        mMyPhotoGv.setAdapter(photoAdapter);
        mMyPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the adapter's own list together with the clicked index.
				PhotoActivity.start(MyPhotoFragment.this, photoAdapter.photos, position);
			}
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleMiddleTv.setText("我的照片");
        // Starts in the empty state; loadLocalPhotos then shows the cached rows and, after that,
        // asks the server for the current list.
        mEmptyViewLl.setVisibility(View.VISIBLE);
        mMyPhotoGv.setVisibility(View.GONE);
        loadLocalPhotos();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; while registered, onEventMainThread receives each
        // posted ImageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null event only recounts the queue and redraws the badge, adding no photo; doing this
        // on every resume picks up queue changes stored while another screen was open.
        refreshUploadQueue(null);
    }

    @OnClick({R.id.upload_tv, R.id.add_photo_fl})
    protected void onAddPhotoClick() {
        // Request code 43997 sends the gallery result to the matching case in onActivityResult,
        // which chains on to the upload screen.
        TerminalActivity.startFragmentForResult(this, GalleryFragment.class, null, 43997);
    }

    @OnClick(R.id.upload_photo_queue_fl)
    protected void onUploadQueueClick() {
    	TerminalActivity.startFragment(getActivity(), UploadPhotoQueueFragment.class, null);
    }
    
    @OnClick(R.id.title_left_iv)
    protected void onBackClick() {
        getActivity().finish();
    }

    /**
     * lastQueue is the event that triggered the refresh, or null when called from onResume. The
     * counts and the optional insert happen in dbOperation; the badge, the photo list and the
     * empty view are updated in onDbOperationFinishInUI from the Pair returned there.
     */
    private void refreshUploadQueue(final ImageEvent lastQueue) {
        // update queue size and photo list
        BusinessDBInUiRequest request = new BusinessDBInUiRequest(null) {
            @Override
            public Pair<Integer, Integer> dbOperation(Object data) {
                // 获取队列数量
                int uploadingQueueCount = new com.activeandroid.query.Select().from(UploadImageQueueModel.class).where("upload_image_status = ?", ImageUploadState.UPLOADING.name()).count();
                // Both counts compare the status column with the enum's name() string, so queue
                // rows must store their status in that form to be counted.
                int failedQueueCount = new com.activeandroid.query.Select().from(UploadImageQueueModel.class).where("upload_image_status = ?", ImageUploadState.UPLOAD_FAILED.name()).count();
                
                // 事件中的照片若本地没有则保存
                if (lastQueue != null && lastQueue.eventType == 0
                		&& lastQueue.photoModel != null) {
                	// Only type 0 events store their photo, and only when no row has the same
                	// photo_id, so a repeated event does not add a second row.
                	TeacherPhotoModel photo = new com.activeandroid.query.Select().from(TeacherPhotoModel.class)
                    		.where("photo_id = ?", lastQueue.photoModel.photoId).executeSingle();
                	if (photo == null) {
                		lastQueue.photoModel.save();
                	}
                }
                
                return new Pair<Integer, Integer>(uploadingQueueCount, failedQueueCount);
            }

            @Override
            public void onDbOperationFinishInUI(Object data, Object queueCount) {
            	updateUploadQueueView(data, (Pair<Integer, Integer>) queueCount);
            }
            
            private void updateUploadQueueView(Object data, Pair<Integer, Integer> queueCount) {
                int uploadingCount = queueCount.first.intValue();
                int failedUploadCount = queueCount.second.intValue();
                // 有上传失败时显示错误图标，否则显示上传中的数量
                if (failedUploadCount > 0) {
                    // Failures take priority: with 2 uploading and 1 failed the badge shows the
                    // error icon and no number; with 3 uploading and none failed it shows 3 on the
                    // orange circle; with both at 0 the add button replaces the badge.
                    mUploadPhotoQueueFl.setVisibility(View.VISIBLE);
                    mAddPhotoFl.setVisibility(View.GONE);
                    // Clears any count left from an earlier uploading state so it does not show
                    // over the error icon.
                    mUploadPhotoQueueTv.setText("");
                    mUploadPhotoQueueTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_queue_error));
                } else if (uploadingCount > 0) {
                    mUploadPhotoQueueFl.setVisibility(View.VISIBLE);
                    mAddPhotoFl.setVisibility(View.GONE);
                    mUploadPhotoQueueTv.setText(String.valueOf(uploadingCount));
                    mUploadPhotoQueueTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_orange_circle));
                } else {
                    mUploadPhotoQueueFl.setVisibility(View.GONE);
                    mAddPhotoFl.setVisibility(View.VISIBLE);
                }
                
                // 把事件中的照片加入图片列表
                if (lastQueue != null) {
                	// Runs for types 0 and 1 alike and passes whatever photoModel the event
                	// carries.
                	photoAdapter.addPhoto(lastQueue.photoModel);
                }
                
                // Comes after the add, so a first uploaded photo switches the grid out of its
                // empty state.
                updateEmptyView();
            }
        };
        
        BusinessDBEvent.sendDbRequest(request);
    }

    /**
     * Shows the grid when the adapter has at least one item and the placeholder otherwise; each
     * change this class makes to the adapter's list is followed by a call here.
     */
    final void updateEmptyView() {
    	if (photoAdapter.getCount() > 0) {
    		mEmptyViewLl.setVisibility(View.GONE);
    		mMyPhotoGv.setVisibility(View.VISIBLE);
    	} else {
    		mEmptyViewLl.setVisibility(View.VISIBLE);
    		mMyPhotoGv.setVisibility(View.GONE);
    	}
    }
    
    // 读取本地照片列表
    private void loadLocalPhotos() {
        BusinessDBInUiRequest dbRequest = new BusinessDBInUiRequest(null) {

            @Override
            public List<TeacherPhotoModel> dbOperation(Object data) {
                // Reads every cached row, with no filter or ordering, so the grid can show the
                // local copy before the server answers.
                return new com.activeandroid.query.Select().from(TeacherPhotoModel.class).execute();
            }

            @Override
            public void onDbOperationFinishInUI(Object data, Object results) {
                refreshPhotoList(data, (List<TeacherPhotoModel>) results);
            }
            
            private void refreshPhotoList(Object data, List<TeacherPhotoModel> results) {
            	photoAdapter.setPhotos(results);
            	updateEmptyView();
            	
            	// The server request starts only after the local list is shown, so the server list
            	// replaces the cached one and not the other way round.
            	requestPhotoList();
            }
        };
        BusinessDBEvent.sendDbRequest(dbRequest);
    }
    
    //请求照片列表
    final void requestPhotoList() {
    	final long teacherId = UserInfo.getInstance().getUserId2();
    	ServiceProvider.getTeacherPhotos(teacherId, 0, Integer.MAX_VALUE, new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue res) {
				// Anything other than a successful JsonObject with a photoInfos array leaves both
				// the local table and the grid unchanged.
				if (res instanceof JsonObject) {
					JsonObject jo = (JsonObject) res;
					if (ServiceError.isSuccess(jo)) {
						JsonArray photosArray = jo.getJsonObject("data").getJsonArray("photoInfos");
			           	if (photosArray != null) {
			        		// Deletes every cached row before the new list is built, so photos
			        		// gone from the server also disappear locally. This delete runs inside
			        		// the response callback, not through a BusinessDBInUiRequest.
			        		new com.activeandroid.query.Delete().from(TeacherPhotoModel.class).execute();
			        		
			           		final ArrayList<TeacherPhotoModel> photoModels = new ArrayList<TeacherPhotoModel>();
			           		for (int i = 0; i < photosArray.size(); i++) {
			           			// Each element is cast to JsonObject; photoId is read as a number
			           			// and the five URL sizes are read as strings.
			           			final JsonObject photoInfo = (JsonObject) photosArray.get(i);
			           			TeacherPhotoModel photo = new TeacherPhotoModel();
			           			photo.photoId = photoInfo.getNum("photoId");
			           			photo.tinyUrl = photoInfo.getString("tinyUrl");
			           			photo.headUrl = photoInfo.getString("headUrl");
			           			photo.largeUrl = photoInfo.getString("largeUrl");
			           			photo.mainUrl = photoInfo.getString("mainUrl");
			           			photo.xlargeUrl = photoInfo.getString("xlargeUrl");
			           			
			           			photoModels.add(photo);
			           		}
			           		
			           		// 更新界面
			           		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(photoModels) {
			           			@Override
			           			public Object dbOperation(Object data) {
			           				// The table was just emptied, so the photo_id check only skips
			           				// repeats within this response: an id listed twice is saved
			           				// once, while the adapter still receives both models.
			           				return saveNewPhotos((ArrayList<TeacherPhotoModel>) data);
			           			}
			           			
			           			@Override
			           			public void onDbOperationFinishInUI(Object data, Object result) {
			           				refreshPhotoList((ArrayList<TeacherPhotoModel>) data, result);
			           			}
			           			
			           			private Object saveNewPhotos(ArrayList<TeacherPhotoModel> data) {
	   		           				for(TeacherPhotoModel photo : data) {
	   		           					TeacherPhotoModel tmpPhoto = new com.activeandroid.query.Select().from(TeacherPhotoModel.class)
		                        				.where("photo_id = ?", photo.photoId).executeSingle();
	   		           					if (tmpPhoto == null) {
	   		           						photo.save();
	   		           					}
			           				}
			           				return null;
			           			}
			           			
			           			private void refreshPhotoList(ArrayList<TeacherPhotoModel> photoModels, Object obj) {
			           				// Shows the parsed models in server order, not the rows read
			           				// back from the table.
			           				photoAdapter.setPhotos(photoModels);
			                    	updateEmptyView();
			           			}
			           		});
			           	}
					}
				}
				
				// Reached on every response, successful or not, and posted to the main handler, so
				// the refresh indicator always stops.
				AppInfo.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
				        mMyPhotoGv.refreshComplete();
					}
				});
			}
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    //处理其他地方发送过来的消息
    public void onEventMainThread(ImageEvent event) {
        // Types 0 and 1 take the same path, and refreshUploadQueue stores the photo only for type
        // 0. Type 2 removes the photo from the grid only, not from the local table. Any other
        // value, including the default -1, is ignored.
        switch (event.eventType) {
        case 0:
        	refreshUploadQueue(event);
            break;
        case 1:
        	refreshUploadQueue(event);
            break;
        case 2:
        	photoAdapter.removePhoto(event.photoModel);
        	updateEmptyView();
            break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
        // Result of the upload screen. Each selected file becomes a queue record in UPLOADING
        // state; the records are saved in dbOperation, and each is passed to startUpload only
        // after that has finished.
        case 43981: {
			if (resultCode == Activity.RESULT_OK) {
				final Bundle b = data.getExtras();
				final ArrayList<PhotoInfoModel> selectedImages = b.getParcelableArrayList("photo_info_list");
				// A cancelled result, a missing list or an empty list does nothing.
				if (selectedImages != null && selectedImages.size() > 0) {
					// 更新数据库
					final ArrayList<UploadImageQueueModel> uploadQueues = new ArrayList<UploadImageQueueModel>();
					for (PhotoInfoModel info : selectedImages) {
						UploadImageQueueModel queue = new UploadImageQueueModel();
						queue.uploadImagePath = info.filePath;
						queue.uploadImageStatus = ImageUploadState.UPLOADING;
						uploadQueues.add(queue);
					}
					
					BusinessDBInUiRequest request = 
							new BusinessDBInUiRequest(uploadQueues) {
						@Override
						public Object dbOperation(Object data) {
							return saveUploadQueue((ArrayList<UploadImageQueueModel>) data);
						}
						
						@Override
						public void onDbOperationFinishInUI(Object data, Object result) {
							enqueueUploads((ArrayList<UploadImageQueueModel>) data, result);
						}
						
						private Object saveUploadQueue(ArrayList<UploadImageQueueModel> data) {
							for (UploadImageQueueModel queue : data) {
								queue.save();
							}
							return null;
						}
						
						private void enqueueUploads(ArrayList<UploadImageQueueModel> data, Object result) {
							for (UploadImageQueueModel queue : data) {
				            	UploadPhotoQueueFragment.startUpload(queue, null);
							}
						}
					};
					BusinessDBEvent.sendDbRequest(request);
				}
			}
        	break;
        }
        case 43997: {
        	if (resultCode == Activity.RESULT_OK) {
        		// Forwards the gallery's extras unchanged to UploadPhotoFragment, whose result
        		// comes back under 43981.
        		TerminalActivity.startFragmentForResult(this, UploadPhotoFragment.class, data.getExtras(), 43981);
        	}
        	break;
        }
        default:
            // Any other request code goes to the Fragment default.
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }
}
