/*
 * Shows the get-started screen and lets the user into MainActivity only once runtime permissions
 * are granted. Tapping start opens MainActivity when the three listed permissions are granted.
 * Otherwise it requests them through an ActivityResultLauncher, whose callback opens MainActivity
 * on a full grant. On a denial it shows a dialog that either asks again or opens the app's
 * settings page. onResume re-checks audio, plus notifications on Android 13+, so a grant made in
 * settings also leads on.
 */
package com.lorlavan.claptofind;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlavan.claptofind.databinding.ActivityTutorialBinding;
import com.lorlavan.claptofind.databinding.DialogPermissionBinding;

import java.util.Map;
import java.util.Objects;

public class GetStartedActivity extends AppCompatActivity {
    private ActivityTutorialBinding binding;
    /**
     * Requested on Android 13 and later, where posting notifications is a runtime permission.
     */
    private final String[] pArrayAndroid13 = {
            android.Manifest.permission.POST_NOTIFICATIONS,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WAKE_LOCK,

    };

    /**
     * Requested below Android 13, which has no notification runtime permission.
     */
    private final String[] pArrayAndroid12 = {
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WAKE_LOCK,

    };


    /**
     * Example: with all permissions granted the tap opens MainActivity; with audio denied it
     * starts the permission request instead.
     */
    View.OnClickListener onClickOfStartButton = view -> {
        if (permissionsGranted()) {
            gotoMainActivity();
            // Closes this screen and any activities below it in the task, leaving MainActivity on
            // top.
            finishAffinity();
        } else {
            askForPermissions();
        }

    };
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult( new ActivityResultContracts.RequestMultiplePermissions(), this::onActivityResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTutorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleClickListeners();
        handleScreen();
    }


    private void handleScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.get_started_background_color));
        // Clears all system UI visibility flags, restoring the default status bar appearance.
        getWindow().getDecorView().setSystemUiVisibility(0);

    }

    private void handleClickListeners() {
        binding.startButton.setOnClickListener(onClickOfStartButton);
    }

    private void askForPermissions() {
        // The registered ActivityResultCallback gets the result of this request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(pArrayAndroid13);
        } else {
            requestPermissionLauncher.launch(pArrayAndroid12);
        }
    }

    /**
     * Checks all three Android 13 entries whatever the running version.
     */
    private Boolean permissionsGranted() {
        return checkPermission(pArrayAndroid13[0]) &&
                checkPermission(pArrayAndroid13[1]) &&
                checkPermission(pArrayAndroid13[2]);
    }

    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Also catches a return from app settings. Only audio is required, plus notifications on
     * Android 13+, and MainActivity opens on a resume while they are granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // On Android 13+ audio and notification grants are both needed; wake lock is not
            // checked here.
            if (checkPermission(pArrayAndroid12 [0]) && checkPermission(pArrayAndroid13[0])) {
                gotoMainActivity();
            }
        }else {
            if (checkPermission(pArrayAndroid12 [0])) {
                gotoMainActivity();
            }
        }

    }


    /**
     * This screen closes once MainActivity opens, so a grant opens it once and back from it does
     * not return here to open it again.
     */
    private void gotoMainActivity() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }


    /**
     * The OK button runs both callbacks and then closes the dialog. Each caller fills in only one
     * of them, so OK either asks again or opens settings.
     */
    private void showDialogForPermission(HandleDialogCallbacks handleOkButton) {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(getLayoutInflater());
        dialogPermissionBinding.permissionMsg.setText(R.string.please_grant_record_audio);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        builder.setView(dialogPermissionBinding.getRoot());
        // The dialog cannot be dismissed by back or an outside tap, only by its two buttons.
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.color.colorTransparent);
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Current attributes are copied first so that only the width changes. Example: a
        // 1080-pixel-wide screen gives an 864-pixel dialog.
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) ((getResources().getDisplayMetrics()).widthPixels * 0.8);
        alertDialog.getWindow().setAttributes(layoutParams);
        dialogPermissionBinding.cancelButton.setOnClickListener(view1 -> alertDialog.cancel());
        dialogPermissionBinding.okButton.setOnClickListener(view1 -> {
            handleOkButton.onOkButtonClick();
            handleOkButton.onSetting();
            alertDialog.cancel();
        });
    }

    /**
     * When the rationale check is true the prompt can be shown again, so OK re-requests. When it
     * is false after a denial the system will not prompt, so OK opens settings.
     */
    private void checkForPermissionRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, pArrayAndroid13[1])) {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onOkButtonClick() {
                        askForPermissions();
                    }

                    @Override
                    public void onSetting() {

                    }
                    //this class for callback click event on dialog
                });
            } else {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onSetting() {
                        gotoSettings();
                    }
                    @Override
                    public void onOkButtonClick() {

                    }
                    //this class for callback click event on dialog
                });
            }

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, pArrayAndroid12[0])) {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onOkButtonClick() {
                        askForPermissions();
                    }

                    @Override
                    public void onSetting() {

                    }
                    //this class for callback click event on dialog
                });
            } else {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onSetting() {
                        gotoSettings();
                    }

                    @Override
                    public void onOkButtonClick() {

                    }
                    //this class for callback click event on dialog
                });
            }

        }

    }


    /**
     * Runs with the request's result: a full grant opens MainActivity, any denial leads to the
     * rationale dialog.
     */
    private void onActivityResult(Map<String, Boolean> result) {
        if (checkIsPermissionsGranted(result)) {
            // User granted Permissions
            gotoMainActivity();
        } else {
            // User denied Permissions
            checkForPermissionRationale();
        }
    }

    /**
     * Stops at the first denied entry; an empty result map counts as granted.
     */
    private boolean checkIsPermissionsGranted(Map<String, Boolean> result) {
        boolean flag = true;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private void gotoSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real close ends the task below; a rotation recreates this screen.
        if (isFinishing()) finishAffinity();

    }
}
