/*
 * Carries a blocked app's package and name, whether it is under daily or quick blocking, an
 * hours/minutes limit held as strings, and an optional list of CustomBlockModal day entries.
 * provideTheTimeInSeconds converts hour and minute strings to seconds, and it reads only its
 * arguments, never the fields.
 */
package com.lorlavan.claptofind.app_blocker.modals;

import java.util.ArrayList;
import java.util.Objects;

public class BlockedInfo {
    private String appName;
    private String packageName;
    private boolean isDailyBlocked;
    private boolean isQuickBlocked;
    private String hrs;
    private String min;
    private ArrayList<CustomBlockModal> customBlockModalArrayList;

   /**
    * Takes packageName before appName, the reverse of the field order. This constructor leaves the
    * CustomBlockModal list null, so getBlockModal returns null until setBlockModal is called.
    */
   public BlockedInfo(String packageName, String appName,String hrs, String min, boolean isDailyBlocked,boolean isQuickBlocked){
        this.appName = appName;
        this.packageName = packageName;
        this.isDailyBlocked = isDailyBlocked;
        this.isQuickBlocked = isQuickBlocked;
        this.hrs = hrs;
        this.min = min;
    }

   public BlockedInfo(String packageName, String appName,String hrs, String min, boolean isDailyBlocked,boolean isQuickBlocked, ArrayList<CustomBlockModal> list){
        this.appName = appName;
        this.packageName = packageName;
        this.isDailyBlocked = isDailyBlocked;
        this.isQuickBlocked = isQuickBlocked;
        this.hrs = hrs;
        this.min = min;
        this.customBlockModalArrayList = list;
    }

    public void setBlockModal(ArrayList<CustomBlockModal> list){
        this.customBlockModalArrayList = list;
    }

    public ArrayList<CustomBlockModal> getBlockModal(){
        return customBlockModalArrayList;
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }

    public void setDailyBlocked(boolean isDailyBlocked){
        this.isDailyBlocked = isDailyBlocked;
    }

    public void setQuickBlocked(boolean isQuickBlocked){
        this.isQuickBlocked = isQuickBlocked;
    }

    public boolean isDailyBlocked(){
        return isDailyBlocked;
    }

    public boolean isQuickBlocked(){
        return isQuickBlocked;
    }

    public void setHrs(String hrs){
        this.hrs = hrs;
    }

    public void setAppName(String appName){
        this.appName = appName;
    }

    public void setMin(String min){
        this.min = min;
    }
    public String getMin(){
        return min;
    }
    public String getHrs(){
        return hrs;
    }

    /**
     * Returns 0 when both strings are null or both are "0". Otherwise it returns hour×3600 +
     * minute×60, treating a null minute as 0. For example, minute "30" and hour "1" give 3600 +
     * 1800 = 5400. A null hour with a non-null minute reaches Integer.parseInt(null), and
     * non-numeric text throws NumberFormatException. The sum is computed as an int before widening
     * to long.
     */
    public Long provideTheTimeInSeconds(String minute, String hour) {
        if ((minute == null && hour == null) || (Objects.equals(minute, "0") && hour.equals("0"))) {
            return 0L;
        } else {
            return (long) (Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute == null ? "0" : minute) * 60);
        }
    }

    public String getAppName() {
        return appName;
    }
}
