/*
 * Declares eight feature constants; the enum carries no fields or behaviour.
 */
package com.enums;

public enum FeatureEnum {
    CLAP_TO_FIND,
    CLAP_TO_LIGHT,
    WHISTLE_TO_LIGHT,
    WHISTLE_TO_FIND,
    ANTI_THEFT,
    APP_BLOCK,
    BATTERY_ALERT,
    APP_LOCK
}
