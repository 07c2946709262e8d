/*
 * Tracks the phone's call state and publishes it through the static
 * PocketModeService.isCallRunning flag. Ringing and off-hook set the flag true; idle and any other
 * state set it false. The TelephonyManager is looked up once in the constructor. Callers turn
 * delivery on with startListening and off with stopListen, and each of these logs and prints the
 * stack trace instead of throwing if the call fails.
 */
package com.lorlavan.claptofind.broadcastreceivers;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pridevik.log.Log;
import com.bravivio.PocketModeService;

public class StateReceiver extends PhoneStateListener {

    private TelephonyManager telephonyManager;

    public StateReceiver(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override

    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        if (state == TelephonyManager.CALL_STATE_IDLE) {
            //when Idle i.e no call
            Log.d("stateReceiver", "call state is idle");
            PocketModeService.isCallRunning = false;
        } else if (state == TelephonyManager.CALL_STATE_RINGING) {
            //when Ringing
            Log.d("stateReceiver", "call state is ringing");
            PocketModeService.isCallRunning = true;

        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            //when a call is active
            Log.d("stateReceiver", "call is running");
            PocketModeService.isCallRunning = true;

        } else {
            Log.d("stateReceiver", "else state for the call");
            PocketModeService.isCallRunning = false;
        }

    }

    public void startListening() {
        //start listening to call state in below function...
        try {
            // Registering for LISTEN_CALL_STATE is what routes call changes to onCallStateChanged.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Log.d("stateReceiver", "failed to listen the phone call state");

            e.printStackTrace();
        }

    }


    public void stopListen() {
        try {
            // Passing LISTEN_NONE with the same instance removes its registration, so later call
            // changes no longer reach the flag.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            Log.d("stateReceiver", "failed to stop the telephone listener");

            e.printStackTrace();
        }
    }
}
