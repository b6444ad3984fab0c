/*
 * Holds one cell of the calendar grid: its day label, its column, whether it belongs to the
 * previous, shown or next month, and the flags the adapter reads when it draws the cell. setup
 * works out the cell's real year and month from the shown month plus monthState. It also builds
 * the "year.month.day" key that the adapter later matches against status data and selected dates.
 * It marks the cell as today by comparing with the adapter's yearStr, monthStr and dayStr, which
 * must be set before setup runs.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

public class CalendarAdapter$CalendarGridDataItem {
    /**
     * Owning adapter; buildDate reads only its today strings.
     */
    final CalendarAdapter adapter;
    public String dayNumber;
    public int weekIndex;
    /**
     * -1 for the previous month, 0 for the shown month, 1 for the next month, as buildItems
     * assigns.
     */
    public int monthState;
    public boolean weekend;
    public boolean today;
    public boolean selected;
    public int year;
    public int month;
    public String date;
    /**
     * -1 hides the cell's flag; 0 and any other value pick one of two flag drawables in
     * bindHolder.
     */
    public int status;

    public CalendarAdapter$CalendarGridDataItem(CalendarAdapter adapter) {
        this.adapter = adapter;
        this.weekend = false;
        this.today = false;
        this.selected = false;
        this.date = "";
        this.status = -1;
    }

    public void setup(int year, int month, int day, int weekIndex, int monthState) {
        this.dayNumber = String.valueOf(day);
        this.weekIndex = weekIndex;
        this.monthState = monthState;
        this.date = this.buildDate(this.monthState, year, month, day);
        // Columns 0 and 6 are Sunday and Saturday, because firstWeekday counts Sunday as 0; the
        // flag is only ever set here, never cleared.
        if (weekIndex == 0 || weekIndex == 6) {
            this.weekend = true;
        }
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String buildDate(int monthState, int year, int month, int day) {
        // Example: shown month 1 with monthState -1 gives 0, so the else branch yields December of
        // the previous year; shown month 12 with monthState 1 gives 13, so year+1 and month 1.
        int stepYear = month + monthState;
        int y = -1;
        int m = -1;
        if (stepYear > 0) {
            if (stepYear%12 == 0){
                y = year+stepYear/12-1;
                m = 12;
            } else{
                y = year+stepYear/12;
                m = stepYear%12;
            }
        }else{
            y = year-1+stepYear/12;
            m = 12+stepYear%12;

            if(m%12 == 0){
            }
        }
        this.year = y;
        this.month = m;
        if (this.adapter.yearStr.equals(String.valueOf(this.year)) && this.adapter.monthStr.equals(String.valueOf(this.month))
                && this.adapter.dayStr.equals(String.valueOf(day))) {
            this.setToday(true);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(y)).append(".").append(String.valueOf(m)).append(".").append(String.valueOf(day));
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("mDate = ").append(this.date);
        sb.append(",");
        sb.append("mDayNumber = ").append(this.dayNumber);
        sb.append(",");
        sb.append("mWeekName = ").append(this.weekIndex);
        sb.append(",");
        sb.append("mMonthState = ").append(this.monthState);
        sb.append(",");
        sb.append("status = ").append(this.status);
        sb.append(",");
        sb.append("isToday = ").append(this.today);
        return sb.toString();
    }
}
