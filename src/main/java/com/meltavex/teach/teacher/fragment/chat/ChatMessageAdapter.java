/*
 * Feeds a chat ListView from a list of ChatItem wrappers around MessageModel messages and decides
 * which rows show a time header. Messages enter through setMessages (whole list, reversed first),
 * prependMessages (older ones inserted at the top, duplicates dropped) or addMessage (appended at
 * the bottom). Each path reruns or continues the header pass that shares mStartTime and
 * timeGroupCount. Resending removes a failed row and re-adds its message at the bottom, uploading
 * the local file first when an image or voice has no remote URL. Voice downloads go one at a time
 * through the static pendingVoiceItems queue, which every adapter shares.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileManager;
import com.meltavex.teach.teacher.fragment.chat.item.ChatConverter;
import com.meltavex.teach.teacher.fragment.chat.item.ChatItem;
import com.meltavex.teach.teacher.fragment.chat.item.ChatItemType;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatImageUploadResponse;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatUpdateTimeRunnable;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatUpdateViewsRunnable;
import com.meltavex.teach.teacher.fragment.chat.utils.VoiceDownloadListener;
import com.meltavex.teach.teacher.fragment.chat.utils.VoiceUploadResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    // 等待下载的语音队列
    public static List pendingVoiceItems = new ArrayList();

    /**
     * Started for one item by addToTimeUpdater; removeFromTimeUpdater stops it only while that
     * item is the current one, and destroy stops it outright.
     */
    public ChatUpdateTimeRunnable updateTimeRunnable = new ChatUpdateTimeRunnable(AppInfo.getMainHandler());
    public ChatUpdateViewsRunnable updateViewsRunnable = new ChatUpdateViewsRunnable(AppInfo.getMainHandler());

    public ChatItem selectedItem = null;

    /**
     * Display order, with index 0 at the top. Each item's header flag depends on the item above
     * it, so any insertion other than appending, and any removal, must be followed by
     * refreshTimeFlags.
     */
    List<ChatItem> items = new ArrayList<ChatItem>();

    private final Activity mActivity;

    private ChatConverter converter;

    /**
     * Info of the latest voice task. Each download gets a new object, because the running task and
     * its listener keep reading the one they were given.
     */
    private DownloadFileBaseInfo downloadInfo = new DownloadFileBaseInfo();

    /**
     * Static, so a change applies to every adapter. With 10, inside a run without five-minute gaps
     * the 1st, 11th and 21st messages get headers: the nine messages after a header raise the
     * counter to 9, and the next one resets it.
     */
    public static int messagesPerTimeGroup = 10;
    /**
     * Publish time of the item last passed to updateTimeFlag, not of its group's first item; 0
     * means no item has been processed since the last reset.
     */
    private long mStartTime = 0;
    private int timeGroupCount = 0;

    ListView listView;

    /**
     * Times are in milliseconds and may come in either order: 300000 ms apart is not a gap, 300001
     * ms is.
     */
    public static boolean isTimeGap(long time1, long time2) {
        return Math.abs(time2 - time1) > 5 * 60 * 1000;
    }

    public ChatMessageAdapter(Activity activity, ListView listView) {
        mActivity = activity;
        this.listView = listView;
        converter = new ChatConverter(mActivity, this);
    }

    /**
     * Also drops the item from the shared voice queue, then recomputes all headers because the
     * rows below depended on the removed one.
     */
    private void removeItem(final ChatItem item) {
        pendingVoiceItems.remove(item);
        items.remove(item);
        refreshTimeFlags();
        notifyDataSetChanged();
    }

    /**
     * Without a remote image URL the local file is uploaded again; with neither a remote URL nor a
     * local path nothing happens and the failed row stays. Removal must come before addAndScroll,
     * or containsMessage would still find the message and skip it.
     */
    private void resendImage(final ChatItem item) {
        if (TextUtils.isEmpty(item.mMessage.getImageUrl())) {
            final String path = item.mMessage.getLocalImageUrl();
            if (!TextUtils.isEmpty(path)) {
                removeItem(item);
                addAndScroll(item.mMessage);
                // The status change and the upload run inside a DB request;
                // ChatImageUploadResponse receives the message so it can act on the result.
                DBEvent.sendDbRequest(new SampleDBUIRequest() {
                    @Override
                    public void dbOperation() {
                        item.mMessage.updateStatus(MessageStatus.SEND_ING);
                        ServiceProvider.uploadImage(
                                path, Methods.getCompressedImageBytes(path), 4, new ChatImageUploadResponse(item.mMessage));
                    }

                    @Override
                    public void onDbOperationFinishInUI() {
                    }
                });

            }
        } else {
            removeItem(item);
            item.mMessage.send(true);
            addAndScroll(item.mMessage);
        }
    }

    /**
     * Call this on items in list order after resetTimeState, because each call reads the state
     * left by the previous one. Headers go on the first item, on any item more than five minutes
     * after its predecessor, and otherwise on every messagesPerTimeGroup-th item.
     */
    private void updateTimeFlag(ChatItem item) {
        long time = item.mMessage.getPublishTime();
        if (mStartTime == 0) {
            mStartTime = time;
            item.mSelected = true;
        } else if (isTimeGap(mStartTime, time)) {
            mStartTime = time;
            timeGroupCount = 0;
            item.mSelected = true;
        } else {
            // Moved even when no header is set, so gaps are measured between neighbours: three
            // messages four minutes apart stay one group although the first and last are eight
            // minutes apart.
            mStartTime = time;
            if (timeGroupCount >= messagesPerTimeGroup - 1) {
                timeGroupCount = 0;
                item.mSelected = true;
            } else {
                timeGroupCount++;
                item.mSelected = false;
            }
        }
    }

    // 用户信息更新，刷新显示
    public void refreshSpeaker(final Contact contact) {
        // A copy, so the DB request iterates a fixed list while items may change; speakers that
        // match the contact are reloaded, then the rows refresh in the UI callback.
        final List<ChatItem> snapshot = new ArrayList<ChatItem>(items);
        DBEvent.sendDbRequest(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                for (ChatItem item : snapshot) {
                    if (item.mMessage.getSpeaker().equals(contact)) {
                        item.mMessage.getSpeaker().reload();
                    }
                }
            }

            @Override
            public void onDbOperationFinishInUI() {
                notifyDataSetChanged();
            }
        });
    }

    public void addMessage(MessageModel message, boolean scrollToBottom) {
        // Duplicates are found with MessageModel.equals. The new item's header continues from the
        // last row's state, which holds only because the item is added at the end.
        if (message != null && !containsMessage(message)) {
            ChatItem item = new ChatItem(message);
            updateTimeFlag(item);
            items.add(item);
            notifyDataSetChanged();
            if (scrollToBottom) {
                // With scrollToBottom the list jumps to its last row after 100 ms; otherwise it
                // moves one row past the last visible one.
                AppInfo.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(listView.getCount() - 1);
                    }
                }, 100);
            } else {
                scrollToBottomDelayed();
            }
        }
    }

    /**
     * Without network a toast is shown and nothing is queued. With an empty queue the item is
     * queued and its download starts at once; otherwise it is added only if absent, to be started
     * later by downloadNextVoice.
     */
    public void enqueueVoice(ChatItem item) {
        if (!AppMethods.isNetworkAvailable()) {
            AppMethods.showToast("无网络");
            return;
        }
        if (pendingVoiceItems.size() > 0) {
            if (!pendingVoiceItems.contains(item)) {
                pendingVoiceItems.add(item);
            }
        } else {
            pendingVoiceItems.add(item);
            String url = item.mMessage.getVoiceUrl();
            String name[] = url.split("/");

            downloadInfo = new DownloadFileBaseInfo();
            downloadInfo.url = url;
            // The file name is the URL's last path segment: .../a/clip1 is saved as clip1 in the
            // voice directory.
            downloadInfo.filePath = AppMethods.getDirPath("voice") + "/" + name[name.length - 1];
            item.mState = 1;

            DownloadFileManager.getInstance().addTask(downloadInfo, new VoiceDownloadListener(item, this));
        }
    }

    public void addAndScroll(MessageModel message) {
        addMessage(message, true);
    }

    public void addToTimeUpdater(ChatItem item) {
        updateTimeRunnable.start(item);
    }

    public ChatItem getChatItem(int i) {
        return items.get(i);
    }

    public void removeFromTimeUpdater(ChatItem item) {
        updateTimeRunnable.stopIfCurrent(item);
    }

    /**
     * Removing first lets addAndScroll add the same message back as a new bottom row.
     */
    public void resendText(final ChatItem item) {
        removeItem(item);
        item.mMessage.send(true);
        addAndScroll(item.mMessage);
    }

    public void destroy() {
        updateTimeRunnable.stop();
        updateViewsRunnable.stop();
    }

    public void resendVoice(final ChatItem item) {
        if (TextUtils.isEmpty(item.mMessage.getVoiceUrl())) {
            final String path = item.mMessage.getLocalVoiceUrl();
            if (!TextUtils.isEmpty(path)) {
                removeItem(item);
                addAndScroll(item.mMessage);
                DBEvent.sendDbRequest(new SampleDBUIRequest() {
                    @Override
                    public void dbOperation() {
                        item.mMessage.updateStatus(MessageStatus.SEND_ING);
                        ServiceProvider.uploadVoice(path, Methods.readFileBytes(path),
                                new VoiceUploadResponse(item.mMessage));
                    }

                    @Override
                    public void onDbOperationFinishInUI() {
                    }
                });

            }
        } else {
            removeItem(item);
            item.mMessage.send(true);
            addAndScroll(item.mMessage);
        }
    }

    /**
     * C_TEXT and C_EMJ share the text path; other types, such as C_RICHTEXT or C_WEAK, are not
     * resent.
     */
    public void resend(ChatItem item) {
        switch (item.mMessage.getType()) {
            case C_TEXT:
            case C_EMJ:
                resendText(item);
                break;

            case C_IMG:
                resendImage(item);
                break;

            case C_VOICE:
                resendVoice(item);
                break;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getChatItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * SEND_TO_SERVER picks the outgoing variant of each type. C_WEAK and any unlisted type, such
     * as C_EMJ, keep the info type; every result is an ordinal below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        ChatItem item = getChatItem(position);
        int type = ChatItemType.CHAT_ITEM_INFO.ordinal();

        MessageType mType = item.mMessage.getType();// 本条消息的类型(图，语音等）
        MessageDirection direction = item.mMessage.getDirection(); // 消息的方向
        switch (mType) {
            case C_WEAK:
                type = ChatItemType.CHAT_ITEM_INFO.ordinal();
                break;

            case C_VOICE:
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    type = ChatItemType.CHAT_ITEM_VOICE_TO.ordinal();
                } else {
                    type = ChatItemType.CHAT_ITEM_VOICE_FROM.ordinal();
                }
                break;

            case C_IMG:
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    type = ChatItemType.CHAT_ITEM_IMAGE_TO.ordinal();
                } else {
                    type = ChatItemType.CHAT_ITEM_IMAGE_FROM.ordinal();
                }
                break;

            case C_TEXT: {
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    type = ChatItemType.CHAT_ITEM_TEXT_TO.ordinal();
                } else {
                    type = ChatItemType.CHAT_ITEM_TEXT_FROM.ordinal();
                }
                break;
            }

            case C_RICHTEXT:
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    type = ChatItemType.CHAT_ITEM_RICHTEXT_TO.ordinal();
                } else {
                    type = ChatItemType.CHAT_ITEM_RICHTEXT_FROM.ordinal();
                }
                break;
        }

        return type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        final ChatItem item = getChatItem(position);

        int type = getItemViewType(position);

        // ListView hands back only views of the same view type, so only new rows need creating;
        // binding always runs so that a reused view shows this position's item.
        if (convertView == null) {
            convertView = converter.createHolder(type,
                    item.mMessage.getDirection() == MessageDirection.SEND_TO_SERVER);
        }
        converter.bindItem(item, convertView);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ChatItemType.values().length;
    }

    public void setMessages(List<MessageModel> models) {
        // A null or empty list keeps the current rows. The caller's list is reversed in place and
        // stays reversed afterwards.
        if (models != null && !models.isEmpty()) {
            items.clear();
            Collections.reverse(models);
            for (MessageModel model : models) {
                items.add(new ChatItem(model));
            }
            refreshTimeFlags();
            notifyDataSetChanged();
        }
    }

    public void prependMessages(List<MessageModel> models) {
        if (models != null && !models.isEmpty()) {
            // 过滤已存在的消息，避免重复显示
            ArrayList<MessageModel> localList = new ArrayList<MessageModel>();
            for (MessageModel mm : models) {
                if (containsMessage(mm)) {
                    localList.add(mm);
                }
            }

            // This is the caller's own list, so removeAll also strips the already shown messages
            // from it.
            List<MessageModel> realNewList = models;
            realNewList.removeAll(localList);
            // Each insert goes to index 0, so the order flips: [m1, m2] prepended to [a] gives
            // [m2, m1, a].
            for (MessageModel mm : realNewList) {
                items.add(0, new ChatItem(mm));
            }

            refreshTimeFlags();
            notifyDataSetChanged();
        }
    }

    /**
     * Starts the download for the head of the queue without removing that item; an empty queue
     * does nothing. The file path is built as in enqueueVoice.
     */
    public void downloadNextVoice() {
        if (pendingVoiceItems.size() > 0) {
            ChatItem item = (ChatItem) pendingVoiceItems.get(0);
            String url = item.mMessage.getVoiceUrl();
            String name[] = url.split("/");

            downloadInfo = new DownloadFileBaseInfo();
            downloadInfo.url = url;
            downloadInfo.filePath = AppMethods.getDirPath("voice") + "/"
                    + name[name.length - 1];
            item.mState = 1;

            DownloadFileManager.getInstance().addTask(downloadInfo, new VoiceDownloadListener(item, this));
        }
    }

    private boolean containsMessage(MessageModel message) {
        for (ChatItem item : items) {
            if (message.equals(item.mMessage)) {
                return true;
            }
        }
        return false;
    }

    public void refreshTimeFlags() {
        resetTimeState();
        for (ChatItem item : items) {
            updateTimeFlag(item);
        }
    }

    public void resetTimeState() {
        mStartTime = 0;
        timeGroupCount = 0;
    }

    /**
     * Advances one row past the last visible one rather than to the final row, so several new rows
     * below the view may not all come into view.
     */
    public void scrollToBottomDelayed() {
        // Scroll past the last visible item after 100ms.
        AppInfo.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getLastVisiblePosition() + 1);
            }
        }, 100);
    }
}
