/*
 * Runs the settings screen for the clap and whistle alerts. Here the user turns sound, vibration
 * and flash alerts on or off and picks a ringtone, a flash mode, the alert volume, clap and
 * whistle sensitivity, a pause schedule and the enable-when-silent option. Stored values are read
 * and written through Utility. onCreate binds the layout, attaches listeners and sets up the
 * widgets from stored values. onStart refreshes the rows through updateUI and registers a receiver
 * that repeats that refresh on each UI-update broadcast until onStop. The fields mIsSound,
 * mIsVibrate and mIsFlash mirror the alert switches for onClick. isExceptionOccur makes a ringtone
 * tap show a write-settings prompt instead of the picker.
 */
package com.lorlavan.claptofind;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.CMSnackbar;
import com.Constants;
import com.lorlavan.claptofind.broadcastreceivers.EnableServiceOnSilentWorker;
import com.lorlavan.claptofind.databinding.ActivitySettingBinding;
import com.lorlavan.claptofind.databinding.DialogChooseFlashBinding;
import com.lorlavan.claptofind.databinding.DialogPermissionBinding;
import com.lorlavan.claptofind.fragments.navigation.SettingFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * One onClick handles the three alert switches, the ringtone views, the pause-detection icon and
 * the back button, choosing the branch by view id.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key read from the default SharedPreferences in initialize, defaulting to true when never
     * written, and passed on to Utility.setAutoStoppedOnMusic on each creation.
     */
    private static final String STOP_ON_MUSIC_PREFERENCE = "stop_On_music_preference";
    /**
     * Intent action the alarm receiver listens for; while the activity is started, each broadcast
     * with this action reruns updateUI.
     */
    public static final String UPDATE_UI_ACTION = "settingfragment.ui.update";
    /**
     * Label given to setAction on the snackbars, always with a null listener, so tapping it only
     * dismisses the snackbar.
     */
    public static final String ACTION = "Action";
    /**
     * Registered in onStart and unregistered in onStop, so it only updates views while the
     * activity is visible; those two calls must stay paired.
     */
    private final BroadcastReceiver alarmBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };
    /**
     * Latest clap or whistle sensitivity dialog; each opening builds a new one into this field,
     * and onStop dismisses it if isDialogShown is set.
     */
    private Dialog dialog;
    /**
     * Maximum STREAM_MUSIC volume, read in setUpScreen and used as the volume bar's max; kept as a
     * float so progress / maxVolume is not integer division, e.g. progress 9 with max 15 gives
     * 0.6, shown as 60%.
     */
    float maxVolume;
    DiscreteSeekBar sensivityseekbar;
    /**
     * Starts false so the first volume change after the listener is attached, such as the one
     * updateUI makes in onStart, only sets this flag and is not stored or shown as a choice.
     */
    boolean mVolumeLoad = false;
    /**
     * Set when reading the ringtone title throws; while set, tapping the ringtone row opens the
     * write-settings prompt instead of the picker, and onResume clears it once
     * Settings.System.canWrite reports true.
     */
    boolean isExceptionOccur = false;
    /**
     * While these two flags are false, setProgress on the clap or whistle row bar, as
     * setSensitivity and updateUI call it, does not reopen a dialog; dialogs open from
     * onStartTrackingTouch instead.
     */
    boolean mSensitivityLoad = false;
    boolean mSensitivityLoadWTF = false;
    /**
     * True from the moment a sensitivity dialog is shown until Save dismisses it or onStop clears
     * it.
     */
    private Boolean isDialogShown = false;
    /**
     * Mirror of whether the pause schedule is on, loaded in onResume and flipped by each accepted
     * click on the pause switch.
     */
    private Boolean isSwitchOn = false;
    /**
     * True when auto-start was already on at creation, so switching the enable-when-silent switch
     * on programmatically in onResume shows no snackbar; cleared when the user turns the option
     * off.
     */
    private boolean mEnableSilentDefaultClicked = false;
    /**
     * Tracked on/off state of the vibrate, sound and flash switches, changed only through the
     * set...State methods so the field and the switch stay in step.
     */
    private boolean mIsVibrate, mIsSound, mIsFlash = false;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; it is launched when a sensitivity bar is touched without RECORD_AUDIO.
     */
    private ActivityResultLauncher<String> permission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (granted) -> {

        // A grant does nothing further; the user touches the bar again to open the dialog. On
        // denial, when the system no longer offers a rationale, the in-app dialog leading to app
        // settings is shown.
        if (!granted) {
            // User denied the permission
            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                // User checked "Don't ask again", open settings
                showPermissionDialog();
            }
        }
    });

    /**
     * On load the banner container is shown; on failure the container is emptied, given a fresh
     * AdView, hidden, and the new view is sent a new request.
     */
    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (binding.addViewForSetting != null)
                binding.addViewForSetting.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            android.util.Log.e("AdLoadFailed", "onAdFailedToLoad: banner add failed to load");
            // The new AdView gets the same unit id from resources before loadBanner sets its size
            // and sends the request.
            AdView adView = new AdView(SettingActivity.this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            if (binding.addViewForSetting != null) {
                binding.addViewForSetting.removeAllViews();
                binding.addViewForSetting.addView(adView);
                binding.addViewForSetting.setVisibility(View.GONE);
            }
            loadBanner(adView);
        }


    };
    /**
     * View binding built in onCreate; fields checked for null or wrapped in requireNonNull can be
     * absent in some layout variants, and requireNonNull makes a missing one throw at once.
     */
    private ActivitySettingBinding binding;
    /**
     * Main-thread handler used for the two delayed pressed-state posts of the ripple;
     * startRippleEffect replaces it on each call.
     */
    private Handler handler;
    private DialogChooseFlashBinding flashBinding;
    private Dialog flashDialog;
    /**
     * Opens the flash-mode chooser. flashDialog is null until initDialog runs at the end of
     * onCreate; in that case the click is logged and ignored. The radio buttons are reset from the
     * stored option before showing.
     */
    private final View.OnClickListener flashModeSelectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flashDialog == null) {
                com.pridevik.log.Log.d("flashModeLogger", "unable to show the flash mode dialog chooser");
                return;
            }
            Utility.setLocaleConfig(SettingActivity.this);
            initFlashDialog();
            flashDialog.show();
        }
    };

    /**
     * Order matters: the binding must exist before any listener or view setup, the seek bar
     * listeners are attached after initialize set their values, and the flash dialog is built
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Utility.setLocaleConfig(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleClickListeners();
        setUpScreen();
        Utility.initializeSharedPreference(this);
        handlePauseDetectionListener();
        handleSwitchListener(binding.enableWhenSilentSwitchButton);
        setSeekbarListener(binding.changeVolumeSeekBar);
        setSeekbarListener(binding.clapChangeSensitivitySeekBar);
        setSeekbarListener(binding.whistleChangeSensitivitySeekBar);
        // The banner is only set up when MainActivity.isRemoveAdsActive is false.
        if (!MainActivity.isRemoveAdsActive) setupAdView();
        disableSlidingActionOnSwitch();
        handleReceivedIntent();
        initDialog();

    }

    /**
     * Builds the flash-mode dialog once and keeps it for every opening. It is not cancelable, so
     * only its Cancel and Save buttons close it, and its width is 90% of the screen, e.g. 972 px
     * on a 1080 px wide display.
     */
    private void initDialog() {
        flashBinding = DialogChooseFlashBinding.inflate(getLayoutInflater());
        flashDialog = new Dialog(this);
        flashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        flashDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.colorTransparent));
        flashDialog.setCancelable(false);
        flashDialog.setContentView(flashBinding.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(flashDialog.getWindow()).getAttributes());
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        flashDialog.getWindow().setAttributes(lp);
        setFlashDialogListener();
    }

    /**
     * Checks the button for the stored mode (true means blink) so that a choice left unsaved by
     * Cancel is dropped at the next opening.
     */
    private void initFlashDialog() {
        if (Utility.getFlashModeOption()) {
            toggleFlashOption(true, false);
        } else {
            toggleFlashOption(false, true);
        }
    }

    /**
     * Tapping Constant or Blink only changes which button is checked; nothing is stored until
     * Save, and Cancel just dismisses.
     */
    private void setFlashDialogListener() {
        flashBinding.btnConstant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getFlashModeOption()) {
                    toggleFlashOption(false, true);
                } else {
                    toggleFlashOption(false, true);
                }
            }
        });
        flashBinding.btnBlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getFlashModeOption()) {
                    toggleFlashOption(true, false);
                } else {
                    toggleFlashOption(true, false);
                }
            }
        });
        flashBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashDialog.dismiss();
            }
        });
        // Save reads only the blink button: checked stores true and shows the blink label,
        // otherwise false and the constant label.
        flashBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashBinding.btnBlink.isChecked()) {
                    Utility.setFlashModeOption(true);
                    flashDialog.dismiss();
                    binding.tvFlashMode.setText(getString(R.string.blink_flash));
                } else {
                    binding.tvFlashMode.setText(getString(R.string.constant_flash));
                    Utility.setFlashModeOption(false);
                    flashDialog.dismiss();
                }
            }
        });
    }

    /**
     * Both buttons are set explicitly on every call, which keeps exactly one of the pair checked.
     */
    private void toggleFlashOption(boolean blink, boolean constant) {
        flashBinding.btnBlink.setChecked(blink);
        flashBinding.btnConstant.setChecked(constant);
    }

    /**
     * When the starting intent carries enable_when_silent set to true, the enable-when-silent row
     * is clicked for the user and briefly shown pressed.
     */
    private void handleReceivedIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra("enable_when_silent", false)) {
                rippleUpEnableWhenSilentLayout();
            }
        }
    }

    /**
     * performClick runs at once; the pressed look from startRippleEffect follows after the delay.
     */
    private void rippleUpEnableWhenSilentLayout() {
        startRippleEffect();
        Objects.requireNonNull(binding.clEnableWhenSilent).performClick();

    }

    /**
     * The row is shown pressed 300 ms after the call and released by finishRippleEffect 300 ms
     * after that, so the ripple lasts from about 300 ms to 600 ms.
     */
    private void startRippleEffect() {
        handler = new Handler();
        handler.postDelayed(() -> {
            Objects.requireNonNull(binding.clEnableWhenSilent).setPressed(true);
            finishRippleEffect();
        }, 300);

    }

    private void finishRippleEffect() {
        handler.postDelayed(() -> Objects.requireNonNull(binding.clEnableWhenSilent).setPressed(false), 300);
    }

    /**
     * Returning false for every other action lets taps reach onClick, where the alert switch logic
     * runs.
     */
    private void disableSlidingActionOnSwitch() {
        // Consume move events so the switches can only be toggled by tapping
        binding.soundSwitchButton.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        binding.flashSwitchButton.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        binding.vibrateSwitchButton.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    /**
     * Opens the system write-settings screen for this package; result code 106 is not matched in
     * onActivityResult, and onResume instead checks Settings.System.canWrite again when the user
     * returns.
     */
    private void askForPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        startActivityForResult(intent, 106);

    }

    /**
     * Shown in place of the ringtone picker while isExceptionOccur is set; OK opens the
     * write-settings screen, Cancel just closes the prompt.
     */
    private void showDialogForPermission() {

        Utility.setLocaleConfig(this);

        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(getLayoutInflater());
        dialogPermissionBinding.permissionMsg.setText(R.string.please_grant_write_setting);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        builder.setView(dialogPermissionBinding.getRoot());
        builder.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        if (alertDialog.getWindow() != null) {
            lp.copyFrom(alertDialog.getWindow().getAttributes());
        }

        // Dialog width is 80% of the screen, e.g. 864 px on a 1080 px wide display.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(lp);

        dialogPermissionBinding.cancelButton.setOnClickListener(view -> {
            alertDialog.cancel();
        });
        dialogPermissionBinding.okButton.setOnClickListener(view -> {
            askForPermission();
            alertDialog.cancel();
        });

    }

    /**
     * Sets the enable-silent default flag, sizes the volume bar to the device's music stream
     * range, and gives the screen a white status bar with dark icons.
     */
    private void setUpScreen() {
        if (Utility.isAutoStarted(this)) mEnableSilentDefaultClicked = true;

        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's max equals the stream's step count, e.g. 15, so its progress is a volume step
        // rather than a percentage.
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.changeVolumeSeekBar.setMax((int) maxVolume);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void handleClickListeners() {
        binding.vibrateSwitchButton.setOnClickListener(this);
        binding.flashSwitchButton.setOnClickListener(this);
        binding.soundSwitchButton.setOnClickListener(this);
        binding.imageViewSelectedRingtone.setOnClickListener(this);
        // The ringtone row and the flash-mode label forward their clicks so a larger area triggers
        // the same handler as the icon.
        binding.llSelectRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.imageViewSelectedRingtone.performClick();
            }
        });
        binding.selectedRingtoneName.setOnClickListener(this);
        if (binding.imageViewPauseDetection != null)
            binding.imageViewPauseDetection.setOnClickListener(this);
        initFlashMode();

        binding.settingBackButton.setOnClickListener(this);
        binding.ivFlash.setOnClickListener(flashModeSelectionListener);
        binding.tvFlashMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.ivFlash.performClick();
            }
        });
    }

    /**
     * Shows the label for the stored flash mode: blink when the option is true, constant
     * otherwise.
     */
    private void initFlashMode() {
        if (Utility.getFlashModeOption()) {
            binding.tvFlashMode.setText(getString(R.string.blink_flash));
        } else {
            binding.tvFlashMode.setText(getString(R.string.constant_flash));
        }
    }

    /**
     * Uses a click listener, so the switch has already flipped itself; the code then sets it
     * explicitly from isSwitchOn rather than trusting that flip.
     */
    private void handlePauseDetectionListener() {
        if (binding.pauseDetectionSwitch == null) return;
        binding.pauseDetectionSwitch.setOnClickListener(view -> {
            // With no weekday selected the schedule is always turned off, e.g. days
            // [0,0,0,0,0,0,0] force the switch off and show a snackbar.
            if (!isThereAnyDaySelected()) {
                Utility.setPauseSchedular(SettingActivity.this, false);
                binding.pauseDetectionSwitch.setChecked(false);
                CMSnackbar.make(binding.pauseDetectionSwitch, getResources().getString(R.string.weekdays_failure_there), Snackbar.LENGTH_SHORT)
                        .setAction(ACTION, null).show();
            } else {
                // With days selected, the schedule and switch are set to the opposite of
                // isSwitchOn, which then flips to match.
                if (isSwitchOn) {
                    Utility.setPauseSchedular(SettingActivity.this, false);
                    binding.pauseDetectionSwitch.setChecked(false);
                    isSwitchOn = false;
                } else {
                    Utility.setPauseSchedular(SettingActivity.this, true);
                    binding.pauseDetectionSwitch.setChecked(true);
                    isSwitchOn = true;


                }
            }
        });
    }

    /**
     * Refreshes the rows from stored values before the receiver is registered, so the screen is
     * current as soon as it becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateUI();
        registerAlarmBroadcast();
    }


    /**
     * The sensitivity dialog is dismissed when the screen leaves view, and isDialogShown is reset
     * with it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unRegisterAlarmBroadcast();
        if (isDialogShown && dialog != null) {
            isDialogShown = false;
            dialog.dismiss();
        }
    }

    /**
     * Picks its branch by the switch's id; onCreate attaches it to the enable-when-silent switch,
     * whose changes go to handleEnableSilentMode with the current default-click flag.
     */
    private void handleSwitchListener(SwitchCompat switchButton) {
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (switchButton.getId() == R.id.enableWhenSilentSwitchButton) {
                handleEnableSilentMode(isChecked, mEnableSilentDefaultClicked);
            } else if (switchButton.getId() == R.id.pauseDetectionSwitch) {
                Utility.setPauseSchedular(getApplicationContext(), isChecked);
                if (binding.pauseDetectionSwitch != null)
                    binding.pauseDetectionSwitch.setChecked(isChecked);
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets Utility.isClicked whenever the screen pauses.
        Utility.isClicked = false;
    }

    /**
     * A day counts as selected when its entry is exactly 1, e.g. [0,0,1,0,0,0,0] returns true; an
     * empty array returns false.
     */
    private boolean isThereAnyDaySelected() {
        boolean isDaySelected = false;
        int[] array = Utility.getWeekDaysForAlarm(this);
        for (int elem : array) {
            if (elem == 1) {
                isDaySelected = true;
                break;
            }
        }
        return isDaySelected;
    }

    /**
     * Reloads state that may have changed while the user was in the system settings, the ringtone
     * picker or the pause detection screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isExceptionOccur is cleared before the ringtone title is read again, so a read that
        // still fails sets it once more.
        if (Settings.System.canWrite(this)) {
            isExceptionOccur = false;
        }

        handleScreenOnLightOptionSelected();

        try {
            binding.selectedRingtoneName.setText(getTheName(Utility.getTheSongSelected()));
        } catch (Exception e) {
            isExceptionOccur = true;
        }

        // Setting the enable-when-silent switch here fires its checked-change listener only when
        // the value differs from the switch's current state.
        isSwitchOn = Utility.isPauseSchedularConfigured(this);
        binding.enableWhenSilentSwitchButton.setChecked(Utility.isAutoStarted(this));

        if (binding.pauseDetectionSwitch != null)
            binding.pauseDetectionSwitch.setChecked(Utility.isPauseSchedularConfigured(this));


    }

    /**
     * In clap-to-light mode only the flash switch is shown on; the switch widgets change, not the
     * stored choices or the mIs fields.
     */
    private void handleScreenOnLightOptionSelected() {
        if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation()) {
            binding.flashSwitchButton.setChecked(true);
            binding.vibrateSwitchButton.setChecked(false);
            binding.soundSwitchButton.setChecked(false);
        }
    }


    private void registerAlarmBroadcast() {

        Utility.registerBroadcastReceiver(this, alarmBroadCastReceiver, new IntentFilter(UPDATE_UI_ACTION));

    }

    private void unRegisterAlarmBroadcast() {
        unregisterReceiver(alarmBroadCastReceiver);
    }

    /**
     * Opens the clap sensitivity dialog, or first asks for RECORD_AUDIO and returns without a
     * dialog when it is missing.
     */
    private void setSensitivity() {

        if (!isAudioPermissionThere()) {
            launchPermissionContract();
            return;
        }

        Utility.setLocaleConfig(this);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(getDrawable(R.drawable.light_white_background));
        dialog.setContentView(R.layout.sensivitychecklayout);
        // The row is reset to the stored value because the touch that opened the dialog may
        // already have moved the row bar.
        binding.clapSensitivitySelected.setText(Utility.getProgress() + "%");
        binding.clapChangeSensitivitySeekBar.setProgress(Utility.getProgress());
        SensitivityHandleView sensitivityView = new SensitivityHandleView(this, dialog);
        sensivityseekbar = dialog.findViewById(R.id.seekbarSensitivity);
        MaterialTextView headingText = dialog.findViewById(R.id.headingText);
        headingText.setText(getString(R.string.clap_sensitivity_text));
        MaterialTextView description = dialog.findViewById(R.id.sensDetectDescription);
        description.setText(getString(R.string.Sensivity_sound));
        sensitivityView.refresh();
        // The transformer writes each value the dialog bar passes through into the dialog's
        // percentage label, e.g. 40 shows 40%, and returns the value unchanged.
        sensivityseekbar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {

                ((TextView) dialog.findViewById(R.id.sensivitytext)).setText(value + "%");
                return value;
            }
        });

        sensivityseekbar.setProgress(Utility.getProgress());
        sensivityseekbar.setMax(100);
        Button save = dialog.findViewById(R.id.buttonSave);
        // Save stores the dialog bar's progress and the amp choice that
        // SettingFragment.getSelectedAmp derives from that bar, then copies the stored value back
        // to the row.
        save.setOnClickListener(view -> {
            Utility.setProgress(sensivityseekbar.getProgress());
            Utility.setTheAmpChoice(SettingFragment.getSelectedAmp(sensivityseekbar));
            binding.clapSensitivitySelected.setText(Utility.getProgress() + "%");
            binding.clapChangeSensitivitySeekBar.setProgress(Utility.getProgress());
            isDialogShown = false;
            dialog.dismiss();
        });

        AppCompatImageView closeButton = dialog.findViewById(R.id.ivClose);
        // Closing without saving puts the row back to the stored value, discarding the dialog
        // bar's position.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.clapSensitivitySelected.setText(Utility.getProgress() + "%");
                binding.clapChangeSensitivitySeekBar.setProgress(Utility.getProgress());
                dialog.cancel();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves the back key to the dialog's own handling, which cancels it after
        // the row is reset.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.clapSensitivitySelected.setText(Utility.getProgress() + "%");
                binding.clapChangeSensitivitySeekBar.setProgress(Utility.getProgress());
            }
            return false;
        });

        isDialogShown = true;

        dialog.show();


    }

    /**
     * Requests RECORD_AUDIO; the result goes to the callback on the permission field.
     */
    private void launchPermissionContract() {
        permission.launch(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Shown after a denial the system will not ask about again; OK opens this app's details screen
     * in system settings.
     */
    private void showPermissionDialog() {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(getLayoutInflater());
        dialogPermissionBinding.permissionMsg.setText(R.string.please_grant_record_audio);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        builder.setView(dialogPermissionBinding.getRoot());
        builder.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(lp);

        dialogPermissionBinding.cancelButton.setOnClickListener(v -> alertDialog.cancel());
        dialogPermissionBinding.okButton.setOnClickListener(v -> {
            openSettings();
            alertDialog.cancel();
        });
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * True only when RECORD_AUDIO is currently granted; both sensitivity dialogs check this before
     * opening.
     */
    private boolean isAudioPermissionThere() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One listener serves the volume, clap and whistle bars, choosing by the bar's id.
     */
    private void setSeekbarListener(SeekBar bar) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getId() == R.id.changeVolumeSeekBar) {
                    if (mVolumeLoad) {
                        Utility.setTheVolChoiceApp(progress);
                        // Stores the step and shows it as a percentage of maxVolume, e.g. step 9
                        // of 15 shows 60%.
                        binding.volumeSelected.setText((int) ((progress / maxVolume) * 100) + "%");
                    }
                    mVolumeLoad = true;
                } else if (seekBar.getId() == R.id.clapChangeSensitivitySeekBar) {
                    if (mSensitivityLoad) setSensitivity();
                    mSensitivityLoad = false;
                } else if (seekBar.getId() == R.id.whistleChangeSensitivitySeekBar) {
                    if (mSensitivityLoadWTF) setSenstivityWhistle();
                    mSensitivityLoadWTF = false;
                }
            }

            // Touching the clap or whistle row bar opens that bar's sensitivity dialog; the value
            // is chosen in the dialog, not on the row.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (seekBar.getId() == R.id.clapChangeSensitivitySeekBar) {
                    setSensitivity();
                } else if (seekBar.getId() == R.id.whistleChangeSensitivitySeekBar) {
                    setSenstivityWhistle();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The whistle version of setSensitivity. It reads and writes the WTF progress, which the
     * whistle meter reads, and uses SensitivityHandleViewWTF.
     */
    private void setSenstivityWhistle() {
        if (!isAudioPermissionThere()) {
            launchPermissionContract();
            return;
        }
        Utility.setLocaleConfig(this);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(getDrawable(R.drawable.light_white_background));
        dialog.setContentView(R.layout.sensivitychecklayout);
        binding.whistleSensitivitySelected.setText(Utility.getProgressWTF() + "%");
        binding.whistleChangeSensitivitySeekBar.setProgress(Utility.getProgressWTF());
        SensitivityHandleViewWTF sensitivityView = new SensitivityHandleViewWTF(this, dialog);
        sensivityseekbar = dialog.findViewById(R.id.seekbarSensitivity);
        sensitivityView.refresh();

        MaterialTextView headingText = dialog.findViewById(R.id.headingText);
        headingText.setText(getString(R.string.whistle_senstivity));
        MaterialTextView description = dialog.findViewById(R.id.sensDetectDescription);

        description.setText(getString(R.string.whistle_senstivity_sound));
        sensivityseekbar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {

                ((TextView) dialog.findViewById(R.id.sensivitytext)).setText(value + "%");
                return value;
            }
        });

        sensivityseekbar.setProgress(Utility.getProgressWTF());
        sensivityseekbar.setMax(100);
        Button save = dialog.findViewById(R.id.buttonSave);
        // Unlike the clap dialog, Save stores only the WTF progress and no amp choice.
        save.setOnClickListener(view -> {
            Utility.setProgressWTF(sensivityseekbar.getProgress());
            binding.whistleSensitivitySelected.setText(Utility.getProgressWTF() + "%");
            binding.whistleChangeSensitivitySeekBar.setProgress(Utility.getProgressWTF());
            isDialogShown = false;
            dialog.dismiss();
        });

        AppCompatImageView closeButton = dialog.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.whistleSensitivitySelected.setText(Utility.getProgressWTF() + "%");
                binding.whistleChangeSensitivitySeekBar.setProgress(Utility.getProgressWTF());
                dialog.cancel();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.whistleSensitivitySelected.setText(Utility.getProgressWTF() + "%");
                binding.whistleChangeSensitivitySeekBar.setProgress(Utility.getProgressWTF());
            }
            return false;
        });

        isDialogShown = true;

        dialog.show();

    }

    /**
     * Stores the auto-start choice and starts EnableServiceOnSilentWorker polling when it is
     * turned on. The parameter is the flag's value when the switch changed, e.g. auto-start
     * already on at launch means the onResume setChecked shows no snackbar.
     */
    private void handleEnableSilentMode(boolean isChecked, boolean mEnableSilentDefaultClicked) {

        Utility.setAutoStart(this, isChecked);
        if (isChecked) EnableServiceOnSilentWorker.startPolling(this);

        if (Utility.isAutoStarted(this) && !mEnableSilentDefaultClicked) {
            CMSnackbar.make(binding.enableWhenSilentSwitchButton, getString(R.string.autoStartText), Snackbar.LENGTH_LONG)
                    .setAction(ACTION, null).show();
        }
        // After the user turns the option off, the next time it is turned on shows the snackbar.
        if (!isChecked) this.mEnableSilentDefaultClicked = false;
    }

    /**
     * Maps each of the four sound and vibration combinations to its own alert-mode code; the flash
     * choice does not enter. Runs after each alert toggle and in updateUI.
     */
    private void setUtilityAlertMode() {
        if (Utility.getSoundChoice(SettingActivity.this) && Utility.getVibrationChoice(SettingActivity.this))
            Utility.setTheAlertModeChoice(51);
        else if (!Utility.getSoundChoice(SettingActivity.this) && Utility.getVibrationChoice(SettingActivity.this))
            Utility.setTheAlertModeChoice(34);
        else if (Utility.getSoundChoice(SettingActivity.this) && !Utility.getVibrationChoice(SettingActivity.this))
            Utility.setTheAlertModeChoice(17);
        else if (!Utility.getSoundChoice(SettingActivity.this) && !Utility.getVibrationChoice(SettingActivity.this))
            Utility.setTheAlertModeChoice(61);
    }

    /**
     * Sound may change only when vibration or flash is on, which keeps at least one alert type
     * enabled; the check does not look at whether sound is being turned on or off.
     */
    public boolean canSoundCheckboxClicked() {
        if (Utility.getVibrationChoice(this) || Utility.getFlashChoice()) {

            return true;
        }
        return false;
    }

    /**
     * When refused, a snackbar explains and the switch is forced back on, undoing the flip the tap
     * already made, e.g. with vibration and flash both off, tapping sound leaves it on.
     */
    private void handleSound(boolean isChecked) {
        if (canSoundCheckboxClicked()) {
            Utility.setSoundChoice(SettingActivity.this, isChecked);
            setUtilityAlertMode();
            setSoundState(isChecked);
        } else {
            CMSnackbar.make(binding.soundSwitchButton, getResources().getString(R.string.mode_selection_notice), Snackbar.LENGTH_LONG)
                    .setAction(ACTION, null).show();
            binding.soundSwitchButton.setChecked(true);
        }
    }

    /**
     * Vibration may change only when flash or sound is on, by the same rule as the sound check.
     */
    public boolean canVibrationCheckboxClicked() {
        if (Utility.getFlashChoice() || Utility.getSoundChoice(this)) {

            return true;
        }

        return false;
    }

    /**
     * Stores the choice, recomputes the alert mode and syncs mIsVibrate with the switch; when
     * refused the switch is forced back on with a snackbar.
     */
    private void handleVibration(Boolean isChecked) {
        if (canVibrationCheckboxClicked()) {
            Utility.setVibrationChoice(SettingActivity.this, isChecked);
            setUtilityAlertMode();
            setVibrationState(isChecked);
        } else {
            CMSnackbar.make(binding.vibrateSwitchButton, getResources().getString(R.string.mode_selection_notice), Snackbar.LENGTH_LONG)
                    .setAction(ACTION, null).show();
            binding.vibrateSwitchButton.setChecked(true);
        }
    }

    /**
     * Flash may change only when vibration or sound is on; the result is logged along with the
     * sound choice.
     */
    public boolean canFlashCheckboxClicked() {


        if (Utility.getVibrationChoice(this) || Utility.getSoundChoice(this)) {
            com.pridevik.log.Log.d("checkbox", String.valueOf(Utility.getSoundChoice(SettingActivity.this)));
            return true;
        }

        com.pridevik.log.Log.d("checkbox", String.valueOf(Utility.getSoundChoice(SettingActivity.this)));
        return false;
    }

    /**
     * Returns the ringtone's title, or the NO--RINGTONE--SET text for a null URI, a URI with no
     * ringtone or any exception; an exception also sets isExceptionOccur.
     */
    private String getTheName(String uri) {
        String name = "NO--RINGTONE--SET";
        Ringtone ring = null;
        try {
            if (uri != null) {
                ring = RingtoneManager.getRingtone(this, Uri.parse(uri));

                if (ring != null) {
                    name = ring.getTitle(this);
                } else {
                    name = "NO--RINGTONE--SET";
                }
            } else {
                name = "NO--RINGTONE--SET";
            }

        } catch (Exception e) {
            isExceptionOccur = true;
            name = "NO--RINGTONE--SET";
        }


        return name;
    }

    /**
     * Same pattern as handleSound for the flash choice: store, recompute the alert mode, sync
     * mIsFlash, or refuse and force the switch back on.
     */
    private void handleFlash(boolean isChecked) {
        if (canFlashCheckboxClicked()) {
            Utility.setFlashChoice(isChecked);
            setUtilityAlertMode();
            setFlashState(isChecked);

        } else {
            CMSnackbar.make(binding.flashSwitchButton, getResources().getString(R.string.mode_selection_notice), Snackbar.LENGTH_LONG)
                    .setAction(ACTION, null).show();
            binding.flashSwitchButton.setChecked(true);
        }
    }

    /**
     * Shows the ringtone name, passes the stop-on-music preference on to Utility, sets the three
     * alert switches and their mIs fields from stored choices, and shows or hides the sensitivity
     * rows.
     */
    private void initialize() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            binding.selectedRingtoneName.setText(getTheName(Utility.getTheSongSelected()));
        } catch (Exception e) {
            isExceptionOccur = true;

        }

        Utility.setAutoStoppedOnMusic(this, sharedPref.getBoolean(STOP_ON_MUSIC_PREFERENCE, true));

        setFlashState(Utility.getFlashChoice());
        setSoundState(Utility.getSoundChoice(this));
        setVibrationState(Utility.getVibrationChoice(this));
        initSenstivityBar();

    }


    /**
     * Shows each sensitivity row only when the matching amp is set in Utility; the divider follows
     * the same visibility.
     */
    private void initSenstivityBar() {
        setWhistleBar();
        setClapBar();
    }

    private void setWhistleBar() {
        com.pridevik.log.Log.d("calllller", "whistle " + String.valueOf(Utility.isWhistleAmpSet()));
        if (!Utility.isWhistleAmpSet()) {
            Objects.requireNonNull(binding.whistleChangeSensitivitySeekBar).setVisibility(View.GONE);
            Objects.requireNonNull(binding.whistleSensitivityOptionText).setVisibility(View.GONE);
            Objects.requireNonNull(binding.whistleSensitivitySelected).setVisibility(View.GONE);
            Objects.requireNonNull(binding.vDivider).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(binding.whistleChangeSensitivitySeekBar).setVisibility(View.VISIBLE);
            Objects.requireNonNull(binding.whistleSensitivityOptionText).setVisibility(View.VISIBLE);
            Objects.requireNonNull(binding.whistleSensitivitySelected).setVisibility(View.VISIBLE);
            Objects.requireNonNull(binding.vDivider).setVisibility(View.VISIBLE);
        }
    }

    private void setClapBar() {
        com.pridevik.log.Log.d("calllller", "clap " + String.valueOf(Utility.isClapAmpSet()));
        if (!Utility.isClapAmpSet()) {
            Objects.requireNonNull(binding.clapChangeSensitivitySeekBar).setVisibility(View.GONE);
            Objects.requireNonNull(binding.clapSensitivityOptionText).setVisibility(View.GONE);
            Objects.requireNonNull(binding.clapSensitivitySelected).setVisibility(View.GONE);
            binding.actionBoxDividerSensitivity.setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(binding.clapChangeSensitivitySeekBar).setVisibility(View.VISIBLE);
            Objects.requireNonNull(binding.clapSensitivityOptionText).setVisibility(View.VISIBLE);
            Objects.requireNonNull(binding.clapSensitivitySelected).setVisibility(View.VISIBLE);
            binding.actionBoxDividerSensitivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The alert switches have already flipped when this runs, so the target state is taken from
     * the negated mIs field, e.g. mIsFlash false asks handleFlash to turn flash on.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.flashSwitchButton:
                handleFlash(!mIsFlash);
                break;
            case R.id.vibrateSwitchButton:
                // In clap-to-light and whistle-to-light modes, vibration and sound are refused:
                // the switch is forced off and a snackbar shows.
                if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation() || Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation()) {
                    binding.vibrateSwitchButton.setChecked(false);
                    CMSnackbar.make(binding.getRoot(), getString(R.string.this_feature_is_not_available), Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    handleVibration(!mIsVibrate);
                }
                break;
            case R.id.soundSwitchButton:

                if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation() || Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation()) {
                    binding.soundSwitchButton.setChecked(false);
                    CMSnackbar.make(binding.getRoot(), getString(R.string.this_feature_is_not_available), Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    handleSound(!mIsSound);
                }
                break;
            case R.id.imageViewPauseDetection:
                // The static flag keeps a second tap from launching the pause detection screen
                // twice.
                if (Utility.isPausedDetectionClicked) return;

                Utility.isPausedDetectionClicked = true;

                Intent intent = new Intent(this, PauseDetectionActivity.class);
                startActivityForResult(intent, Constants.PAUSE_DETECTION_SET_CODE);


                break;
            case R.id.settingBackButton:
                finish();
                break;

            case R.id.imageViewSelectedRingtone:
            case R.id.selectedRingtoneName:


                // While the ringtone title cannot be read, the write-settings prompt is shown;
                // otherwise the system picker opens with silent hidden and default shown, guarded
                // by Utility.isRingtoneSelected against double launch.
                if (isExceptionOccur) {
                    showDialogForPermission();
                } else {
                    if (Utility.isRingtoneSelected) return;
                    Utility.isRingtoneSelected = true;
                    Intent pickerIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Choose Ringtone");
                    // With nothing stored yet, the default ringtone is passed to the picker as the
                    // current selection.
                    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(Utility.getTheSongSelected()));
                    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    startActivityForResult(pickerIntent, 102);
                }

                break;


        }


    }

    /**
     * Clears the ringtone-picker guard for any result, including a cancel, so the picker can be
     * opened again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utility.isRingtoneSelected = false;
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // A null picked URI leaves the stored ringtone and its label unchanged.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                Utility.setTheSongSelected(uri.toString());
                binding.selectedRingtoneName.setText(getTheName(uri.toString()));
            }
        } else if (requestCode == Constants.PAUSE_DETECTION_SET_CODE && resultCode == RESULT_OK) {
            CMSnackbar.make(binding.getRoot(), getResources().getString(R.string.apply_discription), Snackbar.LENGTH_LONG)
                    .setAction(ACTION, null).show();
        }
    }

    /**
     * Keeps mIsSound and the switch in step; onClick negates this field to get the next state.
     */
    private void setSoundState(boolean mIsSound) {
        this.mIsSound = mIsSound;
        binding.soundSwitchButton.setChecked(mIsSound);
    }

    private void setVibrationState(boolean mIsVibrate) {
        this.mIsVibrate = mIsVibrate;
        binding.vibrateSwitchButton.setChecked(mIsVibrate);
    }

    /**
     * Runs in onStart and on each UI-update broadcast; recomputes the alert mode and copies stored
     * volume and clap and whistle sensitivity into the row labels and bars.
     */
    private void updateUI() {
        setUtilityAlertMode();
        binding.volumeSelected.setText(Utility.getTheVolChoiceInPercentage(maxVolume, 100) + "%");
        binding.changeVolumeSeekBar.setProgress(Utility.getTheVolChoiceApp());
        binding.clapSensitivitySelected.setText(Utility.getProgress() + "%");
        binding.whistleSensitivitySelected.setText(Utility.getProgressWTF() + "%");
        binding.whistleChangeSensitivitySeekBar.setProgress(Utility.getProgressWTF());
        binding.clapChangeSensitivitySeekBar.setProgress(Utility.getProgress());
    }

    /**
     * Clears the ringtone-picker guard so a screen closed while the picker was open does not leave
     * it set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utility.isRingtoneSelected = false;
    }

    /**
     * Keeps mIsFlash and the flash switch in step for onClick.
     */
    private void setFlashState(boolean mIsFlash) {
        this.mIsFlash = mIsFlash;
        binding.flashSwitchButton.setChecked(mIsFlash);
    }

    /**
     * Initializes the Mobile Ads SDK with a default request configuration, puts a new AdView into
     * the banner container when that container exists, and requests a banner.
     */
    private void setupAdView() {
        MobileAds.initialize(this);
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        AdView adView = new AdView(this);
        if (binding.addViewForSetting != null) binding.addViewForSetting.addView(adView);
        adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        adView.setAdListener(handleAddsCallback);
    }

    /**
     * The banner size is set before loadAd, which needs both the size and the unit id set on the
     * view.
     */
    private void loadBanner(AdView view) {
        AdRequest adRequest = new AdRequest.Builder().build();
        view.setAdSize(AdSize.BANNER);
        view.removeAllViews();
        view.loadAd(adRequest);
    }
}
