/*
 * Holds app-wide keys, notification and request ids, and the subscription plans with their store
 * product ids.
 */
package com;

public class Constants {
    public static final String ITEM_SKU = "com.lorlavan.claptofind.removeads";
    public static final String PURCHASED = "purchased";
    /**
     * A mutable static flag, so every class that reads it sees the latest write.
     */
    public static boolean sSubscription = false;
    public static final String sEmptyString = "";
    public static int BRAVIVIO_ALERT_FOREGROUND_SERVICE_ID = 10005;
    public static int BRAVIVIO_ALERT_NOTIFICATION_ID = 10006;
    public static int BATTERY_ALERT_DETECTED_NOTIFICATION_ID = 10004;
    public static int BATTERY_ALERT_FOREGROUND_SERVICE_ID = 10003;
    public static int APP_BLOCKER_FOREGROUND_SERVICE_ID = 10007;
    public static int PAUSE_DETECTION_SET_CODE = 10008;

    /**
     * Each plan carries its product id, and NO_SUBSCRIPTION carries sEmptyString, which
     * getProductId returns unchanged.
     */
    public enum Subscription {
        NO_SUBSCRIPTION(sEmptyString),
        WEEKLY("weekly_001"),
        MONTHLY("monthly_002"),
        YEARLY("yearly_003");

        private String id;

        Subscription(String id) {
            this.id = id;
        }

        public String getProductId() {
            return id;
        }

    }
}
