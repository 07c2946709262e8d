/*
 * Describes a usage limit for one package either as a single hours/minutes pair or as a per-day
 * list of CustomBlockModal entries. Which form is filled depends on the constructor used, and the
 * setters can fill in the other form afterwards.
 */
package com.lorlavan.claptofind.app_blocker.modals;

import java.util.ArrayList;

public class UsageLimitModal {

    /**
     * hrs and min start as "", not null.
     */
    private String packageName, hrs = "", min = "";

    private ArrayList<CustomBlockModal> customBlockModalArrayList;

    /**
     * This form leaves the CustomBlockModal list null until setCustomBlockModalArrayList is
     * called.
     */
    public UsageLimitModal(String packageName, String hrs, String min){
        this.packageName = packageName;
        this.hrs = hrs;
        this.min = min;
    }

    /**
     * This form leaves hrs and min at their initial "", so getHrs and getMin return empty strings
     * rather than null.
     */
    public UsageLimitModal(String packageName, ArrayList<CustomBlockModal> list){
        this.packageName = packageName;
        this.customBlockModalArrayList = list;
    }

    public void setCustomBlockModalArrayList(ArrayList<CustomBlockModal> customBlockModalArrayList){
        this.customBlockModalArrayList = customBlockModalArrayList;
    }

    public ArrayList<CustomBlockModal> getCustomBlockModalArrayList(){
        return customBlockModalArrayList;
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }

    public void setHrs(String hrs){
        this.hrs = hrs;
    }

    public String getHrs(){
        return hrs;
    }

    public void setMin(String min){
        this.min = min;
    }

    public String getMin(){
        return min;
    }


}
