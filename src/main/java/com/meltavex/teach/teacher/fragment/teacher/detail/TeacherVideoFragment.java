/*
 * Shows a pull-to-refresh list of videos for either a teacher (video_type 0) or an agency
 * (video_type 1), chosen by the arguments read in onCreate. For a teacher, a list passed in the
 * arguments is shown at once in onViewCreated. loadVideos then fetches a fresh list from the
 * server, and a pull-down runs the same fetch again. The response callback filters the parsed
 * items and posts the swap of videoList and the adapter data to the main handler; finishLoading
 * ends the refresh the same way. Through the ITitleBar callbacks, the left icon finishes the
 * activity and the right icon shares the teacher or agency once the user is logged in.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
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
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师视频列表页面<br>
 * 视频类型(video_type) 1为机构视频列表, 0为老师的视频列表
 */
public class TeacherVideoFragment extends Fragment implements ITitleBar,
		RenrenPullToRefreshListView$OnPullDownListener {

	@InjectView(R.id.teacher_video_tb)
	TitleBar mTeacherVideoTb;

	@InjectView(R.id.teacher_video_rrptrlv)
	RenrenPullToRefreshListView mTeacherVideoRrptrlv;

	/**
	 * In onCreate and loadVideos, only 1 selects the agency path and any other value takes the
	 * teacher path, while share sends only 0 to the teacher path.
	 */
	private int videoType = 0;
	private long agencyId;
	private String agencyDesc;
	private long teacherId = 0;
	/**
	 * In agency mode these two fields hold the agency's name and head image URL, so the title and
	 * sharing read the same fields in both modes.
	 */
	private String teacherName = "";
	private String teacherHeadUrl = "";
	/**
	 * Starts empty, so in agency mode onViewCreated finds nothing to show until the first load
	 * replaces it.
	 */
	List videoList = new ArrayList();
	TeacherVideoListAdapter adapter;

	@Override
	public View createLeftView(Context context, ViewGroup root) {
		ImageView left = TitleBarUtils.createIconView(context);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TeacherVideoFragment.this.getActivity().finish();
			}
		});
		return left;
	}

	@Override
	public View createCenterView(Context context, ViewGroup root) {
		TextView tvTitle = TitleBarUtils.createTitleTextView(context);
		if (!TextUtils.isEmpty(teacherName)) {
			// A null or empty name, for example when an agency bundle lacks agency_name, falls
			// back to the plain title.
			tvTitle.setText(teacherName + "的视频");
		} else {
			tvTitle.setText("视频");
		}
		return tvTitle;
	}

	@Override
	public void onCenterViewAttached(ViewGroup root) {

	}

	@Override
	public View createRightView(Context context, ViewGroup root) {
		ImageView right = TitleBarUtils.createDrawableImageView(context,
				R.drawable.teacher_detail_title_more);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share();
			}
		});
		return right;
	}

	@Override
	public void onRightViewAttached(ViewGroup root) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (null != args) {
			// getInt returns 0 when video_type is absent, so such a bundle is treated as a teacher
			// list.
			videoType = args.getInt("video_type");
			if (videoType == 1) {
				agencyId = args.getLong("agency_id");
				teacherName = args.getString("agency_name");
				teacherHeadUrl = args.getString("agency_head_url");
				agencyDesc = args.getString("agency_desc");
			} else {
				teacherId = args.getLong("teacher_id", 0);
				teacherName = args.getString("teacher_name", "");
				teacherHeadUrl = args.getString("teacher_head_url", "");
				//获得参数:老师视频列表
				videoList = (ArrayList) args.getSerializable("teacher_videos");
				if (videoList == null) {
					videoList = new ArrayList();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_teacher_video,
				null);
		ButterKnife.inject(this, contentView);
		mTeacherVideoTb.setTitleBarListener(this);

		mTeacherVideoRrptrlv.setOnPullDownListener(this);
		adapter = new TeacherVideoListAdapter(getActivity());
		mTeacherVideoRrptrlv.setAdapter(adapter);
		ShareDataHelper.getInstance().requestShareTemplet();
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The list passed in the arguments is shown before the network load below replaces it.
		if (null != videoList && videoList.size() > 0) {
			adapter.setVideos(videoList);
		}
		loadVideos();
	}

	@Override
	public void onPullDownRefresh() {
		loadVideos();
	}

	/**
	 * Has no effect; every load replaces the whole list instead of appending a page.
	 */
	@Override
	public void onLoadMore() {
		
	}

	/**
	 * 加载数据
	 */
	private void loadVideos() {
		INetResponse iNetResponse = new INetResponse() {
			@Override
			public void onResponse(final INetRequest req, JsonValue response) {
				// Even a response that is not an object ends the refresh, so the list does not
				// stay in its refreshing state.
				if (!(response instanceof JsonObject)) {
					finishLoading();
					return;
				}
				final JsonObject json = (JsonObject) response;
				// On a service error the shown list is left as it was, and only the refresh ends.
				if (ServiceError.isSuccess(json)) {
					final List newList = new ArrayList();
					JsonArray jsonDataArray = json.getJsonArray("data");
					JsonObject[] jsonVideoObjects = new JsonObject[jsonDataArray
							.size()];
					jsonDataArray.copyTo(jsonVideoObjects);
					for (JsonObject jsonVideoObject : jsonVideoObjects) {
						VideoItem video = VideoItem.fromJson(jsonVideoObject);
						// Only items with a non-empty letvVideoUnique and a letvStatus of 10 are
						// kept, since the adapter plays a video by that unique id. An item with
						// status 10 but an empty id is dropped, and so is an item with an id but
						// status 3.
						if (!TextUtils.isEmpty(video.letvVideoUnique)
								&& video.letvStatus == 10) {
							newList.add(video);
						}
					}
					// newList is complete before the post, and the field and the adapter are
					// changed together inside the posted runnable rather than in the callback.
					AppInfo.getMainHandler().post(new Runnable() {
						@Override
						public void run() {
							videoList = newList;
							adapter.setVideos(newList);
						}
					});
				}
				// Reached on success and on service error alike, so any JsonObject response
				// completes the pull-down.
				finishLoading();
			}
		};
		if (videoType == 1) {
			// Both request paths share the same callback, so filtering and display are identical
			// for agency and teacher lists.
			ServiceProvider.getOrganizationDetail(agencyId, 2, 0,
					Integer.MAX_VALUE, iNetResponse);
		} else {
			ServiceProvider.getTeacherVideos(teacherId, iNetResponse);
		}
	}

	final void finishLoading() {
		AppInfo.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				mTeacherVideoRrptrlv.refreshComplete();
			}
		});
	}

	/**
	 * 分享
	 */
	final void share() {
		// A user who is not logged in is sent to login instead, and nothing is shared.
		if (!UserInfo.getInstance().isLogin()) {
			LoginManager.getInstance().requireLogin(this);
		} else {
			// Only 0 shares a teacher; any other value shares the agency with its name, head URL
			// and description.
			if (videoType == 0) {
				ShareModel.shareTeacher(getActivity(), teacherId,
						teacherHeadUrl);
			} else {
				ShareModel.shareOrganization(getActivity(), agencyId,
						teacherHeadUrl, teacherName, agencyDesc);
			}
		}
	}
}
