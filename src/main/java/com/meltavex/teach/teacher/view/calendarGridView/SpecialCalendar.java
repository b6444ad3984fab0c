/*
 * Gregorian helpers for the calendar grid: a leap-year test, month lengths, and the weekday of a
 * month's first day, with Sunday as 0.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import java.util.Calendar;

public class SpecialCalendar {

	/**
	 * Each field keeps its method's last result; getDaysInMonth returns the stored value unchanged
	 * for a month outside 1 to 12.
	 */
	private int daysInMonth = 0;
	private int firstWeekday = 0;
	
	public int getWeekdayOfFirstDay(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based and DAY_OF_WEEK counts Sunday as 1, so subtracting one
		// gives 0 for Sunday through 6 for Saturday.
		calendar.set(year, month - 1, 1);
		firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}
	
	public int getDaysInMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			if (isLeapyear) {
				daysInMonth = 29;
			} else {
				daysInMonth = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		}
		return daysInMonth;
	}
	
	public boolean isLeapYear(int year) {
		// Example: 2000 is a leap year, 1900 is not, and 2016 is.
		if ((year % 100 == 0) && (year % 400 == 0)) {
			return true;
		} else if ((year % 100 != 0) && (year % 4 == 0)) {
			return true;
		} else {
			return false;
		}
	}
}
