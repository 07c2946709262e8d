/*
 * Wraps a dialog that cannot be cancelled and shows a permission title and message from a view
 * binding, with a close icon, an OK button and a checkbox. The constructor builds the dialog right
 * away. Each showDialog call fills in the text and the checkbox visibility, then shows the dialog.
 * A toggle of the checkbox is stored through Utility, and when that stored bit is set, a call with
 * isChecked true returns without showing.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.databinding.DialogShowXiaomiPermissionBinding;

import java.util.Objects;

public class MIUIPopUpDialog {

    private Dialog miuiDialog;
    private Context context;
    private DialogShowXiaomiPermissionBinding binding;
    private ClickListener listener;


    /**
     * Back presses and outside taps cannot dismiss the dialog; only the close icon and the OK
     * button cancel it. The transparent background leaves only the bound layout visible.
     */
    void initDialog() {
        miuiDialog = new Dialog(context);
        miuiDialog.setCancelable(false);
        miuiDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorTransparent));
        miuiDialog.setContentView(binding.getRoot());
        setAttribParams();
        initListener();
    }

    public MIUIPopUpDialog(Context context, DialogShowXiaomiPermissionBinding binding, ClickListener listener) {
        this.context = context;
        this.binding = binding;
        this.listener = listener;
        initDialog();
    }

    private void setAttribParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(miuiDialog.getWindow()).getAttributes());
        // Width is 85% of the screen width, so 1080 px gives 918 px (the cast truncates); the
        // other copied attributes are kept.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        miuiDialog.getWindow().setAttributes(lp);
    }

    private void initListener() {

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                miuiDialog.cancel();
            }
        });

        // The caller's callback runs before the dialog is cancelled.
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
                miuiDialog.cancel();
            }
        });

        // Every toggle is stored at once, not only when OK is pressed.
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Utility.setMIUIDialogBit(b);
            }
        });

    }

    public void showDialog(String title, String message, Boolean isChecked, int viewVisibility) {
        // isChecked is unboxed only when the stored bit is set, so a null argument throws only in
        // that case.
        if (Utility.isMIUIDialog()&&isChecked) return;

        Utility.setLocaleConfig(context);
        if (miuiDialog == null) {
            initDialog();
            miuiDialog.show();
        }
        setProperties(title, message, viewVisibility);
        miuiDialog.show();

    }

    /**
     * visibility is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private void setProperties(String title, String message, int visibility) {
        binding.tvTitle.setText(title);
        binding.permissionMsg.setText(message);
        binding.checkbox.setVisibility(visibility);
    }

    /**
     * Callback run when the OK button is pressed.
     */
    public interface ClickListener {
        public void onClick();
    }

}
