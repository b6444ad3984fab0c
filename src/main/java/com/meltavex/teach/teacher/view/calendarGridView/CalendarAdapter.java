/*
 * Supplies a 42-cell, six-week month grid to a GridView. The constructor and resetDate split the
 * today string into yearStr, monthStr and dayStr, shift the given month by an offset, and call
 * updateMonth. updateMonth asks SpecialCalendar for the month's length, its first weekday and the
 * previous month's length, then rebuilds every cell in buildItems. applyStatuses and markSelected
 * later update cell flags by their "year.month.day" key and refresh the grid. getView inflates or
 * reuses a cell view, and bindHolder colours it from the cell's state.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter{
   
	/**
	 * Six rows of seven columns fit any month: a 31-day month starting on Saturday needs 6 + 31 =
	 * 37 cells.
	 */
	private static int cellCount = 7 * 6;
	
	/**
	 * Column-to-weekday table; the identity mapping keeps column 0 as Sunday, matching how
	 * firstWeekday is numbered.
	 */
	private static int[] weekColumns = new int[] {
		0, 1, 2, 3, 4, 5, 6
	};
	
	private Context context;
	private boolean leapYear = false; 				//是否为闰年
	private int daysInMonth = 0;   					//某月的天数
	private int firstWeekday = 0;  					//某月第一天为星期几
	private int daysInPrevMonth = 0;    			//上一个月的天数
	private String[] dateTexts = new String[cellCount];
	private ArrayList items = new ArrayList(cellCount);
	private SpecialCalendar specialCalendar = null;
	private LunarCalendar lunarCalendar = null;
	private Resources resources = null;
	private Drawable drawable = null;

	private int flagResIdZero;
	private int flagResIdOther;
	private int year = -1;
	private int month = -1;
	private int mode = -1;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	private int selectedDay = -1;
	private int[] dayIndices = null;

	/* 年 */
	private String yearText = "";
	/* 月 */
	private String monthText = "";
	private String lunarText = "";
	private String lunarDayText = "";
	private String festivalText = "";
	
	private String dateString = "";

	//当天日期的年、月、日，用于标记今天
	String yearStr = "";
	String monthStr = "";
	String dayStr = "";
	
	public CalendarAdapter() {
		super();
	}
	
	public CalendarAdapter(Context context, Resources resources, String dateString, int add, int year, int month, int mode) {
		this();
		this.dateString = dateString;
		// The today string needs at least three dot-separated parts, such as "2015.3.7", or
		// split[2] throws. The parts are compared with equals to unpadded String.valueOf values,
		// so "03" would never match a cell.
		String split[] = dateString.split("\\.");
		yearStr = split[0];
		monthStr = split[1];
		dayStr = split[2];
		
		this.context = context;
		specialCalendar = new SpecialCalendar();
		lunarCalendar = new LunarCalendar();
		this.resources = resources;
		
		flagResIdZero = R.drawable.active_published;
		flagResIdOther = R.drawable.active_not_issued;
		// Normalises month+add into 1..12, carrying whole years. Example: month 11 and add 3 give
		// 14, so year+1 and month 2. Month 1 and add -11 give -10; Java's truncating division and
		// remainder then give year-1 and month 12-10 = 2.
		int stepYear = month+add;
		if(stepYear>0){
		    if (stepYear%12 == 0) {
                year = year+stepYear/12-1;
                month = 12;
            }else{
                year = year+stepYear/12;
                month = stepYear%12;
            }
		}else{
			year = year-1+stepYear/12;
			month = 12+stepYear%12;

			if (month%12==0) {
			}
		}
		
		this.year = year;
		this.month = month;
		this.mode = mode;
		
		updateMonth(this.year, this.month);
 	}

	/**
	 * Creates all 42 cells afresh, so selection and status from an earlier month are dropped until
	 * applyStatuses or markSelected runs again.
	 */
	private void buildItems(int year, int month) {
		this.items.clear();
		int index = 0, nextMonthDay = 1;
		while (index < cellCount) {
			Log.d("Calendar", "dayOfWeek = " + firstWeekday);
			CalendarAdapter$CalendarGridDataItem calendarGridData = new CalendarAdapter$CalendarGridDataItem(this);
			int pos = index % 7;
			int day;
			int monthState;
			// Leading cells show the tail of the previous month. Example: firstWeekday 3 and a
			// 30-day previous month give days 28, 29, 30 in columns 0 to 2, then day 1 of the
			// shown month in column 3.
			if (index < this.firstWeekday) {
				monthState = -1;
				day = this.daysInPrevMonth - this.firstWeekday + 1 + index;
			} else if (index < (this.daysInMonth + this.firstWeekday)) {
				monthState = 0;
				day = index - this.firstWeekday + 1;
				// The year and month texts are rewritten with the same values on every in-month
				// cell.
				setYearText(String.valueOf(year));
				setMonthText(String.valueOf(month));
				setLunarText(this.lunarCalendar.getLunarText(year));
				setLunarDayText(this.lunarCalendar.lunarDay == 0 ? "":String.valueOf(this.lunarCalendar.lunarDay));
				setFestivalText(this.lunarCalendar.getFestivalText(year));
			} else {
				// Trailing cells count up from 1 as the next month's days, filling however many of
				// the 42 remain.
				monthState = 1;
				day = nextMonthDay++;
			}
			calendarGridData.setup(year, month, day, weekColumns[pos], monthState);
			Log.d("Calendar", "第" + index + "个calendarGridData" + calendarGridData);
			this.items.add(calendarGridData);
			index++;
		}
	}

	/**
	 * Rules apply in order, each overriding the last: the month-state text colour, then its
	 * weekend variant. A today cell then gets white text over a today background, chosen by
	 * whether it is selected; any other cell keeps its text colour, and selection changes only its
	 * background.
	 */
	private void bindHolder(CalendarAdapter$GridHolder holder, CalendarAdapter$CalendarGridDataItem item) {
		holder.day.setText(item.dayNumber);
		if (item.monthState == 0) {
			holder.day.setTextColor(this.resources.getColor(R.color.calendar_day_color));
			if (item.weekend) {
				holder.day.setTextColor(this.resources.getColor(R.color.calendar_day_weekend_color));
			} 
		} else {
			holder.day.setTextColor(this.resources.getColor(R.color.calendar_day_disabled_color));
			if (item.weekend) {
				holder.day.setTextColor(this.resources.getColor(R.color.calendar_day_weekend_disabled_color));
			}
		}
		if (item.today) {
			if (item.selected) {
				holder.day.setTextColor(this.resources.getColor(R.color.white));
				holder.item.setBackgroundColor(this.resources.getColor(R.color.calendar_today_selected_color));
			} else {
				holder.day.setTextColor(this.resources.getColor(R.color.white));
				holder.item.setBackgroundColor(this.resources.getColor(R.color.calendar_today_color));
			}
		} else {
			if (item.selected) {
				holder.item.setBackgroundColor(this.resources.getColor(R.color.calendar_date_selected_color));
			} else {
				holder.item.setBackgroundColor(this.resources.getColor(R.color.calendar_item_background_color));
			}
		}
		// Status -1 hides the flag; 0 shows flagResIdZero, and any other value shows
		// flagResIdOther.
		if (item.status == -1) {
			holder.flag.setVisibility(View.GONE);
		} else {
			if (item.status == 0) {
				holder.flag.setVisibility(View.VISIBLE);
				holder.flag.setBackgroundResource(flagResIdZero);
			} else {
				holder.flag.setVisibility(View.VISIBLE);
				holder.flag.setBackgroundResource(flagResIdOther);
			}
		}

	}
	
	public String getYearText() {
		return this.yearText;
	}
	
	/**
	 * Returns the texts written during the last buildItems, joined in "year.month" form.
	 */
	public String getYearMonthText() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.yearText).append(".").append(this.monthText);
		return sb.toString();
	}
	
	public String getMonthText() {
		return monthText;
	}
	
	public void updateMonth(int year, int month) {
		this.leapYear = this.specialCalendar.isLeapYear(year);
		this.daysInMonth = this.specialCalendar.getDaysInMonth(this.leapYear, month);
		this.firstWeekday = this.specialCalendar.getWeekdayOfFirstDay(year, month);
		// Uses the shown year's leap flag, which matters only for March. For January, month 0
		// matches no case in getDaysInMonth, so it returns the 31 its previous call just stored,
		// which equals December's length.
		this.daysInPrevMonth = this.specialCalendar.getDaysInMonth(this.leapYear, month - 1);
		Log.d("DAY", this.leapYear + " ======  " + this.daysInMonth + "  ============  " + this.firstWeekday + "  =========   " + this.daysInPrevMonth);
		buildItems(year, month);
	}
	
	/**
	 * Looks up each cell's "year.month.day" key in the JSON, defaulting to -1 so that cells
	 * without an entry hide their flag, then casts the result to int and redraws. Call it after
	 * updateMonth or resetDate, since those discard earlier statuses.
	 */
	public void applyStatuses(JsonObject statuses) {
		for (int i = 0; i < this.items.size(); i++) {
			String date = ((CalendarAdapter$CalendarGridDataItem) this.items.get(i)).date;
			((CalendarAdapter$CalendarGridDataItem) this.items.get(i)).status = (int) statuses.getNum(date, -1L);
	        Log.d("Calendar", "IMP2 :<<<<<<< 第" + i + "个calendarGridData" + this.items.get(i));
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Repeats the constructor's steps: split the today string, normalise month+addition, then
	 * rebuild the grid through updateMonth.
	 */
	public void resetDate(int addition, String dateString, int year, int month, int mode) {
		this.dateString = dateString;
		String split[] = dateString.split("\\.");
		yearStr = split[0];
		monthStr = split[1];
		dayStr = split[2];
		
		int stepYear = month+addition;
		if(stepYear>0){
		    if (stepYear%12 == 0) {
                year = year+stepYear/12-1;
                month = 12;
            }else{
                year = year+stepYear/12;
                month = stepYear%12;
            }
		}else{
			year = year-1+stepYear/12;
			month = 12+stepYear%12;
			if (month%12==0) {
			}
		}
		
		this.year = year;
		this.month = month;
		this.mode = mode;
		
		updateMonth(this.year, this.month);
	}
	
	
	/**
	 * The grid's 42 keys are distinct, so at most one cell ends up selected, and an unknown date
	 * leaves none. Pass redraw false when another call will refresh the grid anyway.
	 */
	public void markSelected(String date, boolean redraw) {
		for (int i = 0; i < this.items.size(); i++) {
			CalendarAdapter$CalendarGridDataItem calendarGridData = (CalendarAdapter$CalendarGridDataItem) this.items.get(i);
			if (calendarGridData.date.equals(date)) {
				calendarGridData.selected = true;
			} else {
				calendarGridData.selected = false;
			}
		}
		if (redraw) {
			this.notifyDataSetChanged();
		}
	}
	
	public CalendarAdapter$CalendarGridDataItem getDataItem(int position) {
		return (CalendarAdapter$CalendarGridDataItem) items.get(position);
	}
	
	public void setYearText(String year) {
		this.yearText = year;
	}
	
	public void setMonthText(String month) {
		this.monthText = month;
	}
	
	public void setLunarText(String lunar) {
		this.lunarText = lunar;
	}
	
	public void setLunarDayText(String lunarDay) {
		this.lunarDayText = lunarDay;
	}
	
	public void setFestivalText(String festival) {
		this.festivalText = festival;
	}
	  
    @Override
    public int getCount() {
        return this.items.size();
    }
  
    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }
  
    @Override
    public long getItemId(int position) {
        return position;
    }
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	CalendarAdapter$GridHolder holder = null;
        // Reuses the holder stored in a recycled view's tag and inflates a new cell only when the
        // GridView has no view to recycle.
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.calendar_grid_item, null);
        	holder = new CalendarAdapter$GridHolder(convertView);
        	convertView.setTag(holder);
        } else {
        	holder = (CalendarAdapter$GridHolder) convertView.getTag();
        }
        CalendarAdapter$CalendarGridDataItem item = getDataItem(position);
        bindHolder(holder, item);
        return convertView;
    }
    
}
