/*
 * Pairs a weekday with an hours/minutes pair stored as strings and a flag recording whether a time
 * was selected. It is a plain mutable holder that does not check the strings in any way.
 */
package com.lorlavan.claptofind.app_blocker.modals;

public class DayWiseBlockModal {

    DaysModal dayInfo;

    String hrs;

    String min;

    boolean isTimeSelected;


    /**
     * The constructor takes hrs before min. Null values for any field are stored as given.
     */
    public DayWiseBlockModal(DaysModal dayInfo, String hrs, String min, boolean isTimeSelected) {
        this.dayInfo = dayInfo;
        this.hrs = hrs;
        this.min = min;
        this.isTimeSelected = isTimeSelected;
    }

    public String getHrs() {
        return hrs;
    }


    public String getMin() {
        return min;
    }


    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setTimeSelected(boolean timeSelected) {
        isTimeSelected = timeSelected;
    }

    public void setDayInfo(DaysModal dayInfo) {
        this.dayInfo = dayInfo;
    }

    public DaysModal getDayInfo() {
        return dayInfo;
    }

    public boolean isTimeSelected() {
        return isTimeSelected;
    }
}
