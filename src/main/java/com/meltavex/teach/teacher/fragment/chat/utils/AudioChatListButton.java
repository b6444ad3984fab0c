/*
 * Shows a voice-message play icon that either stays on one still frame or cycles through three
 * frames, with separate images for sent and received messages. setPlayState picks a frame set from
 * a state code and a direction and shows its first frame. Each later nextFrame call advances to
 * the next frame and wraps around. The frame arrays are static, so every instance shares them, and
 * they are loaded from the application resources once, when the class is first used.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;

/**
 * 类功能描述：语音消息的播放图标，播放时逐帧切换
 */
public class AudioChatListButton extends ImageView {
    /**
     * Because these arrays are static, every button shares them, and the static block below needs
     * TeachApplication.getInstance() to be ready when this class loads.
     */
    public static Drawable[] sendFrames = new Drawable[3];
    public static Drawable[] recvFrames;
    public static Drawable[] sendStatic;
    public static Drawable[] recvStatic;

    static {
        sendFrames[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_3);
        sendFrames[1] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_1);
        sendFrames[2] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_2);

        recvFrames = new Drawable[3];
        recvFrames[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_recv_3);
        recvFrames[1] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_recv_1);
        recvFrames[2] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_recv_2);

        sendStatic = new Drawable[1];
        sendStatic[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_3);
        recvStatic = new Drawable[1];
        recvStatic[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_recv_3);
    }

    /**
     * Set by setPlayState. It starts as a one-slot array holding null, so a setPlayState call with
     * an unmatched state or direction before any match clears the image.
     */
    Drawable[] currentFrames = new Drawable[1];
    /**
     * Index into currentFrames of the frame now shown.
     */
    int num = 0;

    public AudioChatListButton(Context context) {
        super(context);
    }

    public AudioChatListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioChatListButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 描述：状态 2 使用动画帧，状态 0、1、3 使用静止帧
     */
    public void setPlayState(int msgState, MessageDirection direction) {
        // States 0, 1 and 3 choose a one-frame array and state 2 the three-frame one. Any other
        // state, or a direction that is neither send nor receive, keeps the previous frames.
        switch (msgState) {
            case 0:
            case 1:
            case 3:
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    // This writes into the shared static array, so it replaces the entry that
                    // every instance uses.
                    sendStatic[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_3);
                    currentFrames = sendStatic;
                } else if (direction == MessageDirection.RECV_FROM_SERVER) {
                    currentFrames = recvStatic;
                }
                break;
            case 2:
                if (direction == MessageDirection.SEND_TO_SERVER) {
                    // Reloads the shared sending frames in the order 3, 2, 1, while the static
                    // block used 3, 1, 2. The receiving frames keep their static-block order.
                    sendFrames[0] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_3);
                    sendFrames[1] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_2);
                    sendFrames[2] = TeachApplication.getInstance().getResources().getDrawable(R.drawable.chat_item_voice_play_send_1);
                    currentFrames = sendFrames;
                } else if (direction == MessageDirection.RECV_FROM_SERVER) {
                    currentFrames = recvFrames;
                }
                break;
            default:
                break;
        }

        // Restarting at 0 makes a newly set state always begin on its first frame.
        num = 0;
        setImageDrawable(currentFrames[num]);
    }

    public void nextFrame() {
        // With three frames num goes 0, 1, 2, 0, and with one frame it stays 0.
        if (num < currentFrames.length - 1) {
            num++;
        } else {
            num = 0;
        }

        if (currentFrames.length == 1) {
            num = 0;
        }

        setImageDrawable(currentFrames[num]);
    }
}
