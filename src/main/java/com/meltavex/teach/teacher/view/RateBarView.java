/*
 * Shows a row of star CheckBoxes built from layout attributes and tracks a rating from 0 up to the
 * star count. Taps go through applyRate, which checks every star up to the tapped one, clears the
 * rest and reports the new rate to the listener. setRate sets the same fill from code. Stars are
 * created only when the view is built with an AttributeSet, since only those constructors call
 * initAttributes.
 */
package com.meltavex.teach.teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class RateBarView extends LinearLayout {

    private int starCount = 0;
    private int starDrawableRes = 0;
    private int starSize = 0;
    private int starSpacing = 0;
    private boolean editable = false;

    /**
     * Star CheckBoxes in left-to-right order; the box at index i stands for a rating of i + 1.
     */
    private List starBoxes = new ArrayList();
    private int rate = 0;

    // 最后确认的选中位置
    private int checkedIndex = 0;

    private RateBarView.ICommentChangedListener commentChangedListener;

    /**
     * Builds no stars, so starCount stays 0 and getRate returns 0 unless setRate is called.
     */
    public RateBarView(Context context) {
        super(context);
    }

    public RateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public RateBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RateBarView, 0, 0);
        // Styleable values are read by position 0 to 4; the star count defaults to 5 and the
        // others to 0 or false.
        starCount = attributes.getInt(3, 5);
        starSize = attributes.getDimensionPixelSize(1, 0);
        starSpacing = attributes.getDimensionPixelSize(2, 0);
        starDrawableRes = attributes.getResourceId(0, 0);
        editable = attributes.getBoolean(4, false);

        attributes.recycle();

        starBoxes.clear();
        for (int i = 0; i < starCount; i++) {
            final int position = i;
            final CheckBox box = new CheckBox(context);
            box.setButtonDrawable(getResources().getDrawable(starDrawableRes));
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the CheckBox has already toggled, so isChecked
                    // gives the state after the tap.
                    applyRate(box.isChecked(), position);
                }
            });

            // A read-only bar never receives clicks, so its stars change only through setRate.
            if (!editable) {
                box.setChecked(false);
                box.setClickable(false);
                box.setEnabled(false);
                box.setFocusable(false);
            }


            starBoxes.add(box);
            addView(box);

            // addView runs first so the box already carries LinearLayout params to resize here;
            // every star but the last gets starSpacing as its right margin.
            android.widget.LinearLayout.LayoutParams params = (LayoutParams) box.getLayoutParams();
            params.width = starSize;
            params.height = starSize;
            if (i != starCount - 1) {
                params.rightMargin = starSpacing;
            }
            box.setLayoutParams(params);
        }
    }

    /**
     * 应用位置对应评分
     */
    final void applyRate(boolean checked, int position) {
        if (checked) {
            checkedIndex = position;
        } else {
            // Tapping the last confirmed star again clears the bar, while tapping any other star
            // keeps the bar filled up to it. Example: with checkedIndex 3, unchecking star 1 gives
            // rate 2; tapping star 1 again unchecks it while checkedIndex is 1, so rate becomes 0.
            if (checkedIndex != position)
                checked = true;
            checkedIndex = position;
        }
        for (int i = 0; i <= position && i < starBoxes.size(); i++) {
            ((CheckBox) starBoxes.get(i)).setChecked(checked);
        }

        for (int i = position + 1; i < starBoxes.size(); i++) {
            ((CheckBox) starBoxes.get(i)).setChecked(false);
        }

        rate = checked ? position + 1 : 0;
        if (commentChangedListener != null) {
            commentChangedListener.onRateChanged(getId(), rate);
        }
    }

    public int getRate() {
        return rate;
    }

    public void setCommentChangedListener(RateBarView.ICommentChangedListener commentChangedListener) {
        this.commentChangedListener = commentChangedListener;
    }

    public static interface ICommentChangedListener {
        public void onRateChanged(int id, int rate);
    }

    /**
     * Checks the first rate stars and clears the rest; a rate above the star count checks all of
     * them, and no listener is called.
     */
    public void setRate(int rate) {
        this.rate = rate;
        for (int i = 0; i < rate; i++) {
            if( i < starBoxes.size()){
                ((CheckBox) starBoxes.get(i)).setChecked(true);
            }
        }
        for (int i = rate; i < starBoxes.size(); i++) {
            ((CheckBox) starBoxes.get(i)).setChecked(false);
        }
    }

}
