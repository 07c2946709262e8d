/*
 * Holds the two notification ways, ringtone or voice, stored by name.
 */
package com.teldenix;

public class BatteryAlertEnums {
    public enum NotifyEnums {Ringtone, Voice}
}
