/*
 * Carries the state of one quick-access feature tile: a label, status text, switch state, an int
 * logo, the feature and view type it stands for, an Intent, and flags for expansion, screen
 * presence and the not-working option. QuickAccessItemAdapter reads the name, status text, switch
 * state, logo and not-working flag when it binds a tile. The status text and the switch state are
 * separate fields, and nothing here keeps them in step.
 */
package com.lorlavan.claptofind.adapters.model;

import android.content.Intent;

import com.enums.FeatureEnum;
import com.enums.ViewType;

public class QuickAccessItemModel {
    String name;
    String isOnOrOff;
    boolean switchState;
    int appLogo;
    /**
     * Starts false for every item; the constructor does not take it.
     */
    boolean isViewExpanded = false;
    boolean isScreenThere;
    /**
     * Like feature, viewType and isScreenThere, it has no setter, so it keeps its constructor
     * value.
     */
    Intent intent;
    FeatureEnum feature;
    ViewType viewType;
    /**
     * Read by the adapter to show or hide the not-working text on the tile.
     */
    boolean isDidNotWorkOptionEnabled;

    public QuickAccessItemModel(String name, String isOnOrOff, boolean switchState, int appLogo, boolean isScreenThere, Intent intent, FeatureEnum feature, ViewType viewType, boolean isDidNotWorkOptionEnabled) {
        this.name = name;
        this.isOnOrOff = isOnOrOff;
        this.switchState = switchState;
        this.appLogo = appLogo;
        this.isScreenThere = isScreenThere;
        this.intent = intent;
        this.feature = feature;
        this.viewType = viewType;
        this.isDidNotWorkOptionEnabled = isDidNotWorkOptionEnabled;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public FeatureEnum getFeature() {
        return feature;
    }

    public void setViewExpanded(boolean viewExpanded) {
        isViewExpanded = viewExpanded;
    }

    public boolean isViewExpanded() {
        return isViewExpanded;
    }

    public boolean isScreenThere() {
        return isScreenThere;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsOnOrOff(String isOnOrOff) {
        this.isOnOrOff = isOnOrOff;
    }

    /**
     * Writes switchState, the same field that setSwitchState writes.
     */
    public void setAnsVisible(boolean switchState) {
        this.switchState = switchState;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public String getName() {
        return name;
    }

    public String getIsOnOrOff() {
        return isOnOrOff;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public int getAppLogo() {
        return appLogo;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setDidNotWorkOptionEnabled(boolean didNotWorkOptionEnabled) {
        isDidNotWorkOptionEnabled = didNotWorkOptionEnabled;
    }

    public boolean isDidNotWorkOptionEnabled() {
        return isDidNotWorkOptionEnabled;
    }
}
