package com.meltavex.teach.teacher.fragment.groupclass;

import java.io.Serializable;

/**
 * One class time of a Period: the day it repeats on (0 for the daily entry, 1 to 7 for a weekday),
 * the start time and the number of class hours. Serializable because Period travels in a Bundle.
 */
public class SelectGroupClassTime implements Serializable {
    private int day = 0;
    /**
     * -1 until a time is picked.
     */
    private int hour = -1;
    private int minute = -1;
    /**
     * Class hours of one session, written to JSON as "during". 0 until chosen.
     */
    private int during = 0;
    private boolean selected = false;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A start time on the 24-hour clock and at least one class hour are set.
     */
    public boolean isValid() {
        return hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59 && during > 0;
    }
}
