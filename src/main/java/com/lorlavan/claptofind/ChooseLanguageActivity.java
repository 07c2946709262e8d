/*
 * Lets the user pick one of six app languages from a list and apply it. onCreate builds the list
 * with the current locale marked, hands it to an adapter together with the current index, and
 * wires the back and apply buttons; a banner ad is added unless MainActivity's static remove-ads
 * flag is set. Tapping a row records its code and marks only that row selected. The apply button
 * stores and applies that code and raises MainActivity's static mChooseLanguage flag. On Android O
 * and later it also updates each service whose feature is enabled, then closes the screen.
 */
package com.lorlavan.claptofind;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldenix.BatteryAlertService;
import com.lorlavan.claptofind.adapters.LanguageAdapter;
import com.lorlavan.claptofind.adapters.OnLanguageItemClick;
import com.lorlavan.claptofind.adapters.model.LanguageModel;
import com.lorlavan.claptofind.app_blocker.services.AppBlockService;
import com.lorlavan.claptofind.databinding.ActivityChooseLanguageBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.bravivio.PocketModeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChooseLanguageActivity extends AppCompatActivity implements View.OnClickListener, OnLanguageItemClick {
    ActivityChooseLanguageBinding binding;
    LanguageAdapter mAdapter;
    List<LanguageModel> languageArrayList;
    /**
     * Language code of the last tapped row; it stays null until a row is tapped.
     */
    String userSelectedLanguage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated and the language labels are read, so any locale
        // configuration it applies is already in effect for them.
        Utility.setLocaleConfig(this);
        binding = ActivityChooseLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);

        // setArrays must run first, because setAdapters hands languageArrayList to the adapter.
        setArrays();
        setAdapters();
        setListeners();
        setUpScreen();
        // When remove-ads is active, no AdView is created and no ad is requested.
        if (!MainActivity.isRemoveAdsActive) {
            setupAdView();
        }
    }

    /** setting up status bar*/
    private void setUpScreen() {
        Window window = getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // A white status bar needs the light-status-bar flag, which draws the icons dark so they
        // stay visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setListeners() {
        binding.applyLanguageButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the shared static Utility.isClicked flag whenever this screen leaves the
        // foreground.
        Utility.isClicked = false;
    }

    public void setArrays() {
        // Row order must match the indices in getLanguageIndex, from English at 0 to Portuguese at
        // 5. Each row pairs a name and locale code with whether that code is the current locale, a
        // flag drawable and a translated label.
        languageArrayList = new ArrayList<>();
        languageArrayList.add(new LanguageModel("English", "en", isUserSelected("en"), R.drawable.ic_united_kingdom, getString(R.string.english_lan)));
        languageArrayList.add(new LanguageModel("Espanol", "es", isUserSelected("es"), R.drawable.ic_spain, getString(R.string.spanish_lan)));
        languageArrayList.add(new LanguageModel("French", "fr", isUserSelected("fr"), R.drawable.ic_france, getString(R.string.french_lan)));
        languageArrayList.add(new LanguageModel("Indonesian", "in", isUserSelected("in"), R.drawable.ic_indonesia, getString(R.string.indonesia_lan)));
        languageArrayList.add(new LanguageModel("Hindi", "hi", isUserSelected("hi"), R.drawable.ic_indian, getString(R.string.hindi_lan)));
        languageArrayList.add(new LanguageModel("Portuguese", "pt", isUserSelected("pt"), R.drawable.ic_portugal, getString(R.string.portuguese_lan)));

    }

    /**
     * Objects.equals gives false for a null stored locale, so in that case no row is marked.
     */
    private Boolean isUserSelected(String language) {
        return Objects.equals(Utility.getLocale(this), language);
    }

    public void setAdapters() {
        // The adapter receives both the list with its selection flags and the index of the current
        // locale.
        mAdapter = new LanguageAdapter(ChooseLanguageActivity.this, languageArrayList, getLanguageIndex(), this);
        binding.languageRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.languageRecycler.setAdapter(mAdapter);
    }

    int getLanguageIndex() {
        switch (Utility.getLocale(this)) {
            case "en":
                return 0;
            case "es":
                return 1;
            case "fr":
                return 2;
            case "in":
                return 3;
            case "hi":
                return 4;
            case "pt":
                return 5;
        }
        // Any locale outside the six listed codes yields 999, which is past the end of the list.
        // For example, a stored "de" gives 999.
        return 999;
    }

    public void applyLanguage(String lang) {
        // Stores the chosen code, then runs the same configuration step that onCreate uses.
        Utility.setLocale(ChooseLanguageActivity.this, lang);
        Utility.setLocaleConfig(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.applyLanguageButton:
                applyLanguage(userSelectedLanguage);
                // Raises MainActivity's static mChooseLanguage flag before this screen finishes.
                MainActivity.mChooseLanguage = true;

                // Services are told about the change only on API 26 or higher, and each one only
                // when its own feature check returns true. On older versions the screen just
                // finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.e("checkingLanguage", "onClick: checking language drhV"+ Utility.getIsClapToFindServiceRunning()+ Utility.isBatteryAlertEnable() + Utility.isPocketModeEnabled() + Utility.isAppBlockEnabled());
                    if (Utility.getIsClapToFindServiceRunning()) {
                        Log.e("checkingLanguage", "onClick: checking language drhV");
                        ForegroundService.changeNotificationName(this);
                    }
                    if (Utility.isBatteryAlertEnable()) {
                        Log.e("checkingLanguage", "onClick: checking language V");
                        BatteryAlertService.changeBatteryAlert(this);
                    }
                    if (Utility.isPocketModeEnabled()) {
                        Log.e("checkingLanguage", "onClick: checking language t");
                        PocketModeService.changePocketMode(this);
                    }
                    if (Utility.isAppBlockEnabled()) {
                        Log.e("checkingLanguage", "onClick: checking language gg");
                        AppBlockService.updateNotification(this);
                    }
                }

                finish();

                break;
            default:
                Log.d(getLocalClassName(), "onClick: Please check the listener issue ");
        }
    }

    @Override
    public void onLanguageItemClickListener(int position, String language) {
        userSelectedLanguage = language;
        // Marks only the tapped position selected and clears every other row, then redraws the
        // whole list. For example, tapping position 2 leaves French as the only selected row.
        for (int i = 0; i < languageArrayList.size(); i++) {
            languageArrayList.get(i).setIsSelected(i == position);
        }
        if (binding.languageRecycler.getAdapter() != null)
            binding.languageRecycler.getAdapter().notifyDataSetChanged();
    }

    private void setupAdView() {
        // Initializes the ads SDK and applies a default request configuration each time this
        // screen is created.
        MobileAds.initialize(this);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        AdView adView = new AdView(this);
        // The AdView is placed in the container before its unit id is set; loadBanner then sets
        // the size and starts the request.
        binding.addViewForSetting.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        // The listener is attached right after the request starts, and load results arrive later
        // through it.
        adView.setAdListener(handleAddsCallback);
    }

    private void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.BANNER);
        // Clears any child views of the AdView before the new request loads.
        adView.removeAllViews();
        adView.loadAd(adRequest);
    }

    //    when add is loaded and failed to load
    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The container is made visible only once an ad has actually loaded.
            if (binding.addViewForSetting != null)
                binding.addViewForSetting.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.e("AdLoadFailed", "onAdFailedToLoad: banner add failed to load");
            // On failure the container is hidden and a request is made for a new AdView that replaces
            // the old one. This new view has no listener, so a later load will not show the container.
            AdView adView = new AdView(ChooseLanguageActivity.this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            binding.addViewForSetting.removeAllViews();
            binding.addViewForSetting.addView(adView);
            binding.addViewForSetting.setVisibility(View.GONE);
            loadBanner(adView);
        }
    };
}
