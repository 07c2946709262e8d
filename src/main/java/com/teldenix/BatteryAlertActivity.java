/*
 * Settings screen for the battery alert. It chooses between ringtone and spoken notification, sets
 * the vibration and silent-mode switches, picks a ringtone through the system picker, and turns
 * the alert service on or off. Each choice is written at once through Utils or Utility, and the
 * views are filled from those stored values when the screen is created. The text-to-speech engine
 * is prepared here and kept in a static field of BatteryAlertService. Turning the alert on needs
 * the draw-over-other-apps permission; without it the switch stays off and the system settings
 * page opens.
 */
package com.teldenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.databinding.ActivityBatteryAlertBinding;
import com.pridevik.log.Log;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;

public class BatteryAlertActivity extends AppCompatActivity {
    private ActivityBatteryAlertBinding binding;
    /**
     * Ties the ringtone picker launch to its result in onActivityResult.
     */
    private static final int RINGTONE_PICKER_REQUEST_CODE = 1000;

    View.OnClickListener ringtoneListener = view -> {
        // ringtone notification
        Utils.setNotifyWay(BatteryAlertEnums.NotifyEnums.Ringtone);
        setDrawables(R.drawable.checkbox_selected, R.drawable.checkboc_unselected);
    };
    View.OnClickListener batteryAnnounceListener = view -> {
        // voice notification
        Utils.setNotifyWay(BatteryAlertEnums.NotifyEnums.Voice);
        setDrawables(R.drawable.checkboc_unselected, R.drawable.checkbox_selected);

    };
    CompoundButton.OnCheckedChangeListener switchEnableOnSilent = (compoundButton, b) -> {
        Utils.setEnableOnSilentMode(b);
    };
    CompoundButton.OnCheckedChangeListener switchVibrate = (compoundButton, b) -> {
        Utils.setVibrationOption(b);
    };
    /**
     * Opens the system ringtone picker with the device default ringtone preselected rather than
     * the stored choice. It hides the silent entry and shows a default entry; the result returns
     * through onActivityResult.
     */
    View.OnClickListener ringtoneSelectionListener = view -> {
        Uri currentTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        startActivityForResult(intent, RINGTONE_PICKER_REQUEST_CODE);
    };

    /**
     * Decides from the stored status rather than the switch's own checked state, and both branches
     * then set the switch to match what actually happened.
     */
    View.OnClickListener switchBatteryListener = view -> {
        if (Utils.getBatteryAlertStatus()) {
            stopServiceIfCan();
        } else checkPermissionAndStartService();
    };

