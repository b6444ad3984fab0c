/*
 * Arranges visible children left to right in rows, starting a new row whenever the next child's
 * width plus its horizontal margins would overflow the width inside the padding. onMeasure
 * measures each child and adds up row widths and heights to size the layout. onLayout repeats the
 * same row-breaking pass on the measured sizes, records each row's children, height and starting x
 * in three reusable lists, and then places the children row by row. The layout gravity shifts
 * whole rows horizontally and the whole block vertically, while each child's LayoutParams.gravity
 * aligns that child vertically inside its row.
 */
package com.meltavex.teach.teacher.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * The default gravity is top plus start, falling back to left where relative gravity is not
     * available; setGravity fills in the same defaults for any axis left empty.
     */
    private int mGravity = Gravity.TOP
            | (isApi14OrHigher() ? Gravity.START : Gravity.LEFT);

    private static boolean isApi14OrHigher() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the layout gravity from the first FlowLayout styleable attribute; a missing value (-1)
     * or 0 keeps the default, and the typed array is recycled even if applying the gravity throws.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout, defStyle, 0);
        try {
            final int index = a.getInt(0, -1);
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Both dimensions default to MATCH_PARENT; a MATCH_PARENT height makes onLayout measure the
     * child again to the full height of its row.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createLayoutParams(
            ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    /**
     * The three generate overrides go through the create methods so that every child added here
     * gets FlowLayout.LayoutParams, which onMeasure and onLayout cast to without checking.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams layoutParams) {
        return createLayoutParams(layoutParams);
    }

    public int getGravity() {
        return mGravity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The three lists are parallel, with one entry per row at the same index, and are cleared
        // on each pass because onLayout rebuilds them from scratch.
        final List lineViews = this.lineViews;
        lineViews.clear();

        final List lineHeights = this.lineHeights;
        lineHeights.clear();

        final List lineStartX = this.lineStartX;
        lineStartX.clear();

        // Only horizontal padding is subtracted here; vertical padding comes in through
        // currentHeight starting at paddingTop and through the bottom-padding term of the vertical
        // offset.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();

        int lineWidthAll = 0;
        int lineHeight = 0;

        int currentHeight = getPaddingTop();

        List lineView = new ArrayList();

        // Masking drops the relative-direction flag, so END reduces to RIGHT and START to LEFT.
        // The offset is the fraction of a row's free space placed before it: width 300 with 200
        // used and centre gravity starts the row 0.5 * 100 = 50 px past the left padding.
        final int layoutDirection = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;

        float childXOffset;
        switch (layoutDirection) {
        case Gravity.CENTER_HORIZONTAL:
            childXOffset = 0.5f;
            break;
        case Gravity.RIGHT:
            childXOffset = 1f;
            break;
        default:
            childXOffset = 0;
            break;
        }

        // This first pass only groups children into rows, using the sizes set by onMeasure, and it
        // must break rows by the same rule so the rows match what was measured.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final LayoutParams layoutParams = (LayoutParams) child
                    .getLayoutParams();
            final int childWidth = child.getMeasuredWidth()
                    + layoutParams.leftMargin + layoutParams.rightMargin;
            final int childHeight = child.getMeasuredHeight()
                    + layoutParams.topMargin + layoutParams.bottomMargin;

            // The current row is closed before the child that does not fit is added. If the row is
            // still empty and this child alone is wider than the available width, an empty row of
            // height 0 is recorded and the child goes on the next row by itself.
            if (lineWidthAll + childWidth > width) {
                lineHeights.add(Integer.valueOf(lineHeight));
                lineStartX.add((int) (childXOffset * (width - lineWidthAll))
                        + getPaddingLeft());
                currentHeight += lineHeight;
                lineHeight = 0;
                lineWidthAll = 0;
                lineViews.add(lineView);
                lineView = new ArrayList();
            }

            lineWidthAll += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineView.add(child);
        }

        // The last row is never closed inside the loop, so it is added here, even when it holds no
        // children.
        lineHeights.add(Integer.valueOf(lineHeight));
        lineViews.add(lineView);
        lineStartX.add((int) (childXOffset * (width - lineWidthAll))
                + getPaddingLeft());
        currentHeight += lineHeight;

        // 最终的child y的偏移量
        int verticalOffset = 0;

        // currentHeight is now paddingTop plus every row height. Example: height 500, paddings of
        // 10 and rows totalling 200 give currentHeight 210 and a centred offset of (500 - 210 -
        // 10) / 2 = 140, so the rows run from y 150 to 350.
        final int verticalDirection = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (verticalDirection) {
        case Gravity.CENTER_VERTICAL:
            verticalOffset = (height - currentHeight - getPaddingBottom()) / 2;
            break;
        case Gravity.BOTTOM:
            verticalOffset = height - currentHeight - getPaddingBottom();
            break;
        default:
            break;
        }

        final int numLines = lineViews.size();
        int lineTop = getPaddingTop();

        for (int i = 0; i < numLines; i++) {
            lineHeight = (Integer) lineHeights.get(i);
            lineView = (List) lineViews.get(i);
            int childLeft = (Integer) lineStartX.get(i);
            int lineViewSize = lineView.size();
            for (int j = 0; j < lineViewSize; j++) {
                View child = (View) lineView.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams layoutParams = (LayoutParams) child
                        .getLayoutParams();

                // A MATCH_PARENT height cannot be resolved until the row height is known, so such
                // a child is measured again here with an exact height equal to the row height
                // minus its vertical margins; its width spec follows the same rules as in
                // onMeasure.
                if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                    int childWidthMeasureSpec;
                    if (layoutParams.width == LayoutParams.MATCH_PARENT) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                width - layoutParams.leftMargin
                                        - layoutParams.rightMargin, MeasureSpec.EXACTLY);
                    } else if (layoutParams.width >= 0) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                layoutParams.width, MeasureSpec.EXACTLY);
                    } else {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                width, MeasureSpec.AT_MOST);
                    }
                    int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            lineHeight - layoutParams.topMargin
                                    - layoutParams.bottomMargin,
                            MeasureSpec.EXACTLY);
                    child.measure(childWidthMeasureSpec,
                            childHeightMeasureSpec);
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int childTopOffset = 0;

                // Gravity.isVertical is true whenever any vertical bit is set, but the switch
                // matches whole values. Only exactly CENTER_VERTICAL, CENTER or BOTTOM move the
                // child; any other value, including the default -1, keeps it at the top of its
                // row.
                int childGravity = layoutParams.gravity;
                if (Gravity.isVertical(childGravity)) {
                    switch (childGravity) {
                    case Gravity.CENTER_VERTICAL:
                    case Gravity.CENTER:
                        childTopOffset = (lineHeight - childHeight
                                - layoutParams.topMargin - layoutParams.bottomMargin) / 2;
                        break;
                    case Gravity.BOTTOM:
                        childTopOffset = (lineHeight - childHeight
                                - layoutParams.topMargin - layoutParams.bottomMargin);
                        break;
                    default:
                        break;
                    }
                }

                // The left edge is the running x plus the left margin. The top is the row top plus
                // the top margin, the child's offset within its row and the block's vertical
                // offset. Right and bottom add the measured size to these.
                child.layout(childLeft + layoutParams.leftMargin, lineTop
                        + layoutParams.topMargin + childTopOffset
                        + verticalOffset, childLeft + childWidth
                        + layoutParams.leftMargin, lineTop + childHeight
                        + layoutParams.topMargin + childTopOffset
                        + verticalOffset);
                // Advancing by the full outer width makes the next child start right after this
                // child's right margin.
                childLeft += (childWidth + layoutParams.leftMargin + layoutParams.rightMargin);
            }
            lineTop += lineHeight;
        }
    }

    /**
     * For each row, the list of child views to place; filled and read only within onLayout.
     */
    private final List lineViews = new ArrayList();

    /**
     * For each row, the tallest child height including vertical margins.
     */
    private final List lineHeights = new ArrayList();

    /**
     * For each row, the absolute x where its first child's left margin begins, already including
     * the left padding and the gravity shift.
     */
    private final List lineStartX = new ArrayList();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size; the final one is set by setMeasuredDimension at
        // the end of this method.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // sizeWidth is the row width limit inside the horizontal padding; sizeHeight keeps the
        // full spec size and serves as the AT_MOST cap for children.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth = 0;
        int allHeight = getPaddingTop() + getPaddingBottom();

        int lineWidth = 0;
        int lineHeight = 0;

        int count = getChildCount();
        boolean lastChild;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A row is added to the totals only when a later child overflows it or when the last
            // child is reached, so the last child, visible or gone, closes the final row.
            lastChild = i == count - 1 ? true : false;
            if (child.getVisibility() == View.GONE) {
                if (lastChild) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    allHeight += lineHeight;
                }
                continue;
            } else {
                // This measurement is replaced right away by child.measure below, which builds its
                // specs from the LayoutParams directly.
                measureChildWithMargins(child, widthMeasureSpec, lineWidth,
                        heightMeasureSpec, allHeight);
                LayoutParams layoutParams = (LayoutParams) child
                        .getLayoutParams();
                int childWidthSize;
                int childWidthMode;
                // Width spec: MATCH_PARENT gets exactly the row width minus its margins, a fixed
                // size gets exactly that size, and anything else, such as WRAP_CONTENT, may use up
                // to the row width.
                if (layoutParams.width == LayoutParams.MATCH_PARENT) {
                    childWidthMode = MeasureSpec.EXACTLY;
                    childWidthSize = sizeWidth - layoutParams.leftMargin
                            - layoutParams.rightMargin;
                } else if (layoutParams.width >= 0) {
                    childWidthMode = MeasureSpec.EXACTLY;
                    childWidthSize = layoutParams.width;
                } else {
                    childWidthMode = MeasureSpec.AT_MOST;
                    childWidthSize = sizeWidth;
                }
                int childHeightSize;
                int childHeightMode;
                // Height spec: a fixed height is exact, an unconstrained parent leaves the child
                // unconstrained, and otherwise the child may use up to the parent's size.
                if (layoutParams.height >= 0) {
                    childHeightMode = MeasureSpec.EXACTLY;
                    childHeightSize = layoutParams.height;
                } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
                    childHeightMode = MeasureSpec.UNSPECIFIED;
                    childHeightSize = 0;
                } else {
                    childHeightMode = MeasureSpec.AT_MOST;
                    childHeightSize = sizeHeight;
                }
                child.measure(
                        MeasureSpec.makeMeasureSpec(childWidthSize,
                                childWidthMode),
                        MeasureSpec.makeMeasureSpec(childHeightSize,
                                childHeightMode));
                int measuredWidth = child.getMeasuredWidth()
                        + layoutParams.leftMargin + layoutParams.rightMargin;
                // This is the same break rule onLayout uses. Example: a row limit of 300 and
                // children of 120x40, 120x50 and 120x30 with no margins. The first two fit (240
                // wide, 50 tall). The third overflows, so maxWidth becomes 240, 50 is added to the
                // height, and a new row starts at 120x30, which the last-child step adds, giving
                // the paddings plus 80.
                if (lineWidth + measuredWidth > sizeWidth) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    allHeight += lineHeight;
                    lineWidth = measuredWidth;
                    lineHeight = child.getMeasuredHeight()
                            + layoutParams.topMargin + layoutParams.bottomMargin;
                } else {
                    lineWidth += measuredWidth;
                    lineHeight = Math.max(
                            lineHeight,
                            child.getMeasuredHeight() + layoutParams.topMargin
                                    + layoutParams.bottomMargin);
                }

                if (lastChild) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    allHeight += lineHeight;
                }
            }
        }

        // An EXACTLY spec is taken as given on each axis. Otherwise the width is the widest row
        // plus horizontal padding, and the height is the row total, which already includes both
        // paddings. With no children, this is just the paddings.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : (maxWidth + getPaddingLeft() + getPaddingRight()),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : allHeight);
    }

    /**
     * 单元格的布局参数
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Vertical alignment of the child inside its row, read from the first FlowLayout_Layout
         * attribute; -1 means unset and keeps the child at the row top.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs,
                    R.styleable.FlowLayout_Layout);
            try {
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        /**
         * Only width and height come from the source; gravity stays at -1.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * 样式为code时,请指定Gravity参数
     * 
     * <p>
     * <b>该值默认为{@link Gravity#START}|{@link Gravity#TOP}</b>
     * </p>
     * 
     * <p>
     * 按位指定样式
     * </p>
     * 
     * @param gravity
     *            {@link Gravity#START}等
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        // Does nothing when the value is unchanged. Otherwise an empty horizontal part becomes
        // START (or LEFT) and an empty vertical part becomes TOP, so BOTTOM alone is stored as
        // BOTTOM | START, and then a relayout is requested.
        if (mGravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= isApi14OrHigher() ? Gravity.START : Gravity.LEFT;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            mGravity = gravity;
            requestLayout();
        }
    }
}
