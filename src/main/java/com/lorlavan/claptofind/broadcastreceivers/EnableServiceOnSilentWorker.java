/*
 * Watches the ringer mode through a chain of one-time WorkManager jobs that share one unique name,
 * and each run queues the next with the mode it saw. When the mode differs from the one passed in
 * and the enable-on-silent checkbox is set, silent and vibrate start the service and normal stops
 * it. Utility's started flag decides, so a service already in the wanted state is left alone.
 * startPolling begins the chain.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;

import java.util.concurrent.TimeUnit;

public class EnableServiceOnSilentWorker extends Worker {

    private static final String WORK_NAME = "enable_on_silent";

    private Context mContext;

    public EnableServiceOnSilentWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @Override
    public Result doWork() {
        Data data = getInputData();

        // The default 3 matches none of the ringer modes, so the first run of a chain, which
        // startPolling queues without input, always counts as a change.
        int valueFromIntent = data.getInt("mode", 3);

        AudioManager mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        if(mAudioManager != null) {
            int newMode = mAudioManager.getRingerMode();

            String modeString = mContext.getResources().getString(R.string.enable_on_silent_mode_key);
            boolean cbStatus = Utility.getCheckBoxStateFromPreferences(mContext, modeString);
            // While the mode stays the same, runs leave the service alone, so only a switch of
            // mode starts or stops it.
            if(valueFromIntent!=newMode) {

            if(cbStatus) {
                switch (newMode) {
                    case AudioManager.RINGER_MODE_SILENT:
                        Log.d("work-Manager-", "PHONE IS SILENT");
                        startServiceIfCan(mContext);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        Log.d("work-Manager-", "PHONE IS NORMAL");
                        stopServiceIfCan(mContext);
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        Log.d("work-Manager-", "PHONE IS VIBRATING");
                        startServiceIfCan(mContext);
                        break;
                    default:
                        Log.d("work-Manager-", "PHONE IS AT DEFAULT STATE");
                }
            }
            }
            // schedule the next check with the current ringer mode
            startWorkManager(newMode);

        }else{
            // Without an AudioManager no next run is queued, so polling stops until startPolling
            // is called again.
            Log.e("auidp","null");
        }
        return Result.success();
    }

    private void startWorkManager(int value){
        Data data = new Data.Builder()
                .putInt("mode",value)
                .build();

        // A short delay keeps the checks from running back to back; the next check follows this
        // one under the same name, so one chain polls.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(EnableServiceOnSilentWorker.class)
                .setInputData(data)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build();
        // This run is still in the chain when it queues its successor, so APPEND_OR_REPLACE puts
        // the new run after it; if the chain had failed or been cancelled, the new run replaces
        // it.
        WorkManager.getInstance(mContext).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request);

    }

    /**
     * Starts the polling when the choice is switched on. A chain already polling is kept.
     */
    public static void startPolling(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(EnableServiceOnSilentWorker.class));
    }


    private void stopServiceIfCan(Context context){
        // Acts only when the started flag is set, and the flag is cleared along with the kill so a
        // later silent mode can start the service again.
        if(Utility.isServiceStarted()){
            Log.d("Work-Manager-","STOP SERVICE - ");

            Utility.setServiceStarted(false);

            Utility.killJobService(context);


        }
    }

    private void startServiceIfCan(Context context){
        if(!Utility.isServiceStarted()){
            Log.d("Work-Manager-","START SERVICE - ");
            Utility.setServiceStarted(true);

            Utility.startService(context);
        }else {
            Log.d("Work-Manager-", "SERVICE RUNNING - ");

        }
    }

}
