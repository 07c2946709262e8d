/*
 * Restarts the app's background services after the device finishes booting. On the boot-completed
 * action it restores shared preferences, locale and helper preferences. It then starts a
 * foreground service for each security feature that is toggled on, and restarts the quick-access
 * service if it was marked running. Each start happens only on Android 8 (API 26) and above, and a
 * failure only prints a stack trace; on older versions nothing is started.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.teldenix.BatteryAlertService;
import com.teldenix.Utils;
import com.lorlavan.claptofind.ForegroundService;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;
import com.lorlavan.claptofind.app_blocker.services.AppBlockService;
import com.bravivio.PocketModeService;

import java.util.ArrayList;

public class PhoneBootManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // start services if needed
            Utility.initializeSharedPreference(context);
            Utility.setLocaleConfig(context);
            Utils.setPreference(context);
            checkRunningStatusForSecurityItems(context);
            checkRunningStatusForQuickAccessItem(context);

        }

    }

    private void checkRunningStatusForQuickAccessItem(Context context) {
        if (!Utility.getIsClapToFindServiceRunning()) {
            return;
        }
        // get the active feature and start it in foreground on Android 8 and above
        Log.e("ServiceIsRunning", "checkRunningStatusForQuickAccessItem: "+Utility.getWhichFeatureIsActive() );
        // Values 0 and 1 start ForegroundService with isClaptofind 1, and values 2 and 3 with
        // isClaptofind 2. Any other value starts nothing.
        switch (Utility.getWhichFeatureIsActive()) {
            case 0:
            case 1:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent serviceIntent = new Intent(context, ForegroundService.class);
                        serviceIntent.putExtra("isClaptofind", 1);
                        context.startForegroundService(serviceIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
            case 3:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent serviceIntent = new Intent(context, ForegroundService.class);
                        serviceIntent.putExtra("isClaptofind", 2);
                        context.startForegroundService(serviceIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void checkRunningStatusForSecurityItems(Context context) {
        // Only the second element of the returned pair is used. A null or empty list means no
        // security service is restarted.
        ArrayList<SecurityItemModel> securityItemModels = Utility.getSecurityItemModel(context).second;
        if (securityItemModels == null) {
            return;
        }

        if (securityItemModels.isEmpty()) {
            return;
        }
        for (SecurityItemModel securityItemModel : securityItemModels) {
            if (!securityItemModel.isToggle()) {
                continue;
            }
            getFeatureAndStartService(securityItemModel, context);
        }
    }

    private void getFeatureAndStartService(SecurityItemModel securityItemModel, Context context) {

        // A feature other than these three starts no service.
        switch (securityItemModel.getFeature()) {
            case ANTI_THEFT:
                setServiceToStartMode(PocketModeService.class, context);
                break;
            case BATTERY_ALERT:
                setServiceToStartMode(BatteryAlertService.class, context);
                break;
            case APP_BLOCK:
                setServiceToStartMode(AppBlockService.class, context);
                break;
        }
    }

    /**
     * Generic over the service class, so the one helper starts each of the three security
     * services. A service started with startForegroundService must call startForeground shortly
     * afterwards, which each service has to do itself.
     */
    private <T> void setServiceToStartMode(Class<T> clazz, Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(context, clazz);
                context.startForegroundService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
