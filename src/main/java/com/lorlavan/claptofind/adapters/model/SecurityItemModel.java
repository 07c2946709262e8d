/*
 * Holds the state of one security feature row: a name, an icon, status text, a toggle, the feature
 * and view type, a battery level, and three flags for the permissions the feature needs. All
 * fields except the expanded flag come from the constructor. The toggle, status text, battery
 * level and expanded flag can change later, while the other fields only have getters. The status
 * text and the toggle are separate fields and are not kept in step here.
 */
package com.lorlavan.claptofind.adapters.model;

import com.enums.FeatureEnum;
import com.enums.ViewType;

public class SecurityItemModel {

    String featureName;
    int featureIcon;
    String onOff;
    boolean toggle;
    /**
     * Not a constructor argument; each new item starts collapsed.
     */
    boolean viewExpanded = false;
    FeatureEnum feature;
    ViewType viewType;
    /**
     * Stored as given; no range is checked, so any int is accepted.
     */
    int batteryLevel;
    boolean isOverlayPermissionNeeded;
    boolean isUsageStatsPermissionNeeded;
    boolean isNotificationPermissionNeeded;

    /**
     * The three permission flags arrive in the order notification, overlay, usage stats, which
     * differs from the field order; passing them in the wrong order would mark the wrong
     * permission as needed.
     */
    public SecurityItemModel(String featureName, String onOff, int featureIcon, boolean toggle, FeatureEnum feature, ViewType viewType, int batteryLevel,boolean isNotificationPermissionNeeded,boolean isOverlayPermissionNeeded,boolean  isUsageStatsPermissionNeeded) {
        this.featureName = featureName;
        this.featureIcon = featureIcon;
        this.onOff = onOff;
        this.toggle = toggle;
        this.feature = feature;
        this.viewType = viewType;
        this.batteryLevel = batteryLevel;
        this.isOverlayPermissionNeeded = isOverlayPermissionNeeded;
        this.isUsageStatsPermissionNeeded = isUsageStatsPermissionNeeded;
        this.isNotificationPermissionNeeded = isNotificationPermissionNeeded;
    }

    public boolean isNotificationPermissionNeeded() {
        return isNotificationPermissionNeeded;
    }

    public boolean isUsageStatsPermissionNeeded() {
        return isUsageStatsPermissionNeeded;
    }

    public boolean isOverlayPermissionNeeded() {
        return isOverlayPermissionNeeded;
    }

    public void setViewExpanded(boolean viewExpanded) {
        this.viewExpanded = viewExpanded;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isViewExpanded() {
        return viewExpanded;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }

    public boolean isToggle() {
        return toggle;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public FeatureEnum getFeature() {
        return feature;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getFeatureIcon() {
        return featureIcon;
    }
}
