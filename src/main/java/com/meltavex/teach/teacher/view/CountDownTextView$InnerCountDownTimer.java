/*
 * Drives a CountDownTextView between its tick and finish looks, reading the view's resource ids
 * and colors at each callback. Each tick formats the tick text with the number of whole intervals
 * left. The finish callback formats the finish text with the full starting count and makes the
 * view clickable again.
 */
package com.meltavex.teach.teacher.view;

import android.os.CountDownTimer;

class CountDownTextView$InnerCountDownTimer extends CountDownTimer {

    final CountDownTextView countDownView;

    private long totalMillis;

    private long intervalMillis;

    public CountDownTextView$InnerCountDownTimer(CountDownTextView view, long totalMillis, long intervalMillis) {

        super(totalMillis, intervalMillis);

        this.countDownView = view;
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onFinish() {
        // totalMillis / intervalMillis is the starting count, not zero: 60000 / 1000 gives 60.
        String text = countDownView.getContext().getResources()
                .getString(countDownView.finishTextResId, totalMillis / intervalMillis);

        countDownView.setText(text);
        countDownView.setTextColor(countDownView.finishTextColor);
        countDownView.setBackgroundResource(countDownView.finishBackgroundResId);
        countDownView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String text = countDownView.getContext().getResources()
                .getString(countDownView.tickTextResId, millisUntilFinished / intervalMillis);

        countDownView.setText(text);
        countDownView.setTextColor(countDownView.tickTextColor);
        countDownView.setBackgroundResource(countDownView.tickBackgroundResId);
    }

}
