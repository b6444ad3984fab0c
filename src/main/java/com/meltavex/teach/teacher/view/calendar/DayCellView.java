/*
 * A vertical stack of three CalendarCellViews for the am, pm and nt slots of one day. All three
 * share the same colors and images. When selected each shows its own label, and when unselected
 * each shows a dash. The cells start unselected and not clickable. The is…Selected and
 * set…Selected methods read and write each cell's flag, and setSelectable turns clicking on or off
 * for all three together. dispatchDraw paints a horizontal divider under each child except the
 * last, after the children have drawn, so the lines sit on top of them. With three cells that
 * gives two lines, under amCell and pmCell.
 */
package com.meltavex.teach.teacher.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

public class DayCellView extends LinearLayout
{

    CalendarCellView amCell;
    CalendarCellView pmCell;
    CalendarCellView ntCell;

    private final Paint dividerPaint = new Paint();

    public DayCellView(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        dividerPaint.setColor(getResources().getColor(R.color.common_line));
        // The stroke width comes from Methods.dipToPx(context, 1.0f).
        dividerPaint.setStrokeWidth(Methods.dipToPx(context, 1.0f));
        setOrientation(VERTICAL);

        CalendarCellDescriptor amCellDescriptor = new CalendarCellDescriptor();
        amCellDescriptor.setSelectedText("上");
        amCellDescriptor.setSelectedTextColor(getResources().getColor(R.color.common_txt_orange));
        amCellDescriptor.setSelectedImage(R.drawable.common_check_circle_orange);
        amCellDescriptor.setText("—");
        amCellDescriptor.setTextColor(getResources().getColor(R.color.common_txt_gray_dark));
        amCellDescriptor.setImage(R.drawable.common_uncheck_circle);
        // setCellDescriptor applies the descriptor at once, so the cell shows the unselected dash
        // before the first layout.
        amCell = new CalendarCellView(context);
        amCell.setCellDescriptor(amCellDescriptor);
        addView(amCell);

        CalendarCellDescriptor pmCellDescriptor = new CalendarCellDescriptor();
        pmCellDescriptor.setSelectedText("下");
        pmCellDescriptor.setSelectedTextColor(getResources().getColor(R.color.common_txt_orange));
        pmCellDescriptor.setSelectedImage(R.drawable.common_check_circle_orange);
        pmCellDescriptor.setText("—");
        pmCellDescriptor.setTextColor(getResources().getColor(R.color.common_txt_gray_dark));
        pmCellDescriptor.setImage(R.drawable.common_uncheck_circle);
        pmCell = new CalendarCellView(context);
        pmCell.setCellDescriptor(pmCellDescriptor);
        addView(pmCell);

        CalendarCellDescriptor ntCellDescriptor = new CalendarCellDescriptor();
        ntCellDescriptor.setSelectedText("晚");
        ntCellDescriptor.setSelectedTextColor(getResources().getColor(R.color.common_txt_orange));
        ntCellDescriptor.setSelectedImage(R.drawable.common_check_circle_orange);
        ntCellDescriptor.setText("—");
        ntCellDescriptor.setTextColor(getResources().getColor(R.color.common_txt_gray_dark));
        ntCellDescriptor.setImage(R.drawable.common_uncheck_circle);
        ntCell = new CalendarCellView(context);
        ntCell.setCellDescriptor(ntCellDescriptor);
        addView(ntCell);

    }

    /**
     * Reads the cell's own flag, which changes through clicks while the cell is selectable or
     * through setAmSelected.
     */
    public boolean isAmSelected()
    {
        return amCell.isSelected();
    }

    public boolean isPmSelected()
    {
        return pmCell.isSelected();
    }

    public boolean isNtSelected()
    {
        return ntCell.isSelected();
    }

    /**
     * 绘制Divider
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        // Draw dividers
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (i < childCount - 1)
            {
                // Subtracting 1 puts the line on the child's last pixel row rather than just below
                // it. For a child with bottom 120, the line is drawn at y 119.
                int dividerY = getChildAt(i).getBottom() - 1;
                canvas.drawLine(getChildAt(i).getLeft(), dividerY, getChildAt(i).getRight(), dividerY, dividerPaint);
            }
        }
    }

    public void setAmSelected(boolean state)
    {
        amCell.setSelected(state);
    }

    public void setNtSelected(boolean state)
    {
        ntCell.setSelected(state);
    }

    public void setPmSelected(boolean state)
    {
        pmCell.setSelected(state);
    }

    /**
     * Only controls clicking. The set…Selected methods change state either way.
     */
    public void setSelectable(boolean selectable)
    {
        amCell.setClickable(selectable);
        pmCell.setClickable(selectable);
        ntCell.setClickable(selectable);
    }

}
