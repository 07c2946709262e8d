/*
 * Broadcast receiver that maps phone-state changes onto an optional listener: an idle state calls
 * callEnded, off-hook calls callStart, and ringing does nothing. SMS-received broadcasts return
 * straight away, and other actions pass through without effect.
 */
package com.torronix.ringhandling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

public class RingOnIncomingCall extends BroadcastReceiver {

    /**
     * Set by the owner after construction; while it is null, state changes reach no callback.
     */
    public RingOnIncomingCallListener listener = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String intentAction=intent.getAction();
        SmsManager.getDefault();
        if(intentAction.equals("android.provider.Telephony.SMS_RECEIVED"))
        {
            return;
        }

        if(intentAction.equals("android.intent.action.PHONE_STATE"))
        {
            // Reads the current call state from TelephonyManager instead of from an intent extra.
            switch (telephony.getCallState())
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    if(listener != null){listener.callEnded();}
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if(listener != null){listener.callStart();}
                    break;
            }
        }
    }
}
