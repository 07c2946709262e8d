package com.lorlavan.claptofind;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/** A phone on which the user allowed the app's full-screen alerts (Android 14's setting). */
@Implements(NotificationManager.class)
public class ShadowFullScreenGrant extends ShadowNotificationManager {

    @Implementation
    protected boolean canUseFullScreenIntent() {
        return true;
    }
}
