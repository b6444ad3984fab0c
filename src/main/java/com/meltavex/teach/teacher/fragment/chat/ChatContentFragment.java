/*
 * Shows one chat conversation. It inflates the chat layout, binds its views with ButterKnife,
 * loads stored and older messages into a ChatMessageAdapter, and sends text and images through
 * database requests carried by numbered helper classes. The chat id comes from the activity intent
 * and is kept in a static field that helpers and voice file paths read. Lifecycle order matters.
 * onCreateView inflates, injects and reads the arguments. onViewCreated builds the list,
 * publisher, mic and record button and registers three broadcast receivers. onResume registers
 * earcapSwitcher, and onStop and onDestroy undo these steps.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.actions.IGetHistoryMessage;
import com.meltavex.sdk.talk.actions.MessageUtils;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.ChatContentActivity;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatSpeakerEarcapSwitcher;
import com.meltavex.teach.teacher.fragment.message.MessagesNotificationManager;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.sound.VoiceManager;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class ChatContentFragment extends Fragment implements IGetHistoryMessage,ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
	
	/**
	 * Created in initView. Request helpers such as ChatContentFragment$1 append messages through
	 * it, and onDestroy destroys it.
	 */
	ChatMessageAdapter messageAdapter;

	ListView messageListView;
	
	/**
	 * Static, so every instance shares it: it is true from onResume until onPause of whichever
	 * chat fragment ran last.
	 */
	public static boolean isResumed = false;
	/**
	 * Static chat id set by loadChatArguments and reset to empty in onDestroy. Several callers
	 * parse it with Long.parseLong, so it must be numeric when they run.
	 */
	public static String currentChatId = "";
	Contact contact;
	/**
	 * Puts the id under the key chat_id and passes the bundle on to ChatContentActivity.start.
	 */
	public static void startChatWithId(Context context, String id) {
		final Bundle arg = new Bundle();
		arg.putString("chat_id", id);
		ChatContentFragment.startChat(context, arg);
	}
	
	public static void startChat(Context context, Bundle bundle) {
		ChatContentActivity.start(context, bundle);
	}
	
	@InjectView(R.id.add_stu) TextView mAddStuBtn;
	@InjectView(R.id.chat_audio_text) TextView mChatAudioText;
	@InjectView(R.id.titlebar) TitleBar mTitleBar;
	@InjectView(R.id.chat_audio_btn) TextView mChatAudioBtn;
	@InjectView(R.id.chat_editview) EditText mChatEditView;
	@InjectView(R.id.chat_plus_btn) TextView mChatPlusBtn;
	@InjectView(R.id.chat_input_frame) LinearLayout mChatInputFrame;
	@InjectView(R.id.chat_publisher_viewpagger) ViewPager mChatPublisherViewpagger;
	@InjectView(R.id.chat_publisher_switch_point_layout) LinearLayout mChatPublisherSwitchPointLayout;
	@InjectView(R.id.chat_publisher_layout) FrameLayout mChatPublisherLayout;
	@InjectView(R.id.chat_list_container) RenrenPullToRefreshListView mChatListContainer;
	@InjectView(R.id.chat_send_btn) TextView mChatSendBtn;
	@InjectView(R.id.chat_record_btn) FrameLayout mChatRecordBtn;
	public ChatContentFragment$InputEvent inputEvent = new ChatContentFragment$InputEvent(this);
	boolean isFirstLoad = false;
	long lastSendTime =0;
	int unreadCount;
	long lastRefreshTime =0;
	Uri photoUri = null;
	
	
	final void setAddStuButtonVisible(boolean isVisble) {
		if (isVisble) {
			mAddStuBtn.setVisibility(View.VISIBLE);
		} else {
			mAddStuBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * Needs rootLayout and the injected views, so it runs from onViewCreated, after onCreateView.
	 * The send button starts hidden and unclickable with the plus button showing, the same state
	 * updateSendButtons(false) sets. loadMessages runs last, after the adapter is on the list.
	 */
	private void initView() {
		rootLayout.setSizeChangeCallBack(new ChatContentFragment$7(this));
		
		messageListView = mChatListContainer.getRefreshableView();
		mChatListContainer.setOnPullDownListener(this);
		this.messageAdapter = new ChatMessageAdapter(getActivity(), messageListView);
		this.messageListView.setAdapter(messageAdapter);
		mChatSendBtn.setClickable(false);
		mChatSendBtn.setVisibility(View.GONE);
		mChatPlusBtn.setVisibility(View.VISIBLE);
		mChatRecordBtn.setVisibility(View.GONE);
		mChatEditView.addTextChangedListener(new ChatContentFragment$8(this));
		this.mChatEditView.setOnFocusChangeListener(new ChatContentFragment$9(this));
		
		messageListView.setOnTouchListener(new ChatContentFragment$10(this));
		
		// The publisher gets inputEvent as its callback and is attached to the root layout before
		// the mic is prepared.
		publisher = new ChatPublisherComponent(getActivity(), inputEvent);

		publisher.attachTo(rootLayout);
		initMic();
		loadMessages();
	}
	/**
	 * true shows a clickable send button in place of the plus button, and false reverses this, so
	 * exactly one of the two is visible.
	 */
	final void updateSendButtons(boolean withText) {
		if (withText) {
			this.mChatSendBtn.setClickable(true);
			this.mChatSendBtn.setVisibility(View.VISIBLE);
			this.mChatPlusBtn.setVisibility(View.GONE);
		} else {
			this.mChatSendBtn.setClickable(false);
			this.mChatSendBtn.setVisibility(View.GONE);
			this.mChatPlusBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only uri.getPath() is handed to the ChatContentFragment$23 database request, not the Uri
	 * itself.
	 */
	private void sendImageByUri(final Uri uri) {
		DBEvent.sendDbRequest(new ChatContentFragment$23(this, uri.getPath()));
	}
	

	/**
	 * Hides the panel at once, then posts a ChatContentFragment$4 task on the main handler after
	 * 100 ms; showPublisher posts the same task after 50 ms.
	 */
	final void hidePublisher() {
		mChatPublisherLayout.setVisibility(View.GONE);
		AppInfo.getMainHandler().postDelayed(new ChatContentFragment$4(this), 100);
	}
	private boolean isPublisherShowing() {
		return mChatPublisherLayout.getVisibility() == View.VISIBLE;
	}
	private void showPublisher() {
		AppMethods.hideSoftInput(mChatEditView);
		mChatPublisherLayout.setVisibility(View.VISIBLE);
		AppInfo.getMainHandler().postDelayed(new ChatContentFragment$4(this), 50);
	}
	
	/**
	 * Reads chat_id, chat_name and chat_head_url from the arg_fragment_args bundle of the activity
	 * intent. currentChatId is assigned before the empty check. An empty id therefore stays stored
	 * while a toast shows and the activity finishes; otherwise a ChatContentFragment$6 request
	 * gets the name and head url. Runs from both onCreateView and onResume.
	 */
	private void loadChatArguments() {
		final Bundle fragmentArguments = getActivity().getIntent().getBundleExtra("arg_fragment_args");
		String uid = fragmentArguments.getString("chat_id");
		currentChatId = uid;
		final String chatName = fragmentArguments.getString("chat_name");
		final String headUrl = fragmentArguments.getString("chat_head_url");
		if (TextUtils.isEmpty(uid)) {
			Toast.makeText(getActivity(), "uid is null", Toast.LENGTH_SHORT).show();
			getActivity().finish();
			return;
		}
		
		DBEvent.sendDbRequest(new ChatContentFragment$6(this, chatName, headUrl));
	}
	
	/**
	 * Registers on the activity for the reload-message action, reload_contact and
	 * new_message_onrecv. Each receiver must be unregistered on that same activity, which
	 * unregisterReceivers does from onDestroy.
	 */
	private void registerReceivers() {
		getActivity().registerReceiver(this.reloadMessageReceiver, new IntentFilter(TalkIntentAction.TALK_RELOAD_MESSAGE_ACTION));
		getActivity().registerReceiver(this.reloadContactReceiver, new IntentFilter("reload_contact"));
		getActivity().registerReceiver(this.newMessageReceiver,new IntentFilter("new_message_onrecv"));
	}

	/**
	 * Skips unregistering once the fragment is detached, because getActivity then returns null.
	 */
	private void unregisterReceivers() {
		final Context context = getActivity();
		if (context != null) {
			context.unregisterReceiver(this.reloadMessageReceiver);
			context.unregisterReceiver(this.reloadContactReceiver);
			context.unregisterReceiver(this.newMessageReceiver);
		}
	}
	
	private ChatPublisherComponent publisher;
	private AudioChatChangeByPadLayout rootLayout;
	private View audioChatView;
	AudioChatMic audioChatMic;
	// 152dp
	final static int micWidthPx = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 152, TeachApplication.getInstance().getResources().getDisplayMetrics());
	/**
	 * Like micWidthPx, this converts 152 dp to pixels using the screen density, truncated to int:
	 * at density 2.0 it is 304 px. Being static, it is computed once at class load and needs the
	 * TeachApplication instance to exist by then.
	 */
	final static int micHeightPx = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 152, TeachApplication.getInstance().getResources().getDisplayMetrics());
	int[] micBounds;
	int touchX;
	int touchY;
	int touchType;
	/**
	 * Inflates pad_audio_chat with no parent and gives it, together with the 152 dp size and the
	 * record button, to AudioChatMic. micBounds is then replaced by the array that
	 * getLocationBounds returns.
	 */
	private void initMic() {
		micBounds = new int[4];
		audioChatView = LayoutInflater.from(getActivity())
				.inflate(R.layout.pad_audio_chat, null);
		audioChatMic = new AudioChatMic(audioChatView,
				micHeightPx, micWidthPx,
				mChatRecordBtn);
		micBounds = audioChatMic.getLocationBounds(getActivity());
	}
	private View.OnTouchListener recordTouchListener;
	private ChatSpeakerEarcapSwitcher earcapSwitcher;
	/**
	 * Creates earcapSwitcher, which onResume, onStop and onDestroy call, so this must run in
	 * onViewCreated before the first onResume. The record button loses its click listener and
	 * reacts only through the ChatContentFragment$11 touch listener.
	 */
	private void initRecordButton() {
		earcapSwitcher = new ChatSpeakerEarcapSwitcher(getActivity());
		this.mChatRecordBtn.setOnClickListener(null);
		this.recordTouchListener = new ChatContentFragment$11(this);
		this.mChatRecordBtn.setOnTouchListener(recordTouchListener);
	}
	MotionEvent lastTouchEvent;
	
	/**
	 * Joins a slash, the user id, the chat id and the current time in milliseconds with no
	 * separators, then adds .spx. For example, user 12 and chat 34 at time 1000 give
	 * /12341000.spx.
	 */
	final String buildVoicePath() {
		return "/" + UserInfo.getInstance().getUserId2() + currentChatId  + System.currentTimeMillis()
		+ ".spx";
	}
	
	boolean isLoadingHistory;
	/**
	 * Only false has an effect: it posts ChatContentFragment$16 to the main handler, so callers
	 * such as onGetFailed can end refreshing from any thread. true is ignored.
	 */
	final void setRefreshing(final boolean refreshing) {
		if (!refreshing) {
			AppInfo.getMainHandler().post(new ChatContentFragment$16(this));
		}
	}
	
	/**
	 * Toggles between typing and recording. If the record button is showing, the edit box comes
	 * back with focus and the audio background is restored. Otherwise the edit box gives way to
	 * the record button and the keyboard background is used. Either way the publisher and the
	 * keyboard are hidden.
	 */
	@OnClick void onAudioClick() {
		if(mChatRecordBtn.getVisibility() == View.VISIBLE){
			mChatEditView.requestFocus();
			mChatEditView.setVisibility(View.VISIBLE);
			mChatRecordBtn.setVisibility(View.GONE);
			mChatAudioBtn.setBackgroundResource(R.drawable.chat_audio_bg);
		}else{
			mChatEditView.setVisibility(View.GONE);
			mChatRecordBtn.setVisibility(View.VISIBLE);
			mChatAudioBtn.setBackgroundResource(R.drawable.chat_keyboard_bg);
		}
		hidePublisher();
		AppMethods.hideSoftInput(mChatEditView);

	}
	/**
	 * Hides the publisher and re-syncs the send buttons with the trimmed text, so text made only
	 * of spaces keeps the plus button showing.
	 */
	@OnClick void onEditViewClick() {
		hidePublisher();
		String content = mChatEditView.getText().toString().trim();
		updateSendButtons(!TextUtils.isEmpty(content));
		
	}
	/**
	 * Trims the text, so "  hi " becomes "hi", then clears the box. The text goes to a
	 * ChatContentFragment$1 request with a null request object, which builds the message and adds
	 * it to the list.
	 */
	@OnClick void onSendClick() {
		updateSendButtons(true);
		String content = mChatEditView.getText().toString().trim();
		mChatEditView.setText("");
		DBEvent.sendDbRequest(new ChatContentFragment$1(this, null, content));
	}
	/**
	 * Focuses the edit box, then toggles the publisher panel: it hides the panel if visible and
	 * shows it otherwise.
	 */
	@OnClick void onPlusClick() {
		mChatEditView.requestFocus();
 		
		if (isPublisherShowing()) {
			hidePublisher();
			return;
		}
		showPublisher();
	}
	
	/**
	 * Shows the loading dialog built in onCreateView and requests favorite courses for the current
	 * chat id with the arguments 0 and 20. historyResponse handles the reply.
	 */
	@OnClick
	void onYuekeClick() {
		AppMethods.hideSoftInput(mChatEditView);
		hidePublisher();
		dialog.show();
		ServiceProvider.getFavoriteCourses(historyResponse, Long.parseLong(currentChatId), 0, 20, false);
		
	}
	INetResponse historyResponse = new ChatContentFragment$2(this);
	
	/**
	 * ClickUtil.isFastClick screens repeated taps, so one tap sends one addMyStudents request for
	 * the current chat id.
	 */
	@OnClick
	void onAddStuClick() {
		if (!ClickUtil.isFastClick()) {
			ServiceProvider.addMyStudents(currentChatId, new ChatContentFragment$3(this));
		}
	}
	
	@Override
	public void onRightViewAttached(ViewGroup titleBar) {
	
	}
	
	private ImageView rightIcon;
	@Override
	public View createRightView(Context context, ViewGroup titleBar) {
		rightIcon = TitleBarUtils.createDrawableImageView(context, R.drawable.personal_setting_bg);
		rightIcon.setOnClickListener(new ChatContentFragment$14(this));
		return rightIcon;
	}
	TextView titleText;
	@Override
	public View createLeftView(Context context, ViewGroup titleBar) {
		ImageView leftBtn = TitleBarUtils.createIconView(context);
		leftBtn.setOnClickListener(new ChatContentFragment$13(this));
		return leftBtn;
	}
	@Override
	public View createCenterView(Context context, ViewGroup titleBar) {
		titleText = TitleBarUtils.createTitleTextView(context);
		return titleText;
	}
	@Override
	public void onCenterViewAttached(ViewGroup titleBar) {
	}
	
	private BroadcastReceiver reloadMessageReceiver = new ChatContentFragment$19(this);
	
	private BroadcastReceiver newMessageReceiver = new ChatContentFragment$20(this);
	private BroadcastReceiver reloadContactReceiver = new ChatContentFragment$21(this);
	/**
	 * Starts the first message load as a ChatContentFragment$18 database request; initView calls
	 * it last.
	 */
	final void loadMessages() {
		DBEvent.sendDbRequest(new ChatContentFragment$18(this, null));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}
	/**
	 * Re-reads the chat arguments on every resume. With a non-empty id, it cancels that chat's
	 * notification and asks for the user relation through ChatContentFragment$22.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadChatArguments();
		earcapSwitcher.register();
		if (!TextUtils.isEmpty(currentChatId)) {
			MessagesNotificationManager.getInstance().cancelGroupChatNotification(Long.parseLong(currentChatId));
			ServiceProvider.getUserRelation(Long.parseLong(currentChatId), new ChatContentFragment$22(this));
		}
		isResumed = true;
	}
	/**
	 * Stops all voice playback, clears the adapter's selected item, and unregisters the
	 * earcapSwitcher that onResume registered.
	 */
	@Override
	public void onStop() {
		super.onStop();
		VoiceManager.getInstance().stopAllPlay();

		messageAdapter.selectedItem = null;
		earcapSwitcher.unregister();
	}
	@Override
	public void onGetFailed(int errorCode) {
		setRefreshing(false);
	}
	/**
	 * Runs after onCreateView has injected the views that initView, initRecordButton and the
	 * receivers depend on.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initRecordButton();
		registerReceivers();
	}
	/**
	 * Adjust-resize makes the window shrink for the soft keyboard instead of covering the input
	 * row. ButterKnife.inject must come before mTitleBar is used, because it fills that field.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode(
 				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
 				);
		rootLayout = (AudioChatChangeByPadLayout) inflater.inflate(R.layout.fragment_chat_content, container, false);
		ButterKnife.inject(this, rootLayout);
		mTitleBar.setTitleBarListener(this);
		loadChatArguments();
		this.pendingMessages = new ArrayList<>();
		dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.reading));
		return rootLayout;
	}
	/**
	 * Unregisters the receivers, clears the static chat id, and starts a
	 * ChatContentFragment$HandleRRThread with false. The adapter is destroyed only if initView
	 * created it.
	 */
	@Override
	public void onDestroy() {
		unregisterReceivers();
		currentChatId = "";
		new ChatContentFragment$HandleRRThread(this, false).start();
		if (this.messageAdapter != null) {
			this.messageAdapter.destroy();
		}
		earcapSwitcher.unregister();
		super.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// photo taken with the camera into photoUri
			case 64730:
				if (resultCode == Activity.RESULT_OK && photoUri != null) {
					sendImageByUri(photoUri);
				}
				break;
			// image picked from the gallery
			case 64731:
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = ImagePickUtil.handleGalleryResult(getActivity(), data);
					if (uri != null) {
						sendImageByUri(uri);
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	ArrayList pendingMessages;

	
	Handler handler = new ChatContentFragment$12(this);
	/**
	 * Loading dialog built in onCreateView; onYuekeClick shows it.
	 */
	Dialog dialog;
	/*---------------------------加载历史消息---------------------------*/

	 public void loadHistory() {
		 // When messages are shown, asks for 20 messages older than the first adapter item,
		 // passing the current count. With an empty list it starts from a ChatContentFragment$17
		 // object with count 0. Results come back through onGetMessageHistory or onGetFailed.
		 if(messageAdapter.getCount()> 0){
			 // continue from the oldest message already shown
			 MessageUtils.INSTANCE.getHistoryMessage(messageAdapter.getChatItem(0).mMessage, 20, this, messageAdapter.getCount());
		 } else {
			 MessageUtils.INSTANCE.getHistoryMessage(new ChatContentFragment$17(this), 20, this, 0);
		 }
	}
	@Override
	public void onGetMessageHistory(List list) {
		if(messageAdapter!= null && messageListView != null ){
			AppInfo.getMainHandler().post(new ChatContentFragment$15(this, list));
		}
	}

	/**
	 * Each pull-down loads the next page of older history.
	 */
	@Override
	public void onPullDownRefresh() {
		loadHistory();
	}

	/**
	 * Loading more at the bottom does nothing here.
	 */
	@Override
	public void onLoadMore() {
	}

	
}
