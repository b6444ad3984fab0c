/*
 * A TextView that counts down after start and has three looks, begin, tick and finish, each made
 * of a text resource, a color and a background. The three-argument constructor reads these from
 * the CountDownTextView styleable attributes by index, takes total and interval in seconds, stores
 * them in milliseconds, and then shows the begin look. start turns clicks off while the timer
 * runs, and the timer turns them back on at finish. reset and cancel stop it early and restore the
 * begin look or the finish look.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

public class CountDownTextView extends TextView {

    private CountDownTextView$InnerCountDownTimer timer;

    /**
     * These defaults apply only to the one-argument constructor; the attribute constructor
     * overwrites them.
     */
    private long totalMillis = 60 * 1000L;

    private long intervalMillis = 1 * 1000L;

    int tickTextResId = 0;

    private int beginTextResId = 0;

    int finishTextResId = 0;

    int tickTextColor = R.color.white;

    private int beginTextColor = R.color.white;

    int finishTextColor = R.color.white;

    int tickBackgroundResId = 0;

    private int beginBackgroundResId = 0;

    int finishBackgroundResId = 0;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position: 0 is the total in seconds and 1 the interval in
        // seconds, 2–4 are the tick, begin and finish texts, 5–7 the matching colors and 8–10 the
        // backgrounds. Missing values fall back to 60 s, 1 s, resource 0 and white.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownTextView, 0, 0);

        // 设置总时间 ，单位毫秒
        totalMillis = array.getInt(0, 60) * 1000L;

        // 设置间隔时间 ，单位毫秒
        intervalMillis = array.getInt(1, 1) * 1000L;

        // 设置一般状态下的文字
        tickTextResId = array.getResourceId(2, 0);
        beginTextResId = array.getResourceId(3, 0);
        finishTextResId = array.getResourceId(4, 0);

        tickTextColor = array.getColor(5, context.getResources().getColor(R.color.white));
        beginTextColor = array.getColor(6, context.getResources().getColor(R.color.white));
        finishTextColor = array.getColor(7, context.getResources().getColor(R.color.white));

        tickBackgroundResId = array.getResourceId(8, 0);
        beginBackgroundResId = array.getResourceId(9, 0);
        finishBackgroundResId = array.getResourceId(10, 0);

        // Every value has been read by this point, so the array can be returned.
        array.recycle();

        // The begin text gets the count as a format argument: a 60 s total with a 1 s interval
        // gives 60.
        String text = getContext().getResources().getString(beginTextResId, totalMillis / intervalMillis);

        this.setText(text);
        this.setTextColor(beginTextColor);
        this.setBackgroundResource(beginBackgroundResId);
    }

    public void reset() {
        // Does nothing before the first start, since timer is still null until then.
        if (timer != null) {
            timer.cancel();

            this.setClickable(true);
            this.setText(getContext().getResources().getString(beginTextResId, totalMillis / intervalMillis));
            this.setTextColor(beginTextColor);
            this.setBackgroundResource(beginBackgroundResId);
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();

            this.setClickable(true);
            // The finish text is fetched here without a format argument, unlike in the timer's
            // onFinish.
            this.setText(getContext().getResources().getString(finishTextResId));
            this.setTextColor(finishTextColor);
            this.setBackgroundResource(finishBackgroundResId);
        }
    }

    public void start() {
        // The timer is built once with the sizes read at construction. Later starts cancel that
        // same timer and restart it, so the count always begins again from the full total.
        if (timer != null)
            timer.cancel();
        else
            timer = new CountDownTextView$InnerCountDownTimer(this, totalMillis, intervalMillis);

        timer.start();

        // Clicks stay off until onFinish, reset or cancel turns them back on.
        this.setClickable(false);
    }

}