    View.OnClickListener backNavigate = view -> finish();
    View.OnClickListener addAlertNavigator = view -> startActivity(new Intent(this, AlertListActivity.class));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBatteryAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clickListeners();
        initViews();
        initSpeechConversion();
        setUpWindow();
    }

    private void setUpWindow() {
        // These flags let the screen turn the display on and show over the lock screen, and keep
        // the display on while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        // Required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    private void initSpeechConversion() {
        // The engine is static on the service and created only once. It uses the application
        // context, and its listener keeps the language and only a weak hold on the voice option,
        // so it does not hold this activity. If init fails, the voice option is dimmed and disabled.
        Locale language = getLanguage();
        WeakReference<TextView> announce = new WeakReference<>(binding.tvBatteryAnnounce);
        // Also runs before each service start, but once an engine exists this check turns later
        // calls into no-ops, so the locale is fixed at first creation.
        if (BatteryAlertService.speech == null)
            BatteryAlertService.speech = new TextToSpeech(getApplicationContext(), i -> {
                if (i == TextToSpeech.SUCCESS) {
                    // Uses the locale read when the engine was created, e.g. a stored "es" gives
                    // Spanish for Spain.
                    int result = BatteryAlertService.speech.setLanguage(language);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(BatteryAlertService.TAG, "Language not supported.");
                    } else {
                        Log.e(BatteryAlertService.TAG, "Initialization successfully done.");
                    }
                } else {
                    Log.e(BatteryAlertService.TAG, "Initialization failed.");
                    TextView view = announce.get();
                    if (view != null) {
                        view.setEnabled(false);
                        view.setAlpha(0.5f);
                    }
                }
            });
    }

    /**
     * Maps the stored app language code to a speech locale. For example, "in" maps to
     * Locale("id","ID"), and any unlisted code such as "de" falls to default and gets Locale.US,
     * just like "en".
     */
    private Locale getLanguage() {
        String lang = Utility.getLocale(this);
        switch (lang) {
            default:
            case "en":
                return Locale.US;
            case "es":
                return new Locale("es", "ES");
            case "fr":
                return new Locale("fr", "FR");
            case "in":
                return new Locale("id", "ID");
            case "pt":
                return new Locale("pt", "BR");
            case "hi":
                return new Locale("hi", "IN");
        }
    }

    private void initViews() {
        // Runs before the methods below read their values through Utils.
        Utils.setPreference(this);
        initializeNotifyChoice();
        initializeSwitchBtn();
        initializeRingtoneSelected();
        // The binding field for appBar is nullable, so the toolbar setup is skipped when the
        // layout lacks it.
        if (binding.appBar != null) {
            binding.appBar.ivBack.setOnClickListener(backNavigate);
            binding.appBar.clickToShare.setVisibility(View.GONE);
            binding.appBar.tvTitle.setText(getString(R.string.battery_alert));
        }
    }

    private void initializeRingtoneSelected() {
        Utility.initializeSharedPreference(this);
        // Label shows the stored ringtone's title, or the fallback text from getTheName.
        binding.tvRingtoneSelect.setText(getTheName(Utility.getTheSongSelected()));
    }

    private void initializeSwitchBtn() {
        binding.swBatteryAlert.setChecked(Utils.getBatteryAlertStatus());
        binding.swVibration.setChecked(Utils.isVibrate());
        binding.swEnableOnSilent.setChecked(Utils.isEnableOnSilent());
    }

    private void initializeNotifyChoice() {
        // Any stored value other than the Ringtone name, including null, marks the voice option.
        if (Objects.equals(Utils.getNotifyWay(), BatteryAlertEnums.NotifyEnums.Ringtone.toString())) {
            setDrawables(R.drawable.checkbox_selected, R.drawable.checkboc_unselected);
        } else setDrawables(R.drawable.checkboc_unselected, R.drawable.checkbox_selected);
    }

    private void clickListeners() {
        soundSelectionListener();
        binding.tvRingtoneSelect.setOnClickListener(ringtoneSelectionListener);
        binding.tvAddAlert.setOnClickListener(addAlertNavigator);
    }

    private void soundSelectionListener() {
        binding.tvRingtone.setOnClickListener(ringtoneListener);
        binding.tvBatteryAnnounce.setOnClickListener(batteryAnnounceListener);
        binding.swEnableOnSilent.setOnCheckedChangeListener(switchEnableOnSilent);
        binding.swVibration.setOnCheckedChangeListener(switchVibrate);
        binding.swBatteryAlert.setOnClickListener(switchBatteryListener);
    }

    /**
     * The first drawable goes on the ringtone option and the second on the voice option, so
     * (selected, unselected) marks ringtone as chosen.
     */
    void setDrawables(int imageRingtone, int imageBattery) {
        binding.tvRingtone.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), imageRingtone, null), null, null, null);
        binding.tvBatteryAnnounce.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), imageBattery, null), null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves the stored ringtone and label unchanged.
        if (requestCode == RINGTONE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            handleRingtoneResponse(data);
        }
    }

    private void handleRingtoneResponse(@NonNull Intent data) {
        // A null URI leaves the label and stored choice as they were; otherwise the URI is stored
        // as a string and its title is shown.
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        if (uri != null) {
            binding.tvRingtoneSelect.setText(getTheName(uri.toString()));
            Utility.setTheSongSelected(uri.toString());
        }
    }

    private String getTheName(String ringtoneUri) {
        // Shown when no URI is stored or RingtoneManager cannot resolve it.
        String name = "NO--RINGTONE--SET";
        if (ringtoneUri != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(ringtoneUri));
            if (ringtone != null) {
                name = ringtone.getTitle(this);
            }
        }
        return name;
    }

    /**
     * Without the permission the status is not saved, so after granting it the user taps the
     * switch again to start the service.
     */
    private void checkPermissionAndStartService() {
        if (!Settings.canDrawOverlays(this)) {
            //If the draw over permission is not available open the settings screen
            //to grant the permission.
            binding.swBatteryAlert.setChecked(false);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            initSpeechConversion();
            Utils.setBatteryAlertStatus(true);
            binding.swBatteryAlert.setChecked(true);
            // From Android O a service must be started with startForegroundService, and the
            // service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, BatteryAlertService.class));
            } else {
                startService(new Intent(this, BatteryAlertService.class));
            }
        }
    }

    private void stopServiceIfCan() {
        // stopService stops the service however it was started, on every API level.
        stopService(new Intent(this, BatteryAlertService.class));
        Utils.setBatteryAlertStatus(false);
        binding.swBatteryAlert.setChecked(false);
    }
}
