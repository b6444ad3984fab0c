/*
 * A weekly availability editor. It shows a header row of the seven labels in weekDays above a
 * WeekCellView grid of seven days by three slots. It converts the grid to and from a text form:
 * seven groups of three characters joined by commas, with '0' for a selected, bookable slot and
 * '1' for any other. getAvailableTime reads the current cell states through getWeekSelect, and
 * setAvailableTime parses a string into a 7×3 array and pushes it to the grid. Editing starts
 * disabled, and setSelectable forwards to the grid. dispatchDraw adds a divider between the header
 * and the grid and a border on all four edges.
 */
package com.meltavex.teach.teacher.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;

public class TeacherPlanView extends LinearLayout
{

    /**
     * A public static list shared by all instances and filled once in the static block. init reads
     * indexes 0 to 6, so the list must keep at least seven entries.
     */
    public static final ArrayList weekDays = new ArrayList();

    /**
     * 星期信息初始化
     */
    static
    {
        weekDays.add("日");
        weekDays.add("一");
        weekDays.add("二");
        weekDays.add("三");
        weekDays.add("四");
        weekDays.add("五");
        weekDays.add("六");

    }

    private final Paint dividerPaint = new Paint();

    WeekCellView weekCell;

    public TeacherPlanView(Context context)
    {
        super(context);

        init(context);
    }

    public TeacherPlanView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TeacherPlanView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     * 
     * @param context
     *            上下文
     */
    private void init(Context context)
    {
        dividerPaint.setColor(getResources().getColor(R.color.common_line));
        dividerPaint.setStrokeWidth(Methods.dipToPx(context, 1.0f));
        setOrientation(VERTICAL);

        LinearLayout dateLinearLayout = new LinearLayout(context);
        dateLinearLayout.setOrientation(HORIZONTAL);

        dateLinearLayout.setBackgroundColor(getResources().getColor(R.color.calendar_title_bg));

        // 按照模板生成
        for (int i = 0; i < 7; i++)
        {
            TextView weekCellView = new TextView(context);
            weekCellView.setText((String) weekDays.get(i));
            weekCellView.setTextColor(this.getResources().getColor(R.color.common_txt_black));
            weekCellView.setGravity(Gravity.CENTER);
            dateLinearLayout.addView(weekCellView);

            // 设置权重和高度
            android.widget.LinearLayout.LayoutParams params = (LayoutParams) weekCellView.getLayoutParams();
            params.weight = 1;
            params.height = Methods.dipToPx(context, 40.0f);
            weekCellView.setLayoutParams(params);
        }

        addView(dateLinearLayout); // 显示周日期

        weekCell = new WeekCellView(context);
        addView(weekCell); // 显示周时间表

        // One params object is shared by both rows: full width, height from content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dateLinearLayout.setLayoutParams(params);
        weekCell.setLayoutParams(params);
        // The grid starts read-only until setSelectable(true).
        weekCell.setSelectable(false);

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
                // Subtracting 1 keeps the line inside the child's bottom edge. With header and
                // grid, only one divider is drawn, under the header.
                int dividerY = getChildAt(i).getBottom() - 1;
                canvas.drawLine(getChildAt(i).getLeft(), dividerY, getChildAt(i).getRight(), dividerY, dividerPaint);
            }
        }

        // 绘制外框边线
        canvas.drawLine(1, 0, 1, getHeight(), dividerPaint); // 左
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), dividerPaint); // 右
        canvas.drawLine(0, 1, getWidth(), 1, dividerPaint); // 上
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint); // 下
    }

    /**
     * 字符串型，7天以逗号分隔，每天3位
     * 1为不可选，0为允许预约
     * 
     * @return 字符串形式表示的可预约时间段
     */
    public String getAvailableTime()
    {
        // getWeekSelect first refreshes its array from the cells, so clicks made since the last
        // call are included.
        boolean[][] weekSelect = weekCell.getWeekSelect();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < weekSelect.length; i++)
        {
            for (int j = 0; j < weekSelect[i].length; j++)
            {
                // A selected slot gives "0" and an unselected one gives "1". For example, with
                // only day 0's first slot selected, the result is "011,111,111,111,111,111,111".
                // There is no comma after the last day.
                builder.append(weekSelect[i][j] ? "0" : "1");
            }
            if (i != weekSelect.length - 1)
            {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * 字符串型，7天以逗号分隔，每天3位
     * 1为不可选，0为允许预约
     * 
     * @param time
     *            可预约时间段
     */
    public void setAvailableTime(String time)
    {
        // Every slot starts false, so days or characters missing from the input end up unselected.
        boolean[][] result = new boolean[7][3];

        // 默认为false
        for (int i = 0; i < result.length; i++)
        {
            for (int j = 0; j < result[i].length; j++)
            {
                result[i][j] = false;
            }
        }

        // time must not be null. Days after the seventh and characters after the third in a day
        // are ignored. Only '0' counts as selected, so "01" sets day 0 to true, false, false and
        // leaves days 1 to 6 false.
        String[] days = time.split(",");
        for (int i = 0; i < days.length; i++)
        {
            if (i < 7) // 有7天
            {
                for (int j = 0; j < days[i].length(); j++)
                {
                    if (j < 3)
                    {
                        result[i][j] = (days[i].charAt(j) == '0');
                    }
                }
            }
        }

        weekCell.setWeekSelect(result);

    }

    /**
     * 设置预约时间是否可选中
     * 
     * @param state
     *            预约时间是否可选中
     */
    public void setSelectable(boolean state)
    {
        weekCell.setSelectable(state);
    }

}
