/*
 * Shows the user's invited friends as a paged, pull-to-refresh list fed by
 * ServiceProvider.getMyInvitations. onCreateView builds the list and fills it from the cached
 * first page, then onViewCreated requests page 0 from the server. Each success response is parsed
 * into InvitedFriendModel objects, which replace (page 0) or extend (later pages) the shared
 * invitedFriends list. The adapter, the auto-load-more switch, the empty header and the refresh
 * indicators are then updated through Runnables posted to the main handler. The refreshing flag,
 * set by pull-down, decides whether the loading dialog appears.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.teacher.SearchEmpyView;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

public class MyInvitedFriendsFragment extends Fragment implements
		ITitleBar,RenrenPullToRefreshListView$OnPullDownListener{

	@InjectView(R.id.fragment_tb)
	TitleBar mFragmentTb;

	@InjectView(R.id.fragment_listview)
	RenrenPullToRefreshListView mFragmentListview;

	/**
	 * Used both as the request page size and, in onLoadMore, as the divisor that turns the shown
	 * row count into the next page index.
	 */
	private final int PAGE_SIZE=20;
	
	InvitedFriendsAdapter friendsAdapter;
	/**
	 * True only during a pull-down refresh; it suppresses the loading dialog and is cleared again
	 * in stopRefreshing.
	 */
	boolean refreshing=false;
	/**
	 * Accumulates every loaded page; the adapter receives a copy of it through replaceData.
	 */
	ArrayList<InvitedFriendModel> invitedFriends = new ArrayList<>();
	Dialog dialog;
	
	LinearLayout emptyLayout;
	/**
	 * Added as a list header in onCreateView; updateEmptyView toggles it against the size of
	 * invitedFriends.
	 */
	SearchEmpyView searchEmptyView;

	

	/**
	 * Filled by parseInvitedFriend; the row binding reads only userName and headUrl.
	 */
	class InvitedFriendModel {
		public long userId;
		public String userName;
		public int identity;
		public String largeUrl;
		public String headUrl;
		public String tinyUrl;
		public String mainUrl;
		public String xlargeUrl;
	}

	/**
	 * Cached on each row through setTag so recycled rows skip the view lookups.
	 */
	static class ViewHolder{
		@InjectView(R.id.iv_people_head_headImg)
		RoundedImageView mHeadImg;

		@InjectView(R.id.iv_people_head_name)
		TextView mName;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	class InvitedFriendsAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<InvitedFriendModel> models = new ArrayList<>();

		public InvitedFriendsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Copies into the adapter's own list, so later changes to invitedFriends appear only after
		 * the next call.
		 */
		public void replaceData(ArrayList<InvitedFriendModel> data) {
			models.clear();
			models.addAll(data);
			
			notifyDataSetChanged();
		}
		
		public InvitedFriendModel getModel(int position) {
			return models.get(position);
		}

		@Override
		public int getCount() {
			return models.size();
		}

		@Override
		public Object getItem(int position) {
			return getModel(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's position doubles as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;

			// A recycled row already carries its ViewHolder as its tag; only a new row is inflated
			// and tagged.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			} else {
				view = inflater.inflate(R.layout.item_my_invited_friends,
						parent, false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}

			bindView(holder, position);
			return view;
		}

		private void bindView(ViewHolder holder, int position) {
			InvitedFriendModel model = getModel(position);

			holder.mName.setText(model.userName);

			// The default head image shows while the photo loads and stays if the load fails.
			LoadOptions options = new LoadOptions();
			options.loadingResId = R.drawable.bg_default_headimg;
			options.failResId = R.drawable.bg_default_headimg;

			holder.mHeadImg.loadImage(model.headUrl, options, null);
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

	}


	/**
	 * The Runnable reads invitedFriends on the main thread, whatever thread calls this, so the
	 * header shows only when the list is empty at that moment.
	 */
	final void updateEmptyView(){
		AppInfo.getMainHandler().post(new Runnable() {
			
			@Override
			public void run() {
				if(invitedFriends.size()==0){
					searchEmptyView.setEmpty(true);
					emptyLayout.setVisibility(View.VISIBLE);
				}else{
					searchEmptyView.setEmpty(false);
					emptyLayout.setVisibility(View.GONE);
				}
			}
		});
	}	

		
	final InvitedFriendModel parseInvitedFriend(JsonObject obj) {
		InvitedFriendModel model = new InvitedFriendModel();
		model.userId = obj.getNum("userId");
		model.userName = obj.getString("userName");
		// The numeric identity is narrowed to int.
		model.identity = (int) obj.getNum("identity");
		model.largeUrl = obj.getString("largeUrl");
		model.headUrl = obj.getString("headUrl");
		model.tinyUrl = obj.getString("tinyUrl");
		model.mainUrl = obj.getString("mainUrl");
		model.xlargeUrl = obj.getString("xlargeUrl");
		return model;
	}
	
	/**
	 * hasMore turns automatic load-more on or off, so the list stops asking once the server
	 * reports the last page.
	 */
	final void updateListView(final boolean hasMore) {
		AppInfo.getMainHandler().post(new Runnable() {
			
			@Override
			public void run() {
				
				friendsAdapter.replaceData(invitedFriends);
				if(hasMore){
					mFragmentListview.enableAutoLoadMore();
				}else{
					mFragmentListview.disableAutoLoadMore();
				}

			}
		});
	}
	
	/**
	 * Ends both the pull-down indicator and the load-more footer, since either kind of request may
	 * have started.
	 */
	final void stopRefreshing() {

		AppInfo.getMainHandler().post(new Runnable() {
			
			@Override
			public void run() {
				refreshing=false;
				mFragmentListview.refreshComplete();
				mFragmentListview.finishLoadMore();
			}
		});
		
	}

	/**
	 * Page 0 replaces the list and refreshes the cache; any higher page appends to it.
	 */
	private void loadInvitedFriends(final int page) {

		// a pull-down refresh shows its own indicator instead of the dialog
		if(!refreshing){
			Methods.showDialog(getActivity(), dialog);
		}
		
		

		ServiceProvider.getMyInvitations(page, PAGE_SIZE, new INetResponse() {
			
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				Methods.dismissDialog(getActivity(), dialog);

				// Only a JsonObject response reaches the list update, the empty-view update and
				// stopRefreshing below.
				if (response instanceof JsonObject) {
					JsonObject detail = (JsonObject) response;
					if (ServiceError.isSuccess(detail)) {

						ArrayList<InvitedFriendModel> newFriends = new ArrayList<>();

						JsonObject dataObject=detail.getJsonObject("data");
						boolean hasMore=false;
						
						if(dataObject!=null){
							
							// A hasMore of 1 means more pages exist; any other value is taken as
							// the last page.
							hasMore=((int)dataObject.getNum("hasMore")==1)?true:false;
							
							JsonArray invitations = dataObject.getJsonArray("invitations");

							if (invitations != null) {
								for (int i = 0, size = invitations.size(); i < size; i++) {
									JsonObject obj = (JsonObject) invitations.get(i);
									InvitedFriendModel model = parseInvitedFriend(obj);
									newFriends.add(model);
								}
							}
						}


						// Clearing on page 0 makes a refresh replace the list instead of
						// duplicating rows. The raw data object is stored so the next onCreateView
						// can show it.
						if (page == 0) {
							invitedFriends.clear();
							
							// cache the first page for the next start
							JsonFileUtil.saveJson("InvitedFriends", null, dataObject);
						}
						invitedFriends.addAll(newFriends);
						updateListView(hasMore);						
					}					
					// This sits outside the success check, so a failed first page still updates
					// the empty header.
					if (page == 0) {
						updateEmptyView();
					}

					stopRefreshing();
				}

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_my_invited_friends,
				null);
		ButterKnife.inject(this, view);
		mFragmentTb.setTitleBarListener(this);
		// The empty view is inflated without a parent because it is attached later as a list
		// header.
		searchEmptyView=(SearchEmpyView)inflater.inflate(R.layout.search_list_empty_view, null);

		emptyLayout=(LinearLayout)searchEmptyView.findViewById(R.id.empty_layout);

		friendsAdapter = new InvitedFriendsAdapter(getActivity());		
		ListView listView=mFragmentListview.getRefreshableView();
		// As a header, the empty view sits inside the list and scrolls with it.
		listView.addHeaderView(searchEmptyView);
		mFragmentListview.setAdapter(friendsAdapter);
		mFragmentListview.setOnPullDownListener(this);
	
		listView.setDivider(null);
		
		// Created once here and reused by every loadInvitedFriends call.
		dialog=Methods.createLoadingDialog(getActivity(), "数据获取中...");
		
		// show the cached first page until the server answers
		JsonValue savedInvitedFriends=JsonFileUtil.loadJson("InvitedFriends");	
		ArrayList<InvitedFriendModel> newFriends = new ArrayList<>();
		// The cache holds the data object saved for page 0, so it is parsed the same way as a live
		// response. onCreateView runs before onViewCreated, so these rows appear first and are
		// cleared when the server's page 0 arrives.
		if(savedInvitedFriends!=null){
			JsonObject dataObject=(JsonObject)savedInvitedFriends;
			JsonArray invitations = dataObject.getJsonArray("invitations");
			
			boolean hasMore=((int)dataObject.getNum("hasMore")==1)?true:false;
			
			if (invitations != null) {
				for (int i = 0, size = invitations.size(); i < size; i++) {
					JsonObject obj = (JsonObject) invitations.get(i);
					InvitedFriendModel model = parseInvitedFriend(obj);
					newFriends.add(model);
				}
						
				invitedFriends.addAll(newFriends);
				updateListView(hasMore);	
			}
		}
		
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The first request goes out only after the views exist, because the response updates
		// them.
		loadInvitedFriends(0);
	}

	@Override
	public View createLeftView(Context context, ViewGroup superParent) {
		ImageView view = TitleBarUtils.createIconView(context);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back icon closes the whole hosting activity.
				getActivity().finish();
				
			}
		});
		return view;
	}

	@Override
	public void onCenterViewAttached(ViewGroup superParent) {

	}

	@Override
	public View createCenterView(Context context, ViewGroup superParent) {
		TextView textView = TitleBarUtils.createTitleTextView(context);
		textView.setText(R.string.title_invite_friends);
		return textView;
	}

	@Override
	public View createRightView(Context context, ViewGroup superParent) {
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup superParent) {

	}

	@Override
	public void onPullDownRefresh() {
		// Set before the request so loadInvitedFriends skips the dialog while the pull indicator
		// shows.
		refreshing=true;
		loadInvitedFriends(0);
	}

	@Override
	public void onLoadMore() {
		refreshing=false;
		// The next page index comes from the rows already shown: with 40 rows, 40 / 20 = 2
		// requests the third page.
		loadInvitedFriends(friendsAdapter.getCount()/PAGE_SIZE);
		
	}
}
