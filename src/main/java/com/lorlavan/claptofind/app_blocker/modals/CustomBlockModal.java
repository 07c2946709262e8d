/*
 * Holds one day's entry in a custom block schedule: the weekday, an hours/minutes pair as strings,
 * and whether a limit is set for that day. provideTheTimeInSeconds converts the strings passed to
 * it, not the fields, into seconds.
 */
package com.lorlavan.claptofind.app_blocker.modals;

import java.util.Objects;

public class CustomBlockModal {

    DaysModal dayInfo;

    String min, hrs;

    boolean isLimitSet;

    /**
     * The order is hrs before min, the reverse of the getter pair and of the conversion method's
     * arguments.
     */
    public CustomBlockModal(DaysModal dayInfo, String hrs, String min, boolean isLimitSet) {
        this.dayInfo = dayInfo;
        this.hrs = hrs;
        this.min = min;
        this.isLimitSet = isLimitSet;
    }

    public String getMin() {
        return min;
    }

    public String getHrs() {
        return hrs;
    }

    public DaysModal getDayInfo() {
        return dayInfo;
    }

    public boolean isLimitSet(){
        return isLimitSet;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public void setLimitSet(boolean limitSet) {
        isLimitSet = limitSet;
    }

    public void setDayInfo(DaysModal dayInfo) {
        this.dayInfo = dayInfo;
    }

    /**
     * Takes minute first, then hour. For example, minute "15" and hour "2" give 2×3600 + 15×60 =
     * 8100. Both "0" or both null give 0.
     */
    public Long provideTheTimeInSeconds(String minute, String hour) {
        if ((minute == null && hour == null) || (Objects.equals(minute, "0") && hour.equals("0"))) {
            return 0L;
        } else {
            return (long) (Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute == null ? "0" : minute) * 60);
        }
    }
}
