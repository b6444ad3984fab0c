/*
 * A horizontal row of seven equally weighted DayCellViews, mirrored by a 7×3 boolean array indexed
 * by day, then slot 0 am, 1 pm, 2 nt. setWeekSelect copies values into the array and pushes them
 * to the cells. getWeekSelect goes the other way, refreshing the array from the cells and
 * returning it. The array can be stale after clicks until getWeekSelect runs. dispatchDraw paints
 * a vertical divider after each day except the last.
 */
package com.meltavex.teach.teacher.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

public class WeekCellView extends LinearLayout {

	private final Paint dividerPaint = new Paint();

	private DayCellView[] dayCells = new DayCellView[7]; // 七天

	private boolean[][] weekSelect = new boolean[7][3]; // 一周

	public WeekCellView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 根据weekSelect设置每天的选中状态
	 */
	private void updateDayCells() {
		// Assumes every dayCells entry exists, which init guarantees before its own call.
		for (int i = 0; i < weekSelect.length; i++) {
			if (i < dayCells.length) {
				dayCells[i].setAmSelected(weekSelect[i][0]);
				dayCells[i].setPmSelected(weekSelect[i][1]);
				dayCells[i].setNtSelected(weekSelect[i][2]);
			}
		}
	}

	private void init(Context context) {
		dividerPaint.setColor(getResources().getColor(R.color.common_line));
		dividerPaint.setStrokeWidth(Methods.dipToPx(context, 1.0f));

		setOrientation(HORIZONTAL);

		for (int i = 0; i < dayCells.length; i++) {
			dayCells[i] = new DayCellView(context);
			addView(dayCells[i]);

			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dayCells[i]
					.getLayoutParams();
			params.weight = 1;
			dayCells[i].setLayoutParams(params);
		}

		for (int i = 0; i < weekSelect.length; i++) {
			for (int j = 0; j < weekSelect[i].length; j++) {
				weekSelect[i][j] = false;
			}
		}

		// Pushes the all-false array to the cells, then disables clicking.
		updateDayCells();

		setSelectable(false);
	}

	/**
	 * 绘制Divider
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Draw dividers
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (i < childCount - 1) {
				// Adding 1 draws the line just right of the child. For a day whose right edge is
				// 50, the line is at x 51.
				int dividerX = getChildAt(i).getRight() + 1;
				canvas.drawLine(dividerX, getChildAt(i).getTop(), dividerX,
						getChildAt(i).getBottom(), dividerPaint);
			}
		}

	}

	public boolean[][] getWeekSelect() {
		for (int i = 0; i < dayCells.length; i++) {
			weekSelect[i][0] = dayCells[i].isAmSelected();
			weekSelect[i][1] = dayCells[i].isPmSelected();
			weekSelect[i][2] = dayCells[i].isNtSelected();
		}

		// The field itself is returned, so a caller's writes change this array until the next
		// refresh or setWeekSelect.
		return weekSelect;
	}

	/**
	 * 设置预约时间是否可选中
	 * 
	 * @param state
	 *            预约时间是否可选中
	 */
	public void setSelectable(boolean state) {
		for (int i = 0; i < dayCells.length; i++) {
			dayCells[i].setSelectable(state);
		}
	}

	public void setWeekSelect(boolean[][] weekSelect) {
		// Copies only the overlap of the two arrays. A 5×3 argument updates days 0 to 4 and leaves
		// days 5 and 6 as they were instead of clearing them.
		for (int i = 0; i < weekSelect.length && i < this.weekSelect.length; i++) {
			for (int j = 0; j < weekSelect[i].length
					&& j < this.weekSelect[i].length; j++) {
				this.weekSelect[i][j] = weekSelect[i][j];
			}
		}

		updateDayCells();
	}

}
