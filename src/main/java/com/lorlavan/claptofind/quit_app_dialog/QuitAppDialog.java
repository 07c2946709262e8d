/*
 * Wraps a styled, title-less Android Dialog holding a message, a subtitle and yes/no buttons, and
 * relays the button choice to a QuitAppDialogListener. The constructor builds the whole view and
 * applies fonts, so the text setters work right after construction. Callers then set a listener,
 * call show, and later call hide. Clicks do not close the dialog by themselves, so the listener
 * decides when to call hide.
 */
package com.lorlavan.claptofind.quit_app_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorlavan.claptofind.R;

public class QuitAppDialog implements View.OnClickListener {

    private Dialog dialog;
    Activity mainActivity;
    TextView textviewMessage, textviewSubtitle;
    Button buttonYes, buttonNo;
    QuitAppDialogListener quitAppListener;



    public QuitAppDialog(Activity activity) {
        mainActivity = activity;

        if(dialog == null){
            dialog = new Dialog(mainActivity, R.style.InvitationDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.quit_app_dialog_layout);
            textviewMessage = dialog.findViewById(R.id.textviewMessage);
            textviewSubtitle = dialog.findViewById(R.id.textview_quit_alert_subtitle);

            buttonYes = dialog.findViewById(R.id.buttonYes);
            buttonNo = dialog.findViewById(R.id.buttonNo);

            buttonYes.setOnClickListener(this);
            buttonNo.setOnClickListener(this);
            setFonts();
        }
    }
    public void setMessage(String message){
        textviewMessage.setText(message);
    }
    public void setSubtitle(String subtitle){
        textviewSubtitle.setText(subtitle);
    }
    /**
     * The int overloads treat their argument as a string resource id, which TextView.setText
     * resolves.
     */
    public void setMessage(int messageKey){
        textviewMessage.setText(messageKey);
    }
    public void setSubtitle(int subtitleKey){
        textviewSubtitle.setText(subtitleKey);
    }
    public void setResultListener(QuitAppDialogListener quitAppListener){
        this.quitAppListener = quitAppListener;
    }
    public void show(){
        dialog.show();
    }
    /**
     * Dismisses the window but keeps the Dialog object, so show can be called on it again.
     */
    public void hide(){
        dialog.hide();
        dialog.dismiss();
    }
    /**
     * Loads both Open Sans faces from the app's assets on every construction.
     * Typeface.createFromAsset throws if a font path is missing.
     */
    private void setFonts(){
        AssetManager am = mainActivity.getAssets();
        Typeface typeLight = Typeface.createFromAsset(am,
                "fonts/open_sans/OpenSans-Light.ttf");
        textviewMessage.setTypeface(typeLight);
        textviewSubtitle.setTypeface(typeLight);

        Typeface typeNormal = Typeface.createFromAsset(am,
                "fonts/open_sans/OpenSans-Regular.ttf");

        buttonNo.setTypeface(typeNormal);
        buttonYes.setTypeface(typeNormal);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the two stored buttons. With no listener set, clicks have
        // no effect.
        if(v == buttonYes){
            if(quitAppListener!= null){
                quitAppListener.quitAppDialogSuccess();
            }
        }else if(v== buttonNo){
            if(quitAppListener != null){
                quitAppListener.quitAppDialogFailure();
            }

        }
    }
}
