/*
 * Represents one chat row that reacts to playback and send-status notifications by updating child
 * views, which it looks up by id on each call. onMessageState either clicks the content view or
 * forwards a play state to the voice button. onProgress dispatches on a code in its first argument
 * to advance the animation frame, set the voice width and duration text, or show the send-progress
 * and failure indicators. setSubject and detach manage a single CSubject reference.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.teach.teacher.R;

public class ChatItemView extends LinearLayout implements CObserver {

    private CSubject subject = null;

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSubject(CSubject subject){
        // Any previous subject goes through detach before being replaced, so only one subject
        // reference is kept.
        if(this.subject != null){
            this.detach();
        }
        this.subject = subject;
    }

    @Override
    public void onMessageState(int messageId, MessageDirection direction) {
        // Code 7 is treated as a tap on the content view. Every other value is passed to
        // AudioChatListButton.setPlayState, where 2 animates and 0, 1 and 3 show a still frame.
        if (messageId == 7) {
            this.findViewById(R.id.content_iv).performClick();
        } else {
            AudioChatListButton audioButton = (AudioChatListButton) this.findViewById(R.id.voice_bottom_chatlist);
            audioButton.setPlayState(messageId, direction);
        }
    }

    @Override
    public void detach() {
        if (subject != null) {
            subject.attach(this);
            subject = null;
        }
    }

    @Override
    public void onProgress(int currentTime, int totalTime) {
        // Despite the parameter names, currentTime is a command code here and totalTime is its
        // argument. The voice view lookups are not null-checked, so codes 0, 3 and 4 assume the
        // layout contains those views.
        switch (currentTime) {
            case 0: {
                AudioChatListButton audioButton = (AudioChatListButton) this.findViewById(R.id.voice_bottom_chatlist);
                // Each code-0 call advances the play icon by one frame.
                audioButton.nextFrame();
                break;
            }
            case 3: {
                ChatVoiceItemContainer voiceContent = (ChatVoiceItemContainer) findViewById(R.id.chat_voice_container);
                // Resizes the voice bubble by the duration in totalTime, using
                // ChatVoiceItemContainer's width formula.
                voiceContent.setSeconds(totalTime);
            }
            // 3 在设置宽度后继续显示时长
            case 4: {
                TextView timeView = (TextView) this.findViewById(R.id.chat_voice_time);
                // Shows the seconds followed by a double quote, so 12 is displayed as 12".
                timeView.setText(totalTime + "\"");
                break;
            }
            case 11: {
                T.v("UI: Redraw send status in ChatItemView ");
                // These two views may be absent from the layout, which is why they are
                // null-checked below.
                ImageView mRePublishView = (ImageView) this.findViewById(R.id.chat_send_fail);
                ProgressBar mPublishingProgressbar = (ProgressBar) this.findViewById(R.id.chat_send_progressbar);
                // totalTime is read as a MessageStatus ordinal, and a value outside the enum range
                // throws ArrayIndexOutOfBoundsException. Sending shows only the progress bar,
                // failure shows only the resend icon, and success shows neither. Any other status
                // changes nothing.
                switch (MessageStatus.values()[totalTime]) {
                    case SEND_ING: {
                        if (mRePublishView != null) {
                            mRePublishView.setVisibility(View.GONE);
                        }
                        if (mPublishingProgressbar != null) {
                            mPublishingProgressbar.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case SEND_FAILED: {
                        if (mRePublishView != null) {
                            mRePublishView.setVisibility(View.VISIBLE);
                        }
                        if (mPublishingProgressbar != null) {
                            mPublishingProgressbar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case SEND_SUCCESS: {
                        if (mRePublishView != null) {
                            mRePublishView.setVisibility(View.GONE);
                        }
                        if (mPublishingProgressbar != null) {
                            mPublishingProgressbar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }
}
