/*
 * Wraps a MessageModel for the chat list with UI state (a state code, selection, voice playback
 * start time) and forwards changes to at most one CObserver. setObserver links the observer to
 * this item and registers the item as the model's status listener. State and status updates are
 * posted to the main handler before the observer is called. Items compare equal by the message's
 * local id.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.teach.teacher.fragment.chat.utils.CObserver;
import com.meltavex.teach.teacher.fragment.chat.utils.CSubject;

public class ChatItem implements MessageModel.StatusListener, CSubject{
    public final MessageModel mMessage;
    public int                mState    = 3;
    public boolean            mSelected = false;
    public long               mStartTime = 0;
    CObserver                 mObserver = null;

    public ChatItem(MessageModel mMessage) {
        this.mMessage = mMessage;
    }
    
    public void setObserver(CObserver observer) {
        // The observer is detached from whatever it watched before and then pointed at this item.
        // The model's listener is set to this item whether or not an observer is given.
        if (observer != null) {
            observer.detach();
            observer.setSubject(this);
            mObserver = observer;
        } else {
            mObserver = null;
        }
        mMessage.setStatusListener(this);
    }

    @Override
    public void attach(CObserver observer) {
        // Clears the current observer only if it is the given one; any other observer is ignored.
        if (mObserver == observer) {
            mObserver = null;
        }
    }

    public void setState(final int state) {
        mState = state;
        if (mObserver != null) {
            AppInfo.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    // Reads the field again when the runnable runs, because the observer may have
                    // been cleared between posting and running.
                    CObserver observer = mObserver;
                    if (observer != null) {
                        observer.onMessageState(state, mMessage.getDirection());
                    }
                }
            });
        }
    }
    
    @Override
    public boolean equals(Object o) {
        // Also equal to a bare MessageModel with the same local id, so lookups can pass either
        // type.
        if (o instanceof MessageModel) {
            return mMessage.getLocalId().equals(((MessageModel) o).getLocalId());
        } else if (o instanceof ChatItem) {
            return mMessage.getLocalId().equals(((ChatItem) o).mMessage.getLocalId());
        }
        return super.equals(o);
    }
    
    public int getSecond() {
        // Remaining voice seconds: with a 10 s duration and playback started 3.4 s ago, progress
        // is 3 and 7 is returned. -1 means playback has not started or has run past the duration.
        int progress = (int)((System.currentTimeMillis() - mStartTime)/1000);
        if (mStartTime == 0 || progress > mMessage.getVoiceDuration()) return -1;
        return mMessage.getVoiceDuration() - progress;
    }
    
    @Override
    public void onStatusChange() {
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // The status ordinal is passed as the reason argument.
                notifyRedraw(11, mMessage.getStatus().ordinal());
            }
            
        });
    }
    
    public void notifyRedraw(int updateType, int reason) {
        Object observer = mObserver;
        if (observer != null) {
            ((CObserver) observer).onProgress(updateType, reason);
        } else {
            T.v("UI: Observer is NULL in notifyRedraw :type=%s, msgkey=%d, localid=%s", 
                    mMessage.getType(), mMessage.getMsgKey(), mMessage.getLocalId());
        }
    }

}
