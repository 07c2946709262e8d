package com.lorlavan.claptofind.security;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.adapters.new_design_adapters.SecurityItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The main screen's security rows, as the tests reach them: 0 anti-theft, 1 app blocker, 2 battery alert. */
final class Rows {
    static final int ANTI_THEFT = 0, APP_BLOCK = 1, BATTERY_ALERT = 2;

    private Rows() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what the rows ask for: overlay, notifications and the phone state. */
    static void grantPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The app's stores are static and outlive a test's application: point them at this test's
     * application and empty the blocker's store.
     */
    static void freshStores() {
        Utility.sharedPreferences = app().getSharedPreferences((String) null, 0);
        SharedPreferenceSingleTon.getInstance(app()).getSharedPreferences().edit().clear().commit();
    }

    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        // Drops what the screen started for itself (the billing connection), so a test sees the rows' starts.
        while (shadowOf(app()).getNextStartedService() != null) ;
        return controller;
    }

    static SecurityItemAdapter.MyViewHolder row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.securityFeaturesRecyclerView);
        return (SecurityItemAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while the app's background threads work, until done holds (10 s at most). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return true;
            idle(50);
            Thread.sleep(50);
        }
        return false;
    }
}
