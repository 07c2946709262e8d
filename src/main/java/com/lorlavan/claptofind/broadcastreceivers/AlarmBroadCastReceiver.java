/*
 * Handles the start and stop alarm actions by reading today's day of week and a per-day flag array
 * from Utility. When today's flag is 1, it only logs the matching event. The array is reloaded on
 * every broadcast, so stored changes apply at the next alarm.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorlavan.claptofind.Utility;
import com.pridevik.log.AppLogger;

import java.util.Calendar;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmBroadCastReceiver.class.getSimpleName();

    public static final String ALARM_ACTION_START = "claptofind.alarmboradcast.action.start";
    public static final String ALARM_ACTION_STOP = "claptofind.alarmboradcast.action.stop";
    private int[] weekdays;

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar =  Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        weekdays = Utility.getWeekDaysForAlarm(context);

        if(intent.getAction().equals(ALARM_ACTION_START)){
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day-1 maps Sunday to
            // index 0 and the array needs seven entries.
            if(weekdays[day-1] == 1){
                AppLogger.d(TAG,"Start Time");
            }
        }else if(intent.getAction().equals(ALARM_ACTION_STOP)){
            if(weekdays[day-1] == 1){

                AppLogger.d(TAG,"Stop Time");
                Log.d("weekday","yes");
            }
        }

    }
}
