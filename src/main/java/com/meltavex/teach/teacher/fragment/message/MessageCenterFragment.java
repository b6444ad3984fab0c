/*
 * Message centre screen that shows push messages in a pull-to-refresh list, and swaps to a second
 * list with an empty-state header when there are none. On creation it shows a loading dialog and
 * loads the local cache through MessageCenterFragment$5, which then requests the first page from
 * the server. Pulls and load-more call loadMessages, whose reply handler MessageCenterFragment$4
 * saves the page, updates the adapter and pageCursor, marks unread items read and posts
 * finishRefresh. isForeground, set in onResume and onPause, lets MessagesNotificationManager
 * suppress message centre notifications while this screen is showing.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.PushMessage;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends SmartFragment implements ITitleBar,
		RenrenPullToRefreshListView$OnPullDownListener {

	@InjectView(R.id.mTb)
	TitleBar mMessageCenterTb;

	@InjectView(R.id.mRrptrlv)
	RenrenPullToRefreshListView mMessageCenterRrptrlv;

	@InjectView(R.id.mEmptyRrptrlv)
	RenrenPullToRefreshListView mEmptyRrptrlv;

	/**
	 * Filled by both the cache load and network replies; its item count decides which list
	 * finishRefresh shows.
	 */
	MessageAdapter adapter;

	/**
	 * Shown before the cache load and dismissed when a network reply arrives.
	 */
	Dialog loadingDialog;

	RoundedImageView emptyAvatar;
	TextView emptyText;
	LinearLayout emptyLayout;

	/**
	 * Load-more cursor: the smallest notifyId of the last page applied, sent as the start id for
	 * direction 3.
	 */
	long pageCursor = Long.MAX_VALUE;
	/**
	 * Set by each network reply, true only when it returned a full page of 20; finishRefresh reads
	 * it to toggle auto load-more.
	 */
	boolean hasMore = false;

	/**
	 * Static so MessagesNotificationManager can check it without holding a fragment reference.
	 */
	public static boolean isForeground = false;

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		ImageView backButton = TitleBarUtils.createIconView(context);
		
		backButton.setOnClickListener(new MessageCenterFragment$3(this));

		return backButton;
	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		TextView titleView = TitleBarUtils.createTitleTextView(context);

		titleView.setText("消息中心");

		return titleView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup container) {
		// Do nothing
	}

	@Override
	public View createRightView(Context context, ViewGroup container) {
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup container) {
		// Do nothing
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageCenter = inflater
				.inflate(R.layout.message_center_layout, null);
		// Must run before any use of mMessageCenterTb or the two lists, which are null until
		// injected.
		ButterKnife.inject(this, messageCenter);

		mMessageCenterTb.setTitleBarListener(this);
		// 进度弹窗
		loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");

		View emptyView = inflater.inflate(R.layout.empty_style_slide_layout,
				null);

		emptyAvatar = (RoundedImageView) emptyView
				.findViewById(R.id.empty_avatar_iv_v);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_count_text_v);
		emptyLayout = (LinearLayout) emptyView.findViewById(R.id.empty_layout);

		emptyAvatar.loadUri(RecyclingUtils.Scheme.DRAWABLE
				.wrap(String.valueOf(R.drawable.message_empty_icon)));
		emptyText.setText("您还没有未读消息哦！");
		emptyLayout.setVisibility(View.VISIBLE);

		// The empty-state view is added as a header with a null adapter, so that list shows only
		// the header but can still be pulled to refresh.
		mEmptyRrptrlv.getRefreshableView()
				.addHeaderView(emptyView);
		mEmptyRrptrlv.setAdapter(null);

		mMessageCenterRrptrlv.setOnPullDownListener(this);

		mEmptyRrptrlv.setOnPullDownListener(new MessageCenterFragment$1(this));

		// 初始化adapter
		adapter = new MessageAdapter(getActivity());
		// Replaced by a new instance in onResume and removed in onPause, so deletions trigger the
		// empty check only while the fragment is resumed.
		adapter.setAfterDeletedListener(new MessageCenterFragment$2(this));
		mMessageCenterRrptrlv.setAdapter(adapter);

		Methods.showDialog(getActivity(), loadingDialog);
		// 加载本地消息
		loadLocalMessages();

		// The empty list is shown first; finishRefresh switches to the message list once the
		// adapter has items.
		mMessageCenterRrptrlv.setVisibility(View.GONE);
		mEmptyRrptrlv.setVisibility(View.VISIBLE);

		return messageCenter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		HttpProviderWrapper.getInstance().cancel();
	}

	@Override
	public void onPause() {
		super.onPause();
		isForeground = false;
		if (adapter != null) {
			adapter.setAfterDeletedListener(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Opening the screen clears the message centre notification, id 7001 in
		// MessagesNotificationManager.
		MessagesNotificationManager.getInstance()
				.cancelMessageCenterNotification();

		isForeground = true;
		if (adapter != null) {
			adapter.setAfterDeletedListener(new MessageCenterFragment$2(this));
		}
	}

	@Override
	public void onPullDownRefresh() {
		// 刷新拉取最新的一页推送消息
		loadMessages(true);
	}

	@Override
	public void onLoadMore() {
		// 加载下一页推送消息
		loadMessages(false);
	}

	/**
	 * 加载推送消息
	 */
	final void loadMessages(final boolean refresh) {
		long startNotifyId;
		int direction;

		// 刷新时从头拉取（方向1），加载更多时从上次最小的id继续拉取（方向3）
		if (refresh) {
			// E.g. a refresh sends start id 0 with direction 1; after a page whose smallest id was
			// 28, load-more sends 28 with direction 3.
			startNotifyId = 0;
			direction = 1;
		} else {
			startNotifyId = pageCursor;
			direction = 3;
		}

		ServiceProvider.getMessageList(PushType.pushTypes, startNotifyId, 20, direction,
				new MessageCenterFragment$4(this, refresh));
	}

	/**
	 * 批量标记消息为已读状态
	 * 
	 * @param messages
	 *            拉取到的推送消息
	 */
	final void markMessagesRead(List<PushMessage> messages) {
		if (messages == null || messages.size() <= 0) {
			return;
		}

		final List<Long> unreadNotifyIds = new ArrayList<Long>();

		for (PushMessage message : messages) {
			// Only messages whose unread value equals 1 are reported; if none qualify, no request
			// is made and the home count is not refreshed.
			if (message.unread == 1) {
				unreadNotifyIds.add(message.notifyId);
			}
		}

		if (unreadNotifyIds.size() > 0) {
			// 上报到服务器，批量标记
			ServiceProvider.setReadStatus(unreadNotifyIds,
					new MessageCenterFragment$8(this));
		}
	}

	final void showEmptyView() {
		mMessageCenterRrptrlv.setVisibility(View.GONE);
		mEmptyRrptrlv.setVisibility(View.VISIBLE);
	}

	final void showMessageList() {
		mMessageCenterRrptrlv.setVisibility(View.VISIBLE);
		mEmptyRrptrlv.setVisibility(View.GONE);
	}

	/**
	 * 加载本地缓存消息
	 */
	private void loadLocalMessages() {
		BusinessDBEvent.sendDbRequest(new MessageCenterFragment$5(this, null));
	}

	/**
	 * 完成刷新后的UI操作
	 */
	final void finishRefresh() {
		// Posted to the main handler, so the UI work in MessageCenterFragment$6 runs after
		// anything posted earlier, such as the adapter update from MessageCenterFragment$4$2.
		AppInfo.getMainHandler().post(new MessageCenterFragment$6(this));
	}

	/**
	 * 把首页消息个数置为0
	 */
	public static void clearUnreadCount() {
		// Static and holds no fragment reference; the home-info reply stores the new home data and
		// posts a MessageEvent with unreadCount 0.
		ServiceProvider.getTeacherHomeInfo(new MessageCenterFragment$7());
	}

}
