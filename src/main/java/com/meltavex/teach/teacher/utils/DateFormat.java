package com.meltavex.teach.teacher.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts shown by the app. Times are epoch milliseconds in the default time zone.
 * SimpleDateFormat is not thread-safe, so each call makes its own.
 */
public class DateFormat {

    /**
     * Formats date with a SimpleDateFormat pattern, e.g. "yyyy/MM/dd".
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A calendar day such as "2015-06-01".
     */
    public static String formatDay(long time) {
        return formatDate(new Date(time), "yyyy-MM-dd");
    }

    /**
     * A time of day on the 24-hour clock with two digits each, e.g. 8, 5 gives "08:05".
     */
    public static String formatTimeOfDay(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * An appointment length, given in class hours, e.g. 2 gives "2课时".
     */
    public static String formatDuration(int during) {
        return during + "课时";
    }

    /**
     * The time of a chat message: "HH:mm" today, "昨天 HH:mm" yesterday, "MM月dd日 HH:mm" earlier
     * this year and "yyyy年MM月dd日 HH:mm" before that.
     */
    public static String formatRelativeTime(long time) {
        int days = daysBeforeToday(time);
        if (days == 0) {
            return formatDate(new Date(time), "HH:mm");
        } else if (days == 1) {
            return "昨天 " + formatDate(new Date(time), "HH:mm");
        } else if (isThisYear(time)) {
            return formatDate(new Date(time), "MM月dd日 HH:mm");
        }
        return formatDate(new Date(time), "yyyy年MM月dd日 HH:mm");
    }

    /**
     * The short time of the last message in a list row: "HH:mm" today, "昨天" yesterday, "MM-dd"
     * earlier this year and "yyyy-MM-dd" before that.
     */
    public static String formatSessionTime(long time) {
        int days = daysBeforeToday(time);
        if (days == 0) {
            return formatDate(new Date(time), "HH:mm");
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(time)) {
            return formatDate(new Date(time), "MM-dd");
        }
        return formatDate(new Date(time), "yyyy-MM-dd");
    }

    /**
     * The current local time as digits only, e.g. "20150601093005123", used to name uploaded
     * files.
     */
    public static String getCurrentTimeStamp() {
        return formatDate(new Date(), "yyyyMMddHHmmssSSS");
    }

    /**
     * Calendar days from the day of time to today: 0 for today, 1 for yesterday, 2 for any earlier
     * day, -1 or -2 for a future day.
     */
    private static int daysBeforeToday(long time) {
        Calendar day = startOfDay(time);
        Calendar today = startOfDay(System.currentTimeMillis());
        int days = 0;
        if (day.before(today)) {
            while (day.before(today)) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                days++;
                if (days > 1) {
                    break;
                }
            }
        } else {
            while (day.after(today)) {
                day.add(Calendar.DAY_OF_MONTH, -1);
                days--;
                if (days < -1) {
                    break;
                }
            }
        }
        return days;
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean isThisYear(long time) {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) == thisYear;
    }
}
