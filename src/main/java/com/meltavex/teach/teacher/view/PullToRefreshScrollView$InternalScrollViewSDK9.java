/*
 * Scroll view used on API 9 and later that reports overscroll to its owning
 * PullToRefreshScrollView. overScrollBy first lets the platform apply its normal overscroll and
 * keeps that result. It then passes the deltas, positions and vertical scroll range to
 * OverscrollHelper so the owner can react.
 */
package com.meltavex.teach.teacher.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.meltavex.teach.teacher.view.pulltorefresh.OverscrollHelper;

@TargetApi(9)
final class PullToRefreshScrollView$InternalScrollViewSDK9 extends ObservableScrollView
{
  final PullToRefreshScrollView owner;

  public PullToRefreshScrollView$InternalScrollViewSDK9(PullToRefreshScrollView owner, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.owner = owner;
  }

  /**
   * The range is the child's height minus the height inside the padding, floored at zero; for
   * example, a 1500px child in an 800px view with 20px top and bottom padding gives 1500 - 760 =
   * 740. With no child the range is 0.
   */
  private int getScrollRange()
  {
    return getChildCount() > 0
        ? Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0;
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
  {
    boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    OverscrollHelper.overScrollBy(this.owner, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);
    return returnValue;
  }
}
