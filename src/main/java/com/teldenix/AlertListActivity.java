/*
 * Screen that lists battery-level alerts as (level, value) pairs, seeded from
 * Utils.getPreferenceMap and shared by reference with AlertListAdapter. Adding an alert picks an
 * unused random level, appends it, notifies the adapter and writes the whole list back through
 * Utils.addPreferenceMap. Adapter callbacks report seek bar edits, deletions and an emptied list.
 * When ads are not removed and consent is given, a banner is loaded, and pressing back shows an
 * interstitial that finishes the screen from its callback.
 */
package com.teldenix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.ad_model.AdModel;
import com.lorlavan.claptofind.databinding.ActivityAlertListBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class AlertListActivity extends AppCompatActivity implements AlertListAdapter.ViewListener {
    // _________________DECLARATIONS___________________

    private ActivityAlertListBinding binding;
    private ArrayList<Integer> alertList = new ArrayList<>();
    /**
     * The adapter holds this same list, so changes to it must be followed by an adapter notify
     * call.
     */
    private ArrayList<Pair<Integer, Integer>> alertsPairList = new ArrayList<>();
    private AlertListAdapter adapter;
    private AdModel adModel;

    // ____________CALLBACK LISTENERS______________


    View.OnClickListener backNavigator = view -> {
        // When an interstitial is shown, finish runs later from its callback in showAd instead of
        // here.
        if (!MainActivity.isRemoveAdsActive && MainActivity.isConsentProvided && adModel != null)
            AlertListActivity.this.showAd();
        else finish();
    };

    View.OnClickListener addAlertListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Copies the saved pairs over the in-memory entries by index before the size check and
            // append.
            for (int i = 0; i < Utils.getPreferenceMap().size(); i++) {
                alertsPairList.set(i, Utils.getPreferenceMap().get(i));
            }
            // Caps the list at 100 alerts, the same limit toggleAddOption uses to disable the add
            // button.
            if (alertsPairList.size() >= 100)
                return;

            // The new alert gets a random level and 0 as its second value, and it is appended, so
            // the inserted position is the last index.
            alertsPairList.add(new Pair<>(getRandomInteger(), 0));
            Objects.requireNonNull(binding.rvAlertList.getAdapter()).notifyItemInserted(alertsPairList.size() - 1);
            Utils.addPreferenceMap(alertsPairList);
            printList(Utils.getPreferenceMap());
            Utility.setLocaleConfig(AlertListActivity.this);
            binding.tvNoAlert.setVisibility(View.GONE);
            toggleAddOption();
        }
    };

    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (binding.addViewForSetting != null) binding.addViewForSetting.setVisibility(View.VISIBLE);

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.e("AdLoadFailed", "onAdFailedToLoad: banner add failed to load " + loadAdError.getMessage());
            // Puts a fresh AdView into the container, hides the container until a load succeeds,
            // and starts a new banner request.
            AdView adView = new AdView(AlertListActivity.this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            binding.addViewForSetting.removeAllViews();
            binding.addViewForSetting.addView(adView);
            binding.addViewForSetting.setVisibility(View.GONE);
            loadBanner(adView);
        }
    };


    // ________________ACTIVITY FLOW____________________

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate.
        Utility.setLocaleConfig(this);
        super.onCreate(savedInstanceState);
        binding = ActivityAlertListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Called before setUpList, printList and toggleAddOption, all of which read
        // Utils.getPreferenceMap.
        Utils.setPreference(this);

        setUpList();
        setUpAdapter();
        setUpWindow();
        printList(Utils.getPreferenceMap());
        clickListeners();
        binding.appBar.tvTitle.setText(getString(R.string.battery_alert));
        binding.appBar.clickToShare.setVisibility(View.GONE);
        binding.appBar.tvAdd.setVisibility(View.VISIBLE);
        toggleAddOption();
        adModel = new AdModel(this);
        // Ads are set up only when removal is not active and consent was given. The interstitial
        // is requested only after AdModel reports it has initialised.
        if (!MainActivity.isRemoveAdsActive && MainActivity.isConsentProvided) {
            adModel.initAdsWithCallback(new AdModel.AdInitManager() {
                @Override
                public void onInit() {
                    adModel.loadAdsWithCallback();
                }
            });
            setupAdView();
        }
    }

    // ____________STATIC METHODS__________________

    public static Intent getIntent(Context context) {
        return new Intent(context, AlertListActivity.class);
    }

    // ______________HELPER FUNCTIONS_______________

    private void setUpWindow() {
        // These flags let the screen show over the lock screen, turn the display on and keep it on
        // while the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // The light status bar flag gives dark icons on the white status bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void clickListeners() {
        binding.appBar.ivBack.setOnClickListener(backNavigator);
        binding.fabAdd.setOnClickListener(addAlertListener);
        binding.appBar.tvAdd.setOnClickListener(addAlertListener);
    }


    private void setUpAdapter() {
        adapter = new AlertListAdapter(this, alertsPairList, this, true);
        binding.rvAlertList.setLayoutManager(new LinearLayoutManager(this));

        binding.rvAlertList.setAdapter(adapter);
    }

    private void setUpList() {
        alertsPairList.addAll(Utils.getPreferenceMap());

        if (alertsPairList.isEmpty()) {
            binding.tvNoAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * nextInt(101) returns 0 to 100, and 0 or any saved level is retried by recursion, so results
     * are 1 to 100. For example, drawing 0, then a saved 40, then 73 returns 73.
     */
    private Integer getRandomInteger() {
        Random random = new Random();
        int value = random.nextInt(101);
        if (isLevelAlreadyThere(value) || value == 0) {
            return getRandomInteger();
        } else {
            com.pridevik.log.Log.d("batteryLevelLogger", String.valueOf(value));
            return value;
        }
    }

    private boolean isLevelAlreadyThere(int level) {
        for (Pair<Integer, Integer> alert : Utils.getPreferenceMap()) {
            // The Integer unboxes against the int level, so this compares values, not references.
            if (alert.first == level) {
                return true;
            }
        }
        return false;
    }

    // _______________OVERRIDDEN METHODS______________

    @Override
    public void seekBarChangeListener(int index, Pair pair, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        alertsPairList.set(index, pair);
        binding.rvAlertList.post(() -> adapter.notifyItemChanged(index));

    }

    @Override
    public void deleteAlert() {
        toggleAddOption();
    }

    @Override
    public void emptyAlert() {
        binding.tvNoAlert.setVisibility(View.VISIBLE);
    }

    private void showAd() {
        adModel.showAdsWithCallback(this, new AdModel.InterstitialADResponseManager() {
            @Override
            public void doOperation() {
                AlertListActivity.this.finish();
            }
        });
    }

    /**
     * Enabled when fewer than 100 alerts are saved. At 100 or more it is disabled and dimmed to
     * half opacity; only tvAdd changes here, not fabAdd.
     */
    void toggleAddOption() {
        if (Utils.getPreferenceMap().size() < 100) {
            binding.appBar.tvAdd.setEnabled(true);
            binding.appBar.tvAdd.setAlpha(1);
        } else {
            binding.appBar.tvAdd.setEnabled(false);
            binding.appBar.tvAdd.setAlpha(0.5f);
        }
    }

    private void printList(ArrayList<Pair<Integer, Integer>> list) {
        com.pridevik.log.Log.d("list printer", "new list is printed");
        for (int i = 0; i < list.size(); i++) {
            com.pridevik.log.Log.d("list printer", list.get(i).first + " " + list.get(i).second);
        }
    }


    /**
     * Initialises Mobile Ads with a default request configuration and adds the banner view to the
     * container before loading it. The listener is attached after loadAd is called.
     */
    private void setupAdView() {
        MobileAds.initialize(this);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        AdView adView = new AdView(this);
        binding.addViewForSetting.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        adView.setAdListener(handleAddsCallback);
    }

    /**
     * Each call fixes the size to a standard banner and issues a new, empty AdRequest.
     */
    private void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.setAdSize(AdSize.BANNER);
        adView.removeAllViews();
        adView.loadAd(adRequest);
    }

}
