/*
 * Groups one app's package, name, quick and daily block flags and its per-day CustomBlockModal
 * list, together with an icon string. appIconRes starts as "" and changes only through
 * setAppIconRes, since the constructor does not take it.
 */
package com.lorlavan.claptofind.app_blocker.modals;

import java.util.ArrayList;

public class CustomBlockInfo {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String packageName;
    String appName;
    String appIconRes = "";
    boolean isQuickBlocked;
    boolean isDailyBlocked;
    ArrayList<CustomBlockModal> customBlockModal;

    /**
     * Takes the quick flag before the daily flag. The list is stored as passed, null included, and
     * getCustomBlockModal returns that same reference.
     */
    public CustomBlockInfo(String packageName, String appName, boolean isQuickBlocked, boolean isDailyBlocked,
                           ArrayList<CustomBlockModal> customBlockModal){
        this.packageName = packageName;
        this.appName = appName;
        this.isDailyBlocked = isDailyBlocked;
        this.isQuickBlocked = isQuickBlocked;
        this.customBlockModal = customBlockModal;
    }

    public ArrayList<CustomBlockModal> getCustomBlockModal() {
        return customBlockModal;
    }

    public String getAppIconRes() {
        return appIconRes;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDailyBlocked() {
        return isDailyBlocked;
    }

    public boolean isQuickBlocked() {
        return isQuickBlocked;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconRes(String appIconRes) {
        this.appIconRes = appIconRes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCustomBlockModal(ArrayList<CustomBlockModal> customBlockModal) {
        this.customBlockModal = customBlockModal;
    }

    public void setDailyBlocked(boolean dailyBlocked) {
        isDailyBlocked = dailyBlocked;
    }

    public void setQuickBlocked(boolean quickBlocked) {
        isQuickBlocked = quickBlocked;
    }
}
