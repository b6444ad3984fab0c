package com.meltavex.teach.teacher.view.calendarGridView;

/**
 * Chinese calendar texts for the month grid header. Only year-level texts are worked out here:
 * CalendarAdapter asks by year, so no single day is converted.
 */
public class LunarCalendar {

	private static final String[] STEMS = {
		"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"
	};
	private static final String[] BRANCHES = {
		"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"
	};
	private static final String[] ANIMALS = {
		"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"
	};

	/**
	 * Day of the lunar month of the day last converted. It stays 0 while no day is converted,
	 * which callers show as an empty text.
	 */
	public int lunarDay = 0;

	/**
	 * The sexagenary name and zodiac animal of a year, e.g. 2014 gives "甲午年【马年】". The
	 * Gregorian year number is used as it is; 4 AD was a 甲子 year.
	 */
	public String getLunarText(int year) {
		int cycle = ((year - 4) % 60 + 60) % 60;
		return STEMS[cycle % 10] + BRANCHES[cycle % 12] + "年【" + ANIMALS[cycle % 12] + "年】";
	}

	/**
	 * Festivals fall on single lunar days. With no day converted (lunarDay 0) there is none, so
	 * the text is empty.
	 */
	public String getFestivalText(int year) {
		return "";
	}
}
