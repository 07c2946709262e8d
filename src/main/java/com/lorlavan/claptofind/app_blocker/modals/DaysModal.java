/*
 * Seven weekdays from monday to sunday, whose ordinal values run from 0 for monday to 6 for
 * sunday.
 */
package com.lorlavan.claptofind.app_blocker.modals;

public enum DaysModal {
    monday,
    tuesday,
    wednesday,
    thursday,
    friday,
    saturday,
    sunday
}
