/*
 * Plain data holder for one navigation drawer row, with a getter and a setter for each of its two
 * fields and no other logic.
 */
package com.lorlavan.claptofind.adapters.model;

/**
 * One drawer entry: a display name and an int logo.
 */
public class NavDrawerItemModel {
    String name;
    int appLogo;


    public NavDrawerItemModel(String name, int appLogo) {
        this.name = name;
        this.appLogo = appLogo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public String getName() {
        return name;
    }

    public int getAppLogo() {
        return appLogo;
    }

}
