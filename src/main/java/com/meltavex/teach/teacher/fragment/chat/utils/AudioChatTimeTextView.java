/*
 * Text view that shows a seconds count driven by AudioChatTimeTextView$2 ticks. The task
 * increments count off the UI thread and sends a message to handler, which sets the text. Once the
 * total is reached, the handler calls stop, which cancels the timer and resets sumTime and timing.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;

/**
 * 类功能描述：计时显示
 */
public class AudioChatTimeTextView extends TextView {
    /**
     * Created only in init, which only the two-argument constructor calls. The tick task sends to
     * it, so ticks are shown only for views built through that constructor.
     */
    Handler handler;
    int sumTime;
    int count = 0;
    boolean timing = false;
    private Timer timer;

    public AudioChatTimeTextView(Context context) {
        super(context);
    }

    public AudioChatTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioChatTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        // The no-argument Handler binds to the looper of the thread creating the view, normally
        // the UI thread, so handleMessage runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                        setText("  " + String.valueOf(count));
                        AudioChatTimeTextView.this.invalidate();
                        if (count == sumTime) {
                            timing = false;
                            AudioChatTimeTextView.this.stop();
                        }
                        break;
                    case 1:
                        // Example: with sumTime 3, ticks with count 1 and 2 arrive as what 0 and
                        // count 3 as what 1, ending on "  3". The text is set before stop zeroes
                        // sumTime.
                        setText("  " + String.valueOf(sumTime));
                        timing = false;
                        AudioChatTimeTextView.this.stop();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Because sumTime is reset to 0, a new total must be set with setSumTime before timing
        // again.
        sumTime = 0;
        timing = false;
    }

}
