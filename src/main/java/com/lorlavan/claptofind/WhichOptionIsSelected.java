/*
 * Lists the selectable find, light and battery modes, each paired with a fixed integer code from 0
 * to 5.
 */
package com.lorlavan.claptofind;

public enum WhichOptionIsSelected {
    CLAP_TO_FIND(0),
    CLAP_TO_LIGHT(1),
    WHISTLE_TO_FIND(2),
    WHISTLE_TO_LIGHT(3),
    BATTERY_ALERT(4),
    NOT_ANY_OPTION(5);
    private final int abbreviation;

    WhichOptionIsSelected(int abbreviation) {
        this.abbreviation = abbreviation;
    }

    public int getAbbreviation() {
        return abbreviation;
    }
}
