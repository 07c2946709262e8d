/*
 * Shows a non-cancelable progress dialog with a message over a given activity and dismisses it on
 * request. The dialog is built on the first show and reused, so later calls only change its text
 * and show it again.
 */
package com.lorlavan.claptofind;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class ActivityProgressHandling {
    private static final String TAG = "ActivityProgressHandling";

    /**
     * Created lazily in show; hide checks for null so it can be called before any show.
     */
    private Dialog dialogProgress = null;
    private Activity parentActivity ;
    public ActivityProgressHandling(Activity activity){
        this.parentActivity = activity;
    }

    public void show(String message){
        if(dialogProgress == null){
            dialogProgress = new Dialog(parentActivity);
            dialogProgress.setContentView(R.layout.activity_progress);
            dialogProgress.setCancelable(false);
        }
        TextView textView = dialogProgress.findViewById(R.id.textViewProgress);
        textView.setText(message);
        dialogProgress.show();
    }

    public void hide(){
        if(dialogProgress!=null)
            dialogProgress.dismiss();
    }
}
