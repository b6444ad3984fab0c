/*
 * Holds a group class's repeating schedule: a type, 0 for daily and 1 for weekly, plus a list of
 * day and start-time slots, each with a length in class hours. parseFromJson fills it from a JSON
 * object of the form {"type","detail":[{"day","beginTime","during"}]}. toJsonString writes the
 * same form back out, but only when isValid holds. getDisplayText builds a readable line for each
 * slot, and isSameTimes compares the slots of two periods without regard to order.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.DateFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Period implements Serializable {
    /**
     * -1 means no type has been set, and isValid rejects it.
     */
    private int type = -1;
    /**
     * Starts empty rather than null, but setTimes can replace it with any list, including null.
     */
    private List<SelectGroupClassTime> times = new ArrayList<SelectGroupClassTime>();

    public boolean isSameTimes(Period period) {
        // A null argument is never the same; otherwise the result stays true unless a difference
        // is found below.
        boolean isSameTimes = null != period;

        if (null != period) {
            // Two null lists count as equal, and a null list on this side only counts as
            // different.
            if (null == getTimes() && null == period.getTimes()) {
                //    没有 代表相等
            } else {
                if (null == getTimes()) {
                    isSameTimes = false;
                } else {
                    // Two empty lists count as equal, so two periods with no slots match.
                    if (getTimes().size() <= 0 && period.getTimes().size() <= 0) {
                        //    都为空 代表相等
                    } else {
                        // Equal sizes are required, then each of this period's slots must have a
                        // match in the other list, in any position. For example, [Mon 9:00 2, Wed
                        // 9:00 2] matches [Wed 9:00 2, Mon 9:00 2].
                        if (getTimes().size() != period.getTimes().size()) {
                            //    size不等直接返回
                            isSameTimes = false;
                        } else {
                            //    逐个匹配time
                            for (SelectGroupClassTime time : getTimes()) {
                                boolean findTime = false;
                                // Two slots match only if day, hour, minute and duration are all
                                // equal; the selected flag is not compared.
                                for (SelectGroupClassTime time1 : period.getTimes()) {
                                    //    day 和起始时间以及 课时都相等才是同一个time
                                    if (time1.getDay() == time.getDay() &&
                                            time1.getHour() == time.getHour() &&
                                            time1.getMinute() == time.getMinute() &&
                                            time1.getDuring() == time.getDuring()) {
                                        findTime = true;
                                        break;
                                    }
                                }

                                if (!findTime) {
                                    isSameTimes = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return isSameTimes;
    }

    public int getType() {
        return type;
    }

    /**
     * Only types 0 and 1 with at least one slot are valid; both getDisplayText and toJsonString
     * return "" for anything else.
     */
    public boolean isValid() {
        // 0: 每天重复, 1: 每周重复
        return (getType() == 0 ||
                getType() == 1) &&
                null != getTimes() && !getTimes().isEmpty();
    }

    /**
     * {"type":0,"detail":[{"day":0,"beginTime":"12:00","during":10}]}
     */
    public void parseFromJson(JsonObject json) {
        if (null != json) {
            if (json.containsKey("type")) {
                // A type that is present but unreadable becomes -1, which leaves the period
                // invalid.
                setType((int) json.getNum("type", -1));
            }

            List<SelectGroupClassTime> times = new ArrayList<SelectGroupClassTime>();
            if (json.containsKey("detail")) {
                JsonArray detailArray = json.getJsonArray("detail");

                if (null != detailArray) {
                    for (int i = 0; i < detailArray.size(); i++) {
                        JsonObject detailTime = (JsonObject) detailArray.get(i);

                        SelectGroupClassTime selectTime = new SelectGroupClassTime();
                        // Every parsed slot is marked selected.
                        selectTime.setSelected(true);

                        if (detailTime.containsKey("day")) {
                            selectTime.setDay((int) detailTime.getNum("day", -1));
                        }

                        if (detailTime.containsKey("beginTime")) {
                            String beginTime = detailTime.getString("beginTime");
                            if (!TextUtils.isEmpty(beginTime)) {
                                // "12:05" splits into hour 12 and minute 5. Any other number of
                                // parts leaves hour and minute unset, and a non-numeric part makes
                                // Integer.parseInt throw NumberFormatException.
                                String[] times1 = TextUtils.split(beginTime, ":");
                                if (null != times1 && times1.length == 2) {
                                    if (!TextUtils.isEmpty(times1[0])) {
                                        selectTime.setHour(Integer.parseInt(times1[0]));
                                    }

                                    if (!TextUtils.isEmpty(times1[1])) {
                                        selectTime.setMinute(Integer.parseInt(times1[1]));
                                    }
                                }
                            }
                        }

                        if (detailTime.containsKey("during")) {
                            selectTime.setDuring((int) detailTime.getNum("during", -1));
                        }

                        times.add(selectTime);
                    }
                }
            }

            // The list is replaced even when "detail" is missing, so parsing JSON without it
            // clears any earlier slots. A null json changes nothing.
            setTimes(times);
        }
    }

    public void setTimes(List<SelectGroupClassTime> times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SelectGroupClassTime> getTimes() {
        return times;
    }

    /**
     * 获得显示的时间段的文字（可以直接显示）
     */
    public String getDisplayText() {
        String displayStr = "";

        // The validity check guarantees a known type and at least one slot, so times.get(0) below
        // cannot be out of range.
        if (!isValid()) {
            return displayStr;
        }

        List<SelectGroupClassTime> times = getTimes();
        switch (getType()) {
            case 0:
                // A daily period shows only its first slot; any further slots are ignored.
                displayStr = "每天 " + DateFormat.formatTimeOfDay(times.get(0).getHour(), times.get(0).getMinute())
                        + " " + times.get(0).getDuring() + "课时";
                break;

            case 1:
                //依次显示
                String[] weekDays = AppInfo.getContext().getResources().getStringArray(R.array.teacher_signup_group_class_time_weeks);
                for (int i = 0; i < times.size(); i++) {
                    SelectGroupClassTime sect = times.get(i);
                    // day is treated as one-based here, so day 1 maps to the first entry of the
                    // weekday array, and day must be between 1 and the array length.
                    displayStr += "每" + weekDays[sect.getDay() - 1] + " "
                            + DateFormat.formatTimeOfDay(sect.getHour(), sect.getMinute()) + " " + sect.getDuring() + "课时";
                    if (i != times.size() - 1) {
                        displayStr += "\n";
                    }
                }
                break;
        }

        return displayStr;
    }

    public String toJsonString() {
        String json = "";

        //    转为json字符串保存
        /**
         * {"type":0,"detail":[{"day":0,"beginTime":"12:00","during":10}]}
         */
        if (!isValid()) {
            // An invalid period is written as "", not as JSON.
            return json;
        }

        JsonObject itemJson = new JsonObject();
        itemJson.put("type", getType());

        JsonArray detailArray = new JsonArray();

        List<SelectGroupClassTime> times = getTimes();
        for (SelectGroupClassTime time : times) {
            JsonObject child = new JsonObject();
            child.put("day", time.getDay());
            // The start time is written back in the same text form that parseFromJson splits on
            // ":".
            child.put("beginTime", DateFormat.formatTimeOfDay(time.getHour(), time.getMinute()));
            child.put("during", time.getDuring());

            detailArray.add(child);
        }

        // The slots are written under "detail", the same key parseFromJson reads.
        itemJson.putObject("detail", detailArray);

        json = itemJson.toJsonString();

        return json;
    }
}
