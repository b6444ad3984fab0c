package com.meltavex.teach.teacher.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.teach.teacher.R;

/**
 * Line under a row of equally wide tabs, one per page of a ViewPager. It spans its height and one
 * page's share of its width, follows the pager while it is dragged, and passes every page event on
 * to the listener given to setOnPageChangeListener.
 */
public class UnderLineIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;

    private ViewPager.OnPageChangeListener mListener;

    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * The page the line starts at, and how far (0 to 1) it has moved on toward the next one.
     */
    private int mCurrentPage;
    private float mPositionOffset;

    public UnderLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.indicator_color));
    }

    /**
     * Follows pager from now on, starting at its current page. The pager's page count sets the
     * line's width.
     */
    public void setViewPager(ViewPager pager) {
        if (mViewPager == pager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = pager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = pager.getCurrentItem();
        mPositionOffset = 0;
        invalidate();
    }

    /**
     * The listener told of the pager's page events after the line has moved; null for none.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Shows page item in the pager, which moves the line with it. Before a pager is set, only the
     * line moves.
     */
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled moves the line; a jump without scrolling moves
        // it here.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
