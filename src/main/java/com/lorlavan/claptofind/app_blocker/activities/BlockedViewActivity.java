/*
 * Shows a full-screen notice that an app was blocked: the name from WorkManagerHelper.appName in
 * large red text, followed by a smaller white message. Creation applies the locale, inflates the
 * layout, initializes shared preferences and raises the blocker bit through Utility. It then wires
 * both the cancel button and the back gesture to open the launcher home screen and finish. onStop
 * clears the open flag in SharedPreferenceSingleTon, lowers the blocker bit and finishes, so the
 * screen does not remain once it stops being visible.
 */
package com.lorlavan.claptofind.app_blocker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.services.WorkManagerHelper;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.databinding.ActivityBlockedViewBinding;
import com.pridevik.log.Log;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class BlockedViewActivity extends AppCompatActivity {
    private ActivityBlockedViewBinding binding;
    private SharedPreferenceSingleTon sharedPreferenceSingleTon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before inflation, so whatever configuration it applies is
        // already in place when the layout and strings are loaded.
        Utility.setLocaleConfig(this);
        super.onCreate(savedInstanceState);
        binding = ActivityBlockedViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utility.initializeSharedPreference(this);
        // Paired with Utility.setBlockerBit(false) in onStop, so the bit stays true only while
        // this instance is between creation and stop.
        Utility.setBlockerBit(true);
        initialize();
        setUpScreen();
        Log.d("lockLogger", "onCreate Method");
        createSpannableString();
    }

    /**
     * Expects WorkManagerHelper.appName to be set before the activity is created, because its
     * length marks where the styles switch. The text is the app name, then blocked_text, then a
     * space and block_by_clap_to_find. For example, with the name "Maps", characters 0 to 4 get
     * the red 24dip style and 4 to the end get the white 18dip style.
     */
    private void createSpannableString() {
        String wasBlockedByAppName = WorkManagerHelper.appName;
        String wasBlockedByAppText = getString(R.string.blocked_text);
        String wasBlockedByClapToFindAppText = " " + getString(R.string.block_by_clap_to_find);

        String blockText = wasBlockedByAppName + wasBlockedByAppText + wasBlockedByClapToFindAppText;

        int ashColor = Color.WHITE;
        int redColor = Color.RED;

        SpannableString spannableString = new SpannableString(blockText);


        // Span ranges are half-open, so the red range ends exactly where the white one begins.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary from widening a span.
        spannableString.setSpan(new ForegroundColorSpan(redColor), 0, wasBlockedByAppName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ashColor), wasBlockedByAppName.length(), blockText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The true argument makes the size 24 density-independent pixels rather than raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, wasBlockedByAppName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), wasBlockedByAppName.length(), blockText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Objects.requireNonNull(binding.tvAppBlockDesc).setText(spannableString);
    }

    private void setUpScreen() {
        // Setup status bar color
        Window window = getWindow();
        // The system only paints a color set by setStatusBarColor when this flag is on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.splash_screen_color));

        View decor = getWindow().getDecorView();
        // Asks for dark status bar icons so they stay readable over the status bar color set
        // above.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initialize() {
        binding.cancelButton.setOnClickListener(v -> {
            navigateToHomeScreenOfApp();
        });

        // Must be assigned here, because onStop calls setIsBlockerActivityOpen on it.
        sharedPreferenceSingleTon = SharedPreferenceSingleTon.getInstance(this);
        setUpBottomNavigation();
    }

    /**
     * Leaves the blocked app behind by bringing up the launcher rather than returning to the
     * previous screen. finish then removes this notice.
     */
    private void navigateToHomeScreenOfApp() {
        Intent startHomActivity = new Intent(Intent.ACTION_MAIN);
        startHomActivity.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the launcher open in its own task instead of stacking on top of this
        // activity.
        startHomActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startHomActivity);
        finish();
    }

    private void finishActivity() {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finishActivity();
            }
        };

        timer.schedule(timerTask, 2000L);

    }

    private void setUpBottomNavigation() {

        // The callback is enabled from the start. Registering it with this activity as lifecycle
        // owner ties it to the activity's lifecycle, and it replaces the default back behaviour
        // with the home-screen route.
        final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateToHomeScreenOfApp();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("lockLogger", "onStop Method");
        // The open flag is cleared before finish, so it is already false by the time the activity
        // is destroyed.
        sharedPreferenceSingleTon.setIsBlockerActivityOpen(false);
        Utility.setBlockerBit(false);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lockLogger", "onPause Method");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("lockLogger", "onDestroy Method");
    }
}
