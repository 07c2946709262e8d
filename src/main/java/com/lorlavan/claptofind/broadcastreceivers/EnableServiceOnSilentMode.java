/*
 * Reacts to a broadcast by reading the enable-on-silent checkbox preference and, when it is set,
 * turning the current ringer mode into a start or stop of the detection service. Silent and
 * vibrate start it, normal stops it, and any other mode only logs. Both paths are guarded by the
 * shared started flag in Utility, so repeated broadcasts in the same mode change nothing.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.pridevik.log.AppLogger;
import com.pridevik.log.Log;

public class EnableServiceOnSilentMode extends BroadcastReceiver {

    private static final String TAG = EnableServiceOnSilentMode.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isEnableOnSilent = Utility.getCheckBoxStateFromPreferences(context, context.getResources().getString(R.string.enable_on_silent_mode_key));

        Log.d("enableOnSilentLogger", "enable on silent calleld");
        if (isEnableOnSilent) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            switch (audio.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    AppLogger.d(TAG, "PHONE IS NORMAL");
                    stopServiceIfCan(context);
                    break;
                case AudioManager.RINGER_MODE_SILENT:
                    AppLogger.d(TAG, "PHONE IS SILENT");
                    startServiceIfCan(context);
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    AppLogger.d(TAG, "PHONE IS VIBRATING");
                    startServiceIfCan(context);
                    break;
                default:
                    AppLogger.d(TAG, "PHONE IS AT DEFAULT STATE");
                    break;
            }

        }
    }

    /**
     * Runs only while the shared flag says started, and clears the flag before killing the job
     * service, so a later silent or vibrate broadcast can start it again.
     */
    private void stopServiceIfCan(Context context) {
        if (Utility.isServiceStarted()) {
            AppLogger.d(TAG, "START SERVICE - INSIDE");
            Utility.setServiceStarted(false);
            Utility.killJobService(context);
        }
    }

    /**
     * Sets the flag before calling startService, so a second silent or vibrate broadcast that
     * arrives before the service is up is still skipped.
     */
    private void startServiceIfCan(Context context) {
        if (!Utility.isServiceStarted()) {
            AppLogger.d(TAG, "START SERVICE - INSIDE");
            Utility.setServiceStarted(true);
            Utility.startService(context);
        }
    }

}
