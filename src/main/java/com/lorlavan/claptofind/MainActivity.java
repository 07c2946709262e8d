/*
 * Drives the home screen: a two-by-two grid of clap and whistle detection tiles, a list of
 * security features backed by their own services, a sliding navigation drawer, and the ad, consent
 * and billing setup around them. A tile tap stores the tile in whichClicked and runs
 * handleClapToFind. That method requests permissions, sends the user to calibration when no valid
 * amplitude is stored, or else starts, switches or stops ForegroundService; the permission and
 * calibration callbacks re-enter it through whichClicked. State lives in Utility preferences and
 * static flags such as isRemoveAdsActive and isConsentProvided, and onResume reconciles tiles,
 * switches and services with permissions revoked while away.
 */
package com.lorlavan.claptofind;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.IInAppBillingService;
import com.teldenix.AlertListActivity;
import com.teldenix.BatteryAlertService;
import com.teldenix.Utils;
import com.enums.FeatureEnum;
import com.enums.ViewType;
import com.lorlavan.claptofind.ad_model.AdModel;
import com.lorlavan.claptofind.adapters.NavDrawerItemClickListeners;
import com.lorlavan.claptofind.adapters.NavigationDrawerAdapter;
import com.lorlavan.claptofind.adapters.model.NavDrawerItemModel;
import com.lorlavan.claptofind.adapters.model.QuickAccessItemModel;
import com.lorlavan.claptofind.adapters.model.SecurityItemModel;
import com.lorlavan.claptofind.adapters.new_design_adapters.HandleClickOnMainFeatures;
import com.lorlavan.claptofind.adapters.new_design_adapters.QuickAccessItemAdapter;
import com.lorlavan.claptofind.adapters.new_design_adapters.SecurityItemAdapter;
import com.lorlavan.claptofind.app_blocker.activities.BlockerActivity;
import com.lorlavan.claptofind.app_blocker.services.AppBlockService;
import com.lorlavan.claptofind.app_blocker.utlities.BlockerPermissionManager;
import com.lorlavan.claptofind.billing.BillingClientUpdate;
import com.lorlavan.claptofind.billing.BillingManager;
import com.lorlavan.claptofind.billing.SkuDetailsListener;
import com.lorlavan.claptofind.billing.SubscriptionPurchaseListener;
import com.lorlavan.claptofind.broadcastreceivers.EnableServiceOnSilentWorker;
import com.lorlavan.claptofind.bottom_slide_view_controller.BottomSlidingView;
import com.lorlavan.claptofind.bottom_slide_view_controller.BottomSlidingViewListener;
import com.lorlavan.claptofind.databinding.ActivityMainNewBinding;
import com.lorlavan.claptofind.databinding.ContactUsLayoutBinding;
import com.lorlavan.claptofind.databinding.CustomToastBinding;
import com.lorlavan.claptofind.databinding.DialogConfirmationBinding;
import com.lorlavan.claptofind.databinding.DialogEnableWhenSilentBinding;
import com.lorlavan.claptofind.databinding.DialogPermissionBinding;
import com.lorlavan.claptofind.databinding.DialogShowXiaomiPermissionBinding;
import com.lorlavan.claptofind.databinding.TryUsingAppBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.pridevik.log.AppLogger;
import com.bravivio.PocketModeService;
import com.util.FullScreenIntentPermissionUtility;
import com.util.MIUIPopUpDialog;
import com.util.ShowOnLockScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements the callbacks of the tile and security adapters, the drawer, the billing manager, the
 * sound meter and the pop-up dialog, so all of them report back into this one activity;
 * bottomSlideViewChangeState and maxAmpChanged are implemented with empty bodies.
 */
public class MainActivity extends AppCompatActivity implements Utility.PermissionDialogListener, HandleClickOnMainFeatures, BottomSlidingViewListener, SoundMeter.NotifyMaxAmpChoice, View.OnClickListener, SkuDetailsListener, BillingClientUpdate, SubscriptionPurchaseListener, NavDrawerItemClickListeners, SecurityItemAdapter.ItemClickListener, MIUIPopUpDialog.ClickListener {
    private boolean isCallFromCreate;
    private MIUIPopUpDialog miuiPopUpDialog;
    private BlockerPermissionManager blockerPermissionManager;
    private NotificationManager notificationManager;

    /**
     * Static, so the value outlives this instance within the process. The consent paths in
     * askForConsent and initializeMobileAdsSdk set it; initializeMobileAdsSdk, the menu click,
     * navigate, handleServiceEnableFlow, handleClapToFind and onStopClick only build or show ads
     * while it is true.
     */
    public static boolean isConsentProvided = false;

    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * askForPermissions launches this array on API 33 and above, where POST_NOTIFICATIONS exists
     * as a runtime permission; older releases get the audio-only array on the next line.
     */
    private final String[] pArrayAndroid13 = new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO};
    private final String[] pArrayAndroid12 = new String[]{Manifest.permission.RECORD_AUDIO};
    private boolean canShowAd = false;
    private ActivityMainNewBinding binding;
    private AdModel adModel;

    /**
     * Set in initialize to the latest created instance. Being static, it stays reachable after
     * that activity is destroyed until another instance replaces it.
     */
    public static MainActivity instance;

    /**
     * This screen's lists, rebuilt in setUpArrays on every onCreate. Tile index equals the option
     * value: 0 and 1 are clap features, 2 and 3 are whistle features. updateTheArray and the
     * did-not-work helpers depend on that order.
     */
    private ArrayList<QuickAccessItemModel> quickAccessItems;
    /**
     * Rows of the security list in the order anti-theft, app blocker, battery alert.
     * checkIsThereAnyAppBlockAvailable and checkIsThereAnyAlertAvailable address rows 1 and 2 by
     * index, so the order must match initList.
     */
    private ArrayList<SecurityItemModel> securityItems;

    /**
     * Static and rebuilt in every setUpArrays; its positions 0 to 7 are the cases of
     * onNavDrawerItemClickHandler, so reordering entries here means reordering that switch too.
     */
    private static ArrayList<NavDrawerItemModel> navDrawerTitle;
    AudioManager audioManager;
    public static final String TAG = MainActivity.class.getSimpleName();
    String[] TITLES = null;

    /**
     * True while the drawer is hidden; doNavigationAnimation reads it to choose between opening
     * and closing, and openNavDrawer and slideNavigationRight keep it in step.
     */
    boolean isDrawerClosed = true;
    AnimatorSet set;


    private BillingManager mBillingManager = null;
    /**
     * Set by isBillingClientReady and cleared by BillingError; buyClick does nothing while it is
     * false.
     */
    private boolean isBillingSetup = false;

    /**
     * Replaced wholesale by skuListResponse. buyClick starts one subscription flow per entry, so
     * an empty list makes the remove-ads and restore drawer items do nothing.
     */
    List<ProductDetails> mSkuDetailsList = new ArrayList<>();

    /**
     * Static guard against opening the share chooser twice from quick taps; onResume clears it, so
     * sharing works again once the user comes back from the chooser.
     */
    private static boolean isShareClicked = false;
    private AlertDialog alertDialog;
    private Dialog dialog;
    /**
     * Last tile tapped, stored before any permission request or calibration screen.
     * requestPermissionLauncher and handleTheActivityResultCallback read it afterwards to resume
     * the flow for the same tile; being static, it keeps its value across instances in one
     * process.
     */
    private static int whichClicked = WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation();

    /**
     * Static ad-free flag, true after a purchase is confirmed or restored. While true, onResume
     * does not request consent, initializeMobileAdsSdk returns early, and navigate,
     * handleClapToFind, handleServiceEnableFlow and onStopClick skip interstitials.
     */
    public static boolean isRemoveAdsActive = false;
    /**
     * Set while a sensitivity dialog is open, and cleared when it is saved or when onStop
     * dismisses dialog.
     */
    private Boolean isDialogShown = false;

    DiscreteSeekBar sensivityseekbar;
    Dialog senstivityDialog;
    boolean isPermissionDialogForSecurityItems = false;
    private IInAppBillingService mService;
    /**
     * True while the security-row disable confirmation is open; onResume then calls
     * notifyDataSetChanged on the security adapter so rows changed while away are redrawn behind
     * the dialog.
     */
    private boolean isDialogShow = false;
    private Dialog tryDialog;
    /**
     * Computed once in onCreate from the clap and whistle info checks; onResume shows the contact
     * dialog only when this is true and the contact bit still allows it.
     */
    private boolean contactUsBit = false;
    private Dialog contactUsDialog;
    /**
     * Name of the store that initialize checks for the purchased flag.
     */
    private static String sharedPreferenceName = "spdata";
    SharedPreferences sharedPreferences;

    /**
     * Set when a clap sensitivity dialog opens: 0 for the find tile, 1 for the light tile, and -1
     * until the first dialog. isLightOptionWhistle below is set the same way by the whistle
     * dialog.
     */
    public static int isLightOption = -1;
    public static int isLightOptionWhistle = -1;
    /**
     * When other code sets this, the next onResume calls Utility.updateScreen to apply the new
     * language and clears it, so the refresh happens once.
     */
    public static boolean mChooseLanguage;
    private SecurityItemAdapter sAdapter;

    private CustomToastBinding toastBinding;

    /**
     * itemModel is saved by checkPermissionAndStartService so onResume can recheck the same row's
     * permissions after the user returns from a settings screen. pocketModeViewHolder holds the
     * anti-theft row while the READ_PHONE_STATE request is pending, since the launcher callback
     * receives only the grant result.
     */
    private SecurityItemModel itemModel;
    private SecurityItemAdapter.MyViewHolder pocketModeViewHolder;

    /**
     * When set, the next onResume runs checkPermissionOverlay once and clears it, so the battery
     * alert switch follows whatever the user chose on the overlay settings screen.
     */
    public boolean isDialogOverlayShown = false;
    /**
     * Set in askForPermissions and cleared in the permission callback, so several taps while the
     * system dialog is up launch only one request.
     */
    private boolean isPermissionRequested = false;
    /**
     * Set at the start of askForConsent and cleared only by its two error paths, so onResume asks
     * for consent once per instance unless an error lets it try again.
     */
    private boolean isConsentFormShown = false;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. On grant it enables anti-theft for pocketModeViewHolder. On a
     * denial where no rationale can be shown, so the system will not prompt again, it shows a
     * dialog leading to the app settings instead.
     */
    private ActivityResultLauncher<String> readPhoneStatePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean aBoolean) {
                    if (aBoolean) {
                        Utility.setPocketModeEnabled(true);
                        setServiceToStartMode(PocketModeService.class, pocketModeViewHolder);
                        checkNotification(FeatureEnum.ANTI_THEFT);
                    } else {
                        //go to setting
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                            showPermissionDialog(getString(R.string.read_phone_state_permission));
                        }
                    }
                }
            });


    /**
     * Order matters here. The content view is set before any binding access. sharedPreferences and
     * toastBinding are assigned before initialize reads the purchased flag and hands the toast to
     * BlockerPermissionManager. setUpArrays fills the lists that setAdapters passes to the
     * adapters. initialize wraps its work in a try block, so a missing dependency there silently
     * skips the rest of its setup instead of crashing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("lifecycleLoggger", "main activity is on create");
        if (Utility.isFirstTimeOpened()) {
            Utility.setIsFirstTimeAppOpened();
        }
        // Applies the chosen language before inflating, so the layout and the getString calls
        // below use it; many later methods call it again before building dialogs.
        Utility.setLocaleConfig(this);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = getSharedPreferences(sharedPreferenceName, 0);
        toastBinding = CustomToastBinding.inflate(getLayoutInflater());
        initialize();
        handler = new Handler(Looper.getMainLooper());
        Utility.initializeSharedPreference(this);
        miuiPopUpDialog = new MIUIPopUpDialog(this, DialogShowXiaomiPermissionBinding.inflate(getLayoutInflater()), this);
        // setUpBillingClient starts the connection; readiness arrives later through
        // isBillingClientReady, which then queries purchases and products.
        mBillingManager = new BillingManager(this, this, null);
        mBillingManager.setUpBillingClient(this);
        setUpArrays();
        setUpWindow();
        setAdapters();
        setListeners();
        initDialog();
        contactUsBit = Utility.canShowWhistleInfoDialog() || Utility.canShowClapInfoDialog();
        setParam();
        showImageTooltip();
        checkIsMiDevice();
        // Kept for the full-screen intent check in handleClapToFind, which runs before the service
        // is enabled.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * setTooltipText exists only from API 26, hence the version check; on older devices the icon
     * has no tooltip.
     */
    private void showImageTooltip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.ivInfo.setTooltipText("If somehow app does not work please click here and  enable this permission.");
        }
    }

    /**
     * Shows the info icon only on devices where ShowOnLockScreen reports the matching brand.
     * Tapping it opens the lock-screen permission pop-up, whose button returns here through
     * onClick().
     */
    private void checkIsMiDevice() {
        if (ShowOnLockScreen.isXiaomiBrand()) {
            binding.ivInfo.setVisibility(View.VISIBLE);
            binding.ivInfo.setOnClickListener(view -> miuiPopUpDialog.showDialog(getString(R.string.miui_show_on_lock_screen_permission), getString(R.string.show_on_lock_screen_click), false, 8));
        } else {
            binding.ivInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the device reports a default proximity sensor; the method is static, so
     * callers pass any Context.
     */
    public static boolean isProximitySensorAvailable(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(SENSOR_SERVICE);
        Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        return proximitySensor != null;
    }

    private Dialog enableWhenSilentDialog;
    private DialogEnableWhenSilentBinding dialogBinding;

    /**
     * Builds the enable-when-silent dialog once per onCreate; showEnableWhenSilentDialog only
     * shows it. Back and outside taps cannot cancel it, so the close icon or OK is the only way
     * out, and both clear the preference bit so onResume stops showing it. Width is 90 percent of
     * the screen, for example 972 px on a 1080 px wide display.
     */
    private void initDialog() {
        dialogBinding = DialogEnableWhenSilentBinding.inflate(getLayoutInflater());
        enableWhenSilentDialog = new Dialog(this);
        enableWhenSilentDialog.setCancelable(false);
        enableWhenSilentDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.colorTransparent));
        enableWhenSilentDialog.setContentView(dialogBinding.getRoot());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(enableWhenSilentDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        enableWhenSilentDialog.getWindow().setAttributes(layoutParams);
        dialogBinding.ivClose.setOnClickListener(view -> {
            enableWhenSilentDialog.cancel();
            Utility.toggleEnableWhenSilentDialogBit(false);
        });

        dialogBinding.okButton.setOnClickListener(view -> {
            enableWhenSilentDialog.cancel();
            // Saves the switch as the auto-start choice and starts the polling worker only when
            // the saved value reads back true.
            Utility.setAutoStart(this, dialogBinding.enableWhenSilentSwitchButton.isChecked());
            if (Utility.isAutoStarted(this)) EnableServiceOnSilentWorker.startPolling(this);
            Utility.toggleEnableWhenSilentDialogBit(false);
        });
    }

    private void navigateToEnableWhenSilent() {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("enable_when_silent", true);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The null check covers calls before initDialog has run.
     */
    private void showEnableWhenSilentDialog() {
        if (enableWhenSilentDialog == null) return;
        enableWhenSilentDialog.show();
    }

    /**
     * Builds a fresh banner on each call: it initializes the ads SDK, applies a default request
     * configuration, puts a new AdView in the container and loads it. The listener set last shows
     * the container when an ad loads and hides it on failure. initializeMobileAdsSdk and the menu
     * click both call this.
     */
    private void setupAdView() {
        MobileAds.initialize(this);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        AdView adView = new AdView(this);
        // The new banner replaces the one shown, so a repeated setup keeps one banner.
        binding.bannerIdAddView.removeAllViews();
        binding.bannerIdAddView.addView(adView);
        // The ad unit id is set before loadBanner, since the ads SDK requires both size and unit
        // id before loadAd.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        adView.setAdListener(handleAddsCallback);
    }

    /**
     * Sets the banner size before loadAd, as the SDK requires; any exception from loading is
     * printed and the banner stays empty.
     */
    private void loadBanner(AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdSize(AdSize.BANNER);
            adView.removeAllViews();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views route to onClick, which tells them apart by id.
     */
    private void setListeners() {
        binding.clickToShare.setOnClickListener(this);
        binding.menu.setOnClickListener(this);
    }

    /**
     * Rebuilds the tile and drawer lists on every onCreate. Every tile starts as off, with its
     * answer hidden and no did-not-work option; onResume and updateTheArray then mark the running
     * feature. The last argument of each tile comes from the clap or whistle first-time flag,
     * which both tiles of the same kind share.
     */
    private void setUpArrays() {
        quickAccessItems = new ArrayList<>();
        quickAccessItems.add(0, new QuickAccessItemModel(getString(R.string.app_name), getString(R.string.off), false, R.drawable.ic_clap_to_find, false, null, FeatureEnum.CLAP_TO_FIND, ViewType.TYPE_NONE, Utility.isClapToStartSetFirstTime()));
        quickAccessItems.add(1, new QuickAccessItemModel(getString(R.string.clap_to_light), getString(R.string.off), false, R.drawable.ic_clap_to_light, false, null, FeatureEnum.CLAP_TO_LIGHT, ViewType.TYPE_NONE, Utility.isClapToStartSetFirstTime()));
        quickAccessItems.add(2, new QuickAccessItemModel(getString(R.string.whistle_to_find), getString(R.string.off), false, R.drawable.ic_whistle_to_find, false, null, FeatureEnum.WHISTLE_TO_FIND, ViewType.TYPE_NONE, Utility.isWhistleToStartSetFirstTime()));
        quickAccessItems.add(3, new QuickAccessItemModel(getString(R.string.whistle_to_light), getString(R.string.off), false, R.drawable.ic_whistle_to_light, false, null, FeatureEnum.WHISTLE_TO_LIGHT, ViewType.TYPE_NONE, Utility.isWhistleToStartSetFirstTime()));
        // The pair's first element says whether a saved security list exists. If it does, its
        // second element is reused so switch states survive restarts; otherwise initList builds
        // and saves defaults.
        if (Utility.getSecurityItemModel(this).first) {
            securityItems = Utility.getSecurityItemModel(this).second;
        } else {
            initList();
        }
        navDrawerTitle = new ArrayList<>();
        navDrawerTitle.add(0, new NavDrawerItemModel(getString(R.string.home_text), R.drawable.ic_home_new));
        navDrawerTitle.add(1, new NavDrawerItemModel(getString(R.string.setting_text), R.drawable.ic_setting_new));
        navDrawerTitle.add(2, new NavDrawerItemModel(getString(R.string.remove_ads_text), R.drawable.ic_remove_adds_new));
        navDrawerTitle.add(3, new NavDrawerItemModel(getString(R.string.restore_purchase_text), R.drawable.ic_restore_new));
        navDrawerTitle.add(4, new NavDrawerItemModel(getString(R.string.more_apps), R.drawable.ic_more_games_new));
        navDrawerTitle.add(5, new NavDrawerItemModel(getString(R.string.faqText), R.drawable.ic_faq_new));
        navDrawerTitle.add(6, new NavDrawerItemModel(getString(R.string.language_text), R.drawable.ic_language_new));
        navDrawerTitle.add(7, new NavDrawerItemModel(getString(R.string.contactUsText), R.drawable.ic_contact_new));

    }

    /**
     * Default security rows, saved at once so the next onCreate loads them instead. The battery
     * row's 50 and the -1 of the other rows are constructor values kept as given; the argument
     * built from SDK_INT is true only on API 33 and above.
     */
    private void initList() {
        securityItems = new ArrayList<>();
        securityItems.add(0, new SecurityItemModel(getString(R.string.anti_theft), getString(R.string.off), R.drawable.ic_anti_theft, false, FeatureEnum.ANTI_THEFT, ViewType.TYPE_NONE, -1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU, true, false));
        securityItems.add(1, new SecurityItemModel(getString(R.string.app_blocker), getString(R.string.off), R.drawable.ic_app_block, false, FeatureEnum.APP_BLOCK, ViewType.TYPE_NAVIGATE, -1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU, true, true));
        securityItems.add(2, new SecurityItemModel(getString(R.string.battery_alert), getString(R.string.off), R.drawable.ic_battery_alert, false, FeatureEnum.BATTERY_ALERT, ViewType.TYPE_NAVIGATE, 50, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU, true, false));
        Utility.setSecurityItemModel(securityItems);
    }

    /**
     * The quick-access grid has two columns, so the four tiles form a two-by-two block. This
     * activity is the listener for tiles, security rows and drawer items, which call back into
     * mainItemClick, checkPermissionAndStartService, onStopClick and onNavDrawerItemClickHandler.
     */
    private void setAdapters() {
        binding.quickAccessRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.quickAccessRecyclerView.setAdapter(new QuickAccessItemAdapter(this, quickAccessItems, this));
        binding.securityFeaturesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        sAdapter = new SecurityItemAdapter(this, securityItems, this);
        binding.securityFeaturesRecyclerView.setAdapter(sAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new NavigationDrawerAdapter(navDrawerTitle, getApplicationContext(), this));
    }

    /**
     * White status bar with LIGHT_STATUS_BAR, which makes the status icons dark so they stay
     * visible. openNavDrawer switches the color to the drawer background, and closing the drawer
     * sets it back to white.
     */
    private void setUpWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Everything runs inside one try block, so an exception at any step prints a stack trace and
     * skips the remaining steps, including the billing bind and the banner visibility choice. It
     * also publishes this instance through instance and restores the ad-free state when the
     * purchased flag is stored.
     */
    private void initialize() {
        try {
            blockerPermissionManager = new BlockerPermissionManager(this, true, reqPermissionBatteryAlert, toastBinding);
            Utility.setLocaleConfig(this);
            TITLES = getResources().getStringArray(R.array.drawer_list_string);

            MainActivity.instance = this;
            this.canShowAd = true;
            set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_rotate);

            AppLogger.LEVEL_DEBUG = true;
            AppLogger.REPLACE_SPACE_WITH_UNDERSCORE = true;

            if (sharedPreferences.getBoolean("purchased",
                    false)) {
                successfullyPurchased();
            }
            Utility.sharedPreferences = getSharedPreferences((String) null, 0);
            // Binds the store's in-app billing service with an explicit package. mInAppServiceConn
            // fills mService when connected, and onDestroy unbinds only when mService is non-null.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, mInAppServiceConn, Context.BIND_AUTO_CREATE);

            Utility.isAdRemovedPurchased = Utility.getAdRemovedPurchased(MainActivity.this, getResources().getString(R.string.remove_ads_key));
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // A true help status makes the banner invisible; otherwise it is shown. canShowAd
            // follows the same choice.
            if (Utility.getHelpStatus(MainActivity.this)) {
                showEnableDisableButton(false, true);
            } else {
                showEnableDisableButton(true, true);
            }
            isCallFromCreate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-reads the ad-removed flag on every start, since a purchase may have changed it while
     * stopped. The lock-screen pop-up is shown once after the splash screen: the splash flag is
     * cleared first, so a later start does not show it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Utility.isAdRemovedPurchased = Utility.getAdRemovedPurchased(MainActivity.this, getResources().getString(R.string.remove_ads_key));
        if (ShowOnLockScreen.isXiaomiBrand() && Utility.isSplashOpened()) {
            Utility.setIsSplashOpened(false);
            miuiPopUpDialog.showDialog(getString(R.string.miui_show_on_lock_screen_permission), getString(R.string.show_on_lock_screen), true, 0);
        }

    }

    /**
     * Dismisses dialog when one is held and clears isDialogShown, so no dialog stays attached to a
     * stopped activity.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (dialog != null) {
            isDialogShown = false;
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Starts one purchase flow per product in mSkuDetailsList, and only when billing is ready. The
     * remove-ads and restore drawer items both come here. With two products loaded, two flows are
     * launched back to back; with none, nothing happens.
     */
    public void buyClick() {
        if (isBillingSetup) {
            for (int i = 0; i < mSkuDetailsList.size(); i++) {
                mBillingManager.subscribe(this, mSkuDetailsList.get(i));
            }
        }
    }

    /**
     * Marks the app ad-free in three places that must stay in step: the static isRemoveAdsActive,
     * Utility.isAdRemovedPurchased, and the value stored under remove_ads_key that onStart and
     * initialize read back. The banner is hidden at once.
     */
    public void successfullyPurchased() {
        isRemoveAdsActive = true;
        binding.adview.setVisibility(View.GONE);
        Utility.isAdRemovedPurchased = isRemoveAdsActive;
        Utility.setAdRemovedPurchased(MainActivity.this, getResources().getString(R.string.remove_ads_key), isRemoveAdsActive);
    }

    /**
     * Clears the ad-free state in memory and in storage; the banner's visibility is not changed
     * here.
     */
    public void purchasedError() {
        isRemoveAdsActive = false;
        Utility.isAdRemovedPurchased = isRemoveAdsActive;
        Utility.setAdRemovedPurchased(MainActivity.this, getResources().getString(R.string.remove_ads_key), isRemoveAdsActive);
    }

    /**
     * Same effect as successfullyPurchased for a product the user already owns. It also clears
     * fromRemoveAds, which the remove-ads drawer item set.
     */
    public void itemAlredyOwned() {
        isRemoveAdsActive = true;
        binding.adview.setVisibility(View.GONE);
        if (Utility.fromRemoveAds) {
            Utility.fromRemoveAds = false;
        }
        Utility.isAdRemovedPurchased = isRemoveAdsActive;
        Utility.setAdRemovedPurchased(MainActivity.this, getResources().getString(R.string.remove_ads_key), isRemoveAdsActive);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Opens a text share chooser once; isShareClicked blocks repeat taps until onResume clears it.
     */
    private void share() {
        if (isShareClicked) {
            return;
        }
        isShareClicked = true;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_body));
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Runs after a successful calibration. It records the current music-stream volume and writes
     * seven zero auto-enable slots. Options 0 and 1 set clap progress to 100 and mark the clap
     * start time; other options set the whistle ones. It then shows the did-not-work option on
     * both tiles of that kind, so option 3 sets setProgressWTF(100) and enables did-not-work on
     * tiles 2 and 3. Option -1 skips the feature part. The service starts only if the saved flag
     * says it is not running yet.
     */
    public void startServiceAtFirstCall(int option) {
        Utility.setLocaleConfig(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Utility.setTheVolChoiceOnPhone(this, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        Utility.chartBoostCanAct = true;
        int[] autoEnables = {0, 0, 0, 0, 0, 0, 0};
        Utility.saveAutoEnableDisableButton(autoEnables);
        Log.d("optionLogger", "option is " + option);
        if (option != -1) {
            // options 0 and 1 are the clap features, the rest are whistle features
            if (option == 0 || option == 1) {
                Utility.setProgress(100);
                Utility.toggleClapToStartSetTime(true);
                notifyDidNotWorkForClapSegment();
            } else {
                Utility.setProgressWTF(100);
                Utility.toggleWhistleToStartSetTime(true);
                notifyDidNotWorkForWhistleSegment();
            }
        }
        // The stored flag keeps a second calibration from starting the service again while it
        // already runs.
        if (!Utility.isServiceStarted()) {
            Utility.startService(this);
            Utility.setServiceStarted(true);
        }
    }

    /**
     * Refreshes only the two clap tiles, so the rest of the grid is not rebound; the whistle
     * version below does the same for tiles 2 and 3.
     */
    private void notifyDidNotWorkForClapSegment() {
        quickAccessItems.get(0).setDidNotWorkOptionEnabled(true);
        quickAccessItems.get(1).setDidNotWorkOptionEnabled(true);
        Objects.requireNonNull(binding.quickAccessRecyclerView.getAdapter()).notifyItemChanged(0);
        Objects.requireNonNull(binding.quickAccessRecyclerView.getAdapter()).notifyItemChanged(1);
    }

    private void notifyDidNotWorkForWhistleSegment() {
        quickAccessItems.get(2).setDidNotWorkOptionEnabled(true);
        quickAccessItems.get(3).setDidNotWorkOptionEnabled(true);
        Objects.requireNonNull(binding.quickAccessRecyclerView.getAdapter()).notifyItemChanged(2);
        Objects.requireNonNull(binding.quickAccessRecyclerView.getAdapter()).notifyItemChanged(3);
    }

    /**
     * showAds sets canShowAd. changeVisibility decides whether banner visibility actually changes.
     * Hiding uses INVISIBLE, so the banner keeps its space in the layout.
     */
    public void showEnableDisableButton(boolean showAds, boolean changeVisibility) {
        if (showAds) {
            this.canShowAd = true;
            if (changeVisibility) {
                binding.adview.setVisibility(View.VISIBLE);
            }
        } else {
            this.canShowAd = false;
            AppLogger.d(TAG, "hide");
            if (changeVisibility) {
                binding.adview.setVisibility(View.INVISIBLE);
            }
        }
    }

    private Handler handler;

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * Static factory with a Context parameter. It is an overload and does not replace the instance
     * getIntent that returns the launching Intent.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Runs the reconciliation steps in order: language, revoked audio or notification permission,
     * pending dialogs, consent, ads, alert defaults, the overlay result, security rows whose
     * permissions were withdrawn, a pending security-row start, then the app-block and
     * battery-alert checks. super.onResume is called on both exit paths, as the framework
     * requires; for that reason the early return inside the security branch calls it first.
     */
    @Override
    protected void onResume() {
        Log.d("resumeLogger", "inside the resume case");
        Log.d("lifecycleLoggger", "main activity is on Resume");

        Utility.setLocaleConfig(this);
        // Turns tiles off and stops the foreground service when a needed permission is gone;
        // otherwise it re-marks the running feature's tile.
        handleDoesUserWithDrawThePermission();
        if (Utility.canShowEnableWhenSilentDialog()) {
            showEnableWhenSilentDialog();
        }
        // Consent is requested only while ads are still shown and askForConsent has not already
        // run for this instance.
        if (!isRemoveAdsActive) {
            if (!isConsentFormShown) {
                askForConsent();
            }
        }
        isShareClicked = false;
        if (mChooseLanguage) {
            Utility.updateScreen(this, MainActivity.class, getBaseContext());
            mChooseLanguage = false;
        }
        Log.d("infoDialog", String.valueOf(Utility.canShowClapInfoDialog()));
        Log.d("infoDialog", String.valueOf(Utility.canShowWhistleInfoDialog()));
        Log.d("infoDialog", String.valueOf(Utility.canShowContactInfoDialog()));

        // The previous dialog reference is dropped before showContactUsDialog builds a new one.
        if (contactUsBit) {
            if (Utility.canShowContactInfoDialog()) {
                contactUsDialog = null;
                showContactUsDialog();
            }

        }


        if (isCallFromCreate) {
            isCallFromCreate = false;

        }

        //Functions for ads
        if (Utility.isAdRemovedPurchased) {
            //Keep adds disabled
            binding.adview.setVisibility(View.GONE);
            AppLogger.d(TAG, "REMOVE ADS WORKING");
        } else {
            AppLogger.d(TAG, "REMOVE ADS NOT WORKING");
        }

        // When neither vibration nor flash is chosen, sound is forced on so an alert still has an
        // output, and the alert mode code is recomputed from the new choices.
        if (!Utility.getVibrationChoice(this) && !Utility.getFlashChoice()) {
            Utility.setSoundChoice(this, true);
            setUtilityAlertMode();
        }

        // On API 33 and above, outside the get-started screen, a missing permission stops the
        // detection job through stopCMServiceAndUpdateButton.
        if (!Utility.isGetStartedScreen()) {
            if (Utility.isAndroidVersion13()) {
                if (!Utility.checkHasPermission(this)) {
                    stopCMServiceAndUpdateButton();
                }
            }
        }


        if (isDialogOverlayShown) {

            checkPermissionOverlay();

            isDialogOverlayShown = false;

        }
        // Turns off every saved security row that is on but lacks one of its permissions, before
        // the pending start below checks its own row.
        stopAllService();
        try {
            // A security row was waiting on permissions granted in another screen. If any are
            // still missing, the manager's dialog is refreshed and resume ends early. Once all are
            // present, the dialog is removed and the row starts using the holder and position
            // saved by checkPermissionAndStartService.
            if (isPermissionDialogForSecurityItems) {
                // check the required permissions before starting the service
                if (!checkSecurityItemPermissions(itemModel)) {
                    blockerPermissionManager.setProperties();
                    super.onResume();
                    return;
                }


                blockerPermissionManager.removeDialog();

                isPermissionDialogForSecurityItems = false;
                Log.d("infoCalledLogger", "inside the info Logger");
                verifyFeatureAndStartService(item);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // These stop app blocking when no app is left to block and battery alerts when no alert is
        // configured, turning their rows off.
        checkIsThereAnyAppBlockAvailable();
        checkIsThereAnyAlertAvailable();

        if (isDialogShow) {

            sAdapter.notifyDataSetChanged();
        }


        super.onResume();
    }

    /**
     * When no blocked apps remain, this stops AppBlockService, switches row 1 off and saves the
     * list, so the next onCreate loads it as off. Any exception, such as an index miss on a short
     * list, is printed and ignored.
     */
    private void checkIsThereAnyAppBlockAvailable() {
        try {
            if (Utility.getBlockedAppCount() == 0) {
                stopService(new Intent(this, AppBlockService.class));
                securityItems.get(1).setToggle(false);
                sAdapter.notifyItemChanged(1);
                Utility.setSecurityItemModel(securityItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the alert preferences into Utils before reading the map. An empty map stops
     * BatteryAlertService and switches row 2 off; row 2 is redrawn in either case.
     */
    private void checkIsThereAnyAlertAvailable() {
        Utils.setPreference(this);
        try {
            if (Utils.getPreferenceMap().isEmpty()) {
                stopService(new Intent(this, BatteryAlertService.class));
                securityItems.get(2).setToggle(false);

            }
            sAdapter.notifyItemChanged(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the consent SDK for fresh consent status and, once it arrives, shows the form only when
     * one is required. A failure to fetch the status, or to load or show the form, sets
     * isConsentProvided and clears isConsentFormShown so the next onResume can ask again; the
     * fetch failure also initializes ads. A form that closes without error sets nothing in that
     * callback.
     */
    private void askForConsent() {
        Log.e("ConsentIssues", "askForConsent: Checking what happened " );
        isConsentFormShown = true;
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(MainActivity.this);
        consentInformation.requestConsentInfoUpdate(
                MainActivity.this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                MainActivity.this,
                                loadAndShowError -> {
                                    if (loadAndShowError != null) {
                                        isConsentProvided = true;
                                        isConsentFormShown = false;
                                        Log.w(TAG, String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }
                                }
                ),
                requestConsentError -> {
                    isConsentProvided = true;
                    isConsentFormShown = false;
                    initializeMobileAdsSdk(false);
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // These checks read the consent state cached from earlier sessions. They run right away,
        // not after the update above completes, and leave isConsentFormShown set, so onResume
        // does not ask and set up the banner again.
        if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            isConsentProvided = true;
            initializeMobileAdsSdk(true);
            return;
        }
        if (consentInformation.canRequestAds()) {
            isConsentProvided = true;
            initializeMobileAdsSdk(false);
        }

    }
    /**
     * consentDenied true forces isConsentProvided on before the checks; the NOT_REQUIRED branch
     * passes true. Nothing happens for ad-free users or without consent. Otherwise the banner is
     * rebuilt on every call, while the interstitial model is created once per instance and loads
     * its first ad after its own initialization finishes.
     */
    private void initializeMobileAdsSdk(Boolean consentDenied) {
        if (consentDenied) isConsentProvided = true;
        if (isRemoveAdsActive) {
            return;
        }
        if (!isConsentProvided) return;
        setupAdView();
        if (adModel == null) {
            adModel = new AdModel(this);
            adModel.initAdsWithCallback(new AdModel.AdInitManager() {
                @Override
                public void onInit() {
                    try {
                        adModel.loadAdsWithCallback();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Walks the saved security list by index. For each row that is on but missing a needed
     * permission, it switches the same index of securityItems off, stops that row's service and
     * redraws the row. For example, with the overlay permission revoked while app blocking is on,
     * row 1 goes off and AppBlockService stops. The saved list is written back afterwards, and
     * exceptions are printed and ignored.
     */
    private void stopAllService() {
        try {
            ArrayList<SecurityItemModel> list = Utility.getSecurityItemModel(this).second;
            for (int a = 0; a < list.size(); a++) {

                if (!checkSecurityItemPermissions(list.get(a)) && list.get(a).isToggle()) {
                    securityItems.get(a).setOnOff(getString(R.string.off));
                    securityItems.get(a).setToggle(false);
                    stopRespectiveService(list.get(a));
                    sAdapter.notifyItemChanged(a);
                }
            }
            Utility.setSecurityItemModel(list);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps each security feature to its service; any other feature value stops nothing.
     */
    private void stopRespectiveService(SecurityItemModel itemModel) {
        switch (itemModel.getFeature()) {
            case ANTI_THEFT:
                stopService(new Intent(this, PocketModeService.class));
                break;
            case APP_BLOCK:
                stopService(new Intent(this, AppBlockService.class));
                break;
            case BATTERY_ALERT:
                stopService(new Intent(this, BatteryAlertService.class));
                break;
        }
    }

    /**
     * True when each permission the row declares as needed is granted; permissions the row does
     * not need are ignored. For a row needing only the overlay permission, overlay granted with
     * notifications denied still gives true.
     */
    private boolean checkSecurityItemPermissions(SecurityItemModel item) {
        boolean isNotificationPermissionAvailable = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        boolean isOverlayPermissionAvailable = Settings.canDrawOverlays(this);
        boolean isUsageStatsPermissionAvailable = blockerPermissionManager.usagePermissionGranted();

        return (isOverlayPermissionAvailable || !item.isOverlayPermissionNeeded()) && (isUsageStatsPermissionAvailable || !item.isUsageStatsPermissionNeeded()) && (isNotificationPermissionAvailable || !item.isNotificationPermissionNeeded());
    }

    /**
     * checkForRequiredPermission returns true when a permission is missing, so the first branch
     * handles revocation: all tiles go off, and on API 26 and above the foreground service is
     * stopped and its flags cleared. Otherwise, when the service is recorded as running, the
     * active feature's tile is shown on.
     */
    private void handleDoesUserWithDrawThePermission() {
        //This method handles when user withdraw the Permission while the services is still running.
        if (checkForRequiredPermission()) {
            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopService(new Intent(this, ForegroundService.class));
                Utility.setIsClapToFindServiceRunning(false);
                Utility.setServiceStarted(false);
            }
        } else {
            if (Utility.getIsClapToFindServiceRunning()) {
                updateTheArray(Utility.getWhichFeatureIsActive());
            }
        }
    }

    /**
     * Uses the holder in item, the last security row the user worked with. With the overlay
     * permission granted, battery alerts are turned on and the service started, as a foreground
     * service on API 26 and above. Otherwise the switch is set off and the preference cleared.
     */
    private void checkPermissionOverlay() {
        if (Settings.canDrawOverlays(this)) {
            Utility.toggleBatteryAlert(true);
            item.binding.switchButton.setChecked(true);
            item.binding.switchButtonOnOffTextView.setText(getString(R.string.on));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, BatteryAlertService.class));
            } else {
                startService(new Intent(this, BatteryAlertService.class));
            }

        } else {
            item.binding.switchButton.setChecked(false);
            Utility.toggleBatteryAlert(false);
        }
    }

    /**
     * Stores one alert-mode code for each combination of the sound and vibration choices; for
     * example, sound on with vibration off stores 17. Each of the four combinations has its own
     * branch.
     */
    private void setUtilityAlertMode() {
        if (Utility.getSoundChoice(this) && Utility.getVibrationChoice(this)) {
            Utility.setTheAlertModeChoice(51);
        } else if (!Utility.getSoundChoice(this) && Utility.getVibrationChoice(this)) {
            Utility.setTheAlertModeChoice(34);
        } else if (Utility.getSoundChoice(this) && !Utility.getVibrationChoice(this)) {
            Utility.setTheAlertModeChoice(17);
        } else if (!Utility.getSoundChoice(this) && !Utility.getVibrationChoice(this)) {
            Utility.setTheAlertModeChoice(61);
        }
    }

    /**
     * On API 26 and above, hands the sound meter of the active feature to ForegroundService as the
     * screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            changeSoundMeterInstance();
        }
    }


    /**
     * Request 101 returns from clap calibration and 104 from whistle calibration, as chosen in
     * handleTheAmplitudeScreen. The chosen tile comes back as the quickAccessItem extra, or -1 if
     * absent; a result without extras is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null && data.getExtras() != null) {
                    Log.d("dataLogger", "inside the data ");
                    handleClapsFeatureCallback(data.getIntExtra("quickAccessItem", -1));
                } else {
                    Log.d("dataLogger", "outside the data " + (data == null));
                }
                break;
            case 104:
                if (data != null && data.getExtras() != null) {
                    Log.d("dataLogger", "inside the whistle ");
                    handleWhistleFeatureCallback(data.getIntExtra("quickAccessItem", -1));
                } else {
                    Log.d("dataLogger", "outside the whistle ");
                }
                break;
        }
    }

    /**
     * A stored amplitude outside 1 to 9 means calibration produced no usable value, so all tiles
     * go off: 0 goes there, while 5 proceeds. On success it starts the service, allows ads without
     * changing the banner, shows the try-it dialog and resumes the tapped tile through
     * whichClicked. That handleClapToFind call now passes the amplitude check.
     */
    private void handleClapsFeatureCallback(int option) {
        if (Utility.getMaxAmplitude() > 9 || Utility.getMaxAmplitude() <= 0) {
            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
        } else {
            startServiceAtFirstCall(option);
            showEnableDisableButton(true, false);
            initTryUsingDialog(getString(R.string.tryapp_text), true);
            handleTheActivityResultCallback();
        }
    }

    /**
     * Whistle counterpart of the method above; it reads the WTF amplitude with the same 1 to 9
     * range.
     */
    private void handleWhistleFeatureCallback(int option) {
        if (Utility.getMaxAmplitudeWTF() > 9 || Utility.getMaxAmplitudeWTF() <= 0) {
            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
        } else {
            startServiceAtFirstCall(option);
            showEnableDisableButton(true, false);
            initTryUsingDialog(getString(R.string.tryapp_whistle_text), false);
            handleTheActivityResultCallback();
        }
    }

    /**
     * Resumes the flow for the tile stored in whichClicked, treating 0 and 1 as clap features and
     * 2 and 3 as whistle features. Any other value does nothing.
     */
    private void handleTheActivityResultCallback() {
        switch (whichClicked) {
            case 0:
                handleClapToFind(WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation(), true, false);
                break;
            case 1:
                handleClapToFind(WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation(), true, false);
                break;
            case 2:
                handleClapToFind(WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation(), false, true);
                break;
            case 3:
                handleClapToFind(WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation(), false, true);
                break;
        }
    }

    /**
     * Back finishes the activity directly. The home branch pauses the clap sound meter and
     * consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (SoundMeter.getInstance(this) != null) {
                Log.d("HomeLogger", "inside the home");
                SoundMeter.getInstance(this).pauseSong();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases audio focus, dismisses alertDialog and pauses the clap sound meter. Billing is
     * unbound only when it connected, since only onServiceConnected sets mService.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mService != null) {
            unbindService(mInAppServiceConn);
        }
        if (SoundMeter.getInstance(this) != null) {
            Log.d("HomeLogger", "inside the statrt");
            SoundMeter.getInstance(this).pauseSong();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);

    }

    /**
     * Builds a new contact dialog on each call; it is not cancelable and is 80 percent of the
     * screen width. Both buttons clear the contact bit, so onResume stops offering the dialog; the
     * contact button also opens the contact action and sets contactClicked.
     */
    public void showContactUsDialog() {
        Utility.setLocaleConfig(this);
        contactUsDialog = new Dialog(MainActivity.this);
        ContactUsLayoutBinding contactUsLayoutBinding = ContactUsLayoutBinding.inflate(getLayoutInflater());
        contactUsDialog.setCancelable(false);
        contactUsDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.colorTransparent));
        contactUsDialog.setContentView(contactUsLayoutBinding.getRoot());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(contactUsDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        contactUsDialog.getWindow().setAttributes(layoutParams);

        contactUsLayoutBinding.btnContact.setOnClickListener(view -> {
            contactUsDialog.cancel();
            Utility.contactUs(MainActivity.this);
            Utility.contactClicked = true;
            Utility.setContactInfoDialogBit(false);
        });

        contactUsLayoutBinding.btnOk.setOnClickListener(view -> {
            contactUsDialog.cancel();
            Utility.setContactInfoDialogBit(false);
        });

        contactUsDialog.show();


    }

    private void stopCMServiceAndUpdateButton() {
        Utility.isServiceStops = true;
        Utility.isStoppedonringerMode = false;
        Utility.killJobService(this);
    }

    /**
     * Every branch of the open path calls openNavDrawer.
     */
    private void doNavigationAnimation() {
        if (isDrawerClosed) {

            if (!isRemoveAdsActive) {
                if (isConsentProvided) {
                    if (adModel != null) {
                        openNavDrawer();
                    } else {
                        openNavDrawer();
                    }
                } else {
                    openNavDrawer();
                }
            } else {
                openNavDrawer();
            }

        } else {
            // Close path: hide the drawer list and the shadow, restore the full-size content
            // layout and slide the content back to zero offset along X, with the status bar set
            // back to white.
            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            binding.recyclerView.setVisibility(View.GONE);
            binding.shadowView.setVisibility(View.GONE);
            setMainScreenParams(true);
            isDrawerClosed = true;
            setAnimation(binding.clAnimatedViewScroll, null, true, 200, 0);
            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        }
    }

    /**
     * Slides the content right by 70 percent of screen width over 200 ms, for example 756 px on a
     * 1080 px screen. The shrink and shadow are applied after the same 200 ms through a Handler on
     * the calling thread's looper, the main thread here, so the resize lands when the slide ends.
     */
    private void openNavDrawer() {
        int width = getScreenWidth();
        int animValue = (width * 70) / 100;
        new Handler().postDelayed(() -> setMainScreenParams(false), 200);
        isDrawerClosed = false;
        binding.recyclerView.setVisibility(View.VISIBLE);
        setAnimation(binding.clAnimatedViewScroll, null, true, 200, animValue);
        getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.nav_drawer_background));
    }

    private void adMobInitAds() {
        if (adModel != null) {
            adModel.initAds();
        }
    }

    /**
     * true restores full-size content without padding and hides the shadow; false shrinks the
     * content and shows the shadow beside it.
     */
    private void setMainScreenParams(boolean resetParams) {
        if (resetParams) {
            binding.clAnimatedViewScroll.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            binding.shadowView.setVisibility(View.GONE);
            binding.clAnimatedViewScroll.setPadding(0, 0, 0, 0);
        } else {
            setMainParentParams();
            setShadowParams();
        }
    }

    /**
     * The shadow is 30 percent of screen width by 75 percent of screen height, pinned to the
     * content's top, end and bottom; on a 1080 by 2400 px screen that is 324 by 1800 px.
     */
    private void setShadowParams() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) (getScreenWidth() * 0.30), (int) (getScreenHeight() * 0.75));
        layoutParams.topToTop = Objects.requireNonNull(binding.clAnimatedViewScroll).getId();
        layoutParams.endToEnd = binding.clAnimatedViewScroll.getId();
        layoutParams.bottomToBottom = binding.clAnimatedViewScroll.getId();
        Objects.requireNonNull(binding.shadowView).setLayoutParams(layoutParams);
        binding.shadowView.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks the content to 80 percent of screen height and centers it by constraining top and
     * bottom to the parent. The 10 px padding is in raw pixels, not dp; a 2400 px tall screen
     * gives 1920 px.
     */
    private void setMainParentParams() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (getScreenHeight() * 0.80));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        Objects.requireNonNull(binding.clAnimatedViewScroll).setPadding(10, 10, 10, 10);
        binding.clAnimatedViewScroll.setLayoutParams(params);

    }

    /**
     * Sizes the drawer list to 90 percent of screen height, centered vertically the same way.
     */
    private void setParam() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (getScreenHeight() * 0.9));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.recyclerView.setLayoutParams(params);
    }

    /**
     * Animates view when it is non-null, otherwise relativeLayout. alongX true moves along X,
     * false along Y. position is the absolute translation target in pixels.
     */
    private void setAnimation(View view, RelativeLayout relativeLayout, boolean alongX, int duration, int position) {
        if (view != null) {
            if (alongX) {
                // With a single value, ofFloat animates from the view's current translation to
                // position, so passing 0 slides the view back from wherever it is.
                ObjectAnimator
                        .ofFloat(view, "translationX", position)
                        .setDuration(duration)
                        .start();
            } else {
                ObjectAnimator
                        .ofFloat(view, "translationY", position)
                        .setDuration(duration)
                        .start();
            }
        } else {
            if (alongX) {
                ObjectAnimator
                        .ofFloat(relativeLayout, "translationX", position)
                        .setDuration(duration)
                        .start();
            } else {
                ObjectAnimator
                        .ofFloat(relativeLayout, "translationY", position)
                        .setDuration(duration)
                        .start();
            }
        }

    }


    /**
     * Both size helpers read the default display's metrics, in pixels, on each call.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Share opens the chooser. The menu rebuilds the banner when consent is known, asks for
     * consent again while ads are on, and then toggles the drawer. Exceptions from the ad and
     * consent steps are caught, so the drawer still moves.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clickToShare) {
            share();
        } else if (id == R.id.menu) {
            try {
                if (!isRemoveAdsActive) {
                    if (isConsentProvided) {
                        setupAdView();
                    }
                }

                if (!isRemoveAdsActive) {
                    askForConsent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            doNavigationAnimation();
        }

    }

    /**
     * Annotated for API 35. It opens the full-screen intent settings screen when that permission
     * is off; otherwise it only logs.
     */
    @RequiresApi(api = Build.VERSION_CODES.VANILLA_ICE_CREAM)
    private void checkFullScreenIntentPermission() {
        boolean isPermissionEnable = FullScreenIntentPermissionUtility.isPermissionEnabled(((NotificationManager) getSystemService(NOTIFICATION_SERVICE)));
        if (isPermissionEnable) {
            Log.d("fullScreenIntentPermissionLogger", "permission for the full screen is granted");
        } else {
            Log.d("fullScreenIntentPermissionLogger", "permission for the full screen is not  granted");
            startActivity(FullScreenIntentPermissionUtility.launchFullScreenIntentPermissionIntent(this));
        }
    }

    /**
     * Same closing steps as doNavigationAnimation plus a reset of the Y translation; the status
     * bar turns white first.
     */
    void slideNavigationRight() {
        getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        binding.recyclerView.setVisibility(View.GONE);
        binding.shadowView.setVisibility(View.GONE);
        setMainScreenParams(true);
        isDrawerClosed = true;
        setAnimation(binding.clAnimatedViewScroll, null, true, 200, 0);
        setAnimation(binding.clAnimatedViewScroll, null, false, 200, 0);
    }

    // Listeners ..........

    @Override
    public void isBillingClientReady(boolean isReady) {
        // A ready client immediately queries owned purchases and the product list; the results
        // arrive in purchaseResponse and skuListResponse. Until then isBillingSetup stays false
        // and buyClick does nothing.
        if (isReady) {
            isBillingSetup = true;
            mBillingManager.getQueryPurchase(this);
            mBillingManager.getAllProduct(this);
        } else {
            isBillingSetup = false;
        }

    }

    /**
     * Any billing error marks billing as not ready, so buy taps do nothing until a ready callback
     * arrives.
     */
    @Override
    public void BillingError(String error) {
        Log.e(TAG, error);
        isBillingSetup = false;
    }

    @Override
    public void skuListResponse(List<ProductDetails> skuDetails) {
        mSkuDetailsList = skuDetails;
    }

    @Override
    public void purchaseResponse(List<Purchase> purchaseList) {
        mBillingManager.setPurchaseData(purchaseList);
    }

    @Override
    public void purchaseError(String error) {
        AppLogger.e(TAG, " Purchase Error" + error);
    }

    /**
     * The positive button of the Utility permission dialog leads to this app's details screen in
     * system settings.
     */
    @Override
    public void onPositiveBtnPressed() {
        gotoSettings();
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant permissions
     * that can no longer be requested from here.
     */
    private void gotoSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Listeners
     *
     * @param which position
     */

    @Override
    public void onNavDrawerItemClickHandler(int which) {

        // Utility.isClicked blocks a second drawer tap while one is being handled. Items that
        // finish here clear it again; cases 1, 5 and 6 leave it set after starting their screen.
        // Positions follow navDrawerTitle: both purchase items call buyClick and differ only in
        // fromRemoveAds, and the store page opens only when the internet is on.
        if (Utility.isClicked) return;
        Utility.isClicked = true;
        switch (which) {
            case 0:
                doHomeOperation();
                break;
            case 1:
                navigate(SettingActivity.class);
                break;
            case 2:
                Utility.fromRemoveAds = true;
                buyClick();
                Utility.isClicked = false;
                break;
            case 3:
                Utility.fromRemoveAds = false;
                buyClick();
                Utility.isClicked = false;
                break;
            case 4:
                if (Utility.isInternetOn(this)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio&hl=en_IN"));
                    startActivity(browserIntent);
                }
                Utility.isClicked = false;
                break;
            case 5:
                navigate(FAQActivity.class);
                break;
            case 6:
                navigate(ChooseLanguageActivity.class);
                break;
            case 7:
                Utility.contactUs(this);
                Utility.isClicked = false;
                break;
            default:
                Utility.isClicked = false;
                break;
        }
    }

    /**
     * With ads on, consent given and an interstitial model present, the target screen starts from
     * the ad's completion callback; in every other case it starts at once.
     */
    private void navigate(Class<?> clazz) {
        if (!isRemoveAdsActive) {
            if (isConsentProvided) {
                if (adModel != null) {
                    if (adModel != null) {
                        adModel.showAdsWithCallback(this, new AdModel.InterstitialADResponseManager() {
                            @Override
                            public void doOperation() {
                                startActivity(new Intent(MainActivity.this, clazz));
                            }
                        });
                    } else {
                        startActivity(new Intent(MainActivity.this, clazz));
                    }
                    return;
                }
            }
        }
        startActivity(new Intent(MainActivity.this, clazz));
    }

    /**
     * Closes the drawer and clears the drawer tap guard.
     */
    private void doHomeOperation() {
        slideNavigationRight();
        Utility.isClicked = false;
        Log.e(TAG, "onNavDrawerItemClickHandler: " + isRemoveAdsActive + isConsentProvided);
        if (!isRemoveAdsActive) {
            if (isConsentProvided) {
                Utility.setLocaleConfig(this);
            }
        }
        Utility.isClicked = false;
    }

    /**
     * Stores the tapped tile in whichClicked before handleClapToFind, because the permission and
     * calibration callbacks read it later. It then writes the alert choices for that tile.
     */
    @Override
    public void mainItemClick(int option) {
        if (option == WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation()) {
            whichClicked = WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation();
            handleClapToFind(WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation(), true, false);
            updateTheSettingAccordingToFeature(true, false);
        } else if (option == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation()) {
            whichClicked = WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation();
            handleClapToFind(WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation(), true, false);
            updateTheSettingAccordingToFeature(false, true);
        } else if (option == WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation()) {
            whichClicked = WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation();
            handleClapToFind(WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation(), false, true);
            updateTheSettingAccordingToFeature(true, true);
        } else if (option == WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation()) {
            whichClicked = WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation();
            handleClapToFind(WhichOptionIsSelected.WHISTLE_TO_LIGHT.getAbbreviation(), false, true);
            updateTheSettingAccordingToFeature(false, true);
        }
    }

    /**
     * Flash is set on for every tile, while sound and vibration both follow soundOption. For
     * example, clap-to-light passes false and leaves only flash on, while whistle-to-find turns
     * all three on.
     */
    private void updateTheSettingAccordingToFeature(Boolean soundOption, Boolean flashOption) {
        Utility.setSoundChoice(this, soundOption);
        Utility.setFlashChoice(true);
        Utility.setVibrationChoice(this, soundOption);
    }


    /**
     * Decides what a tile tap does, in order. It requests permissions when any is missing, and
     * sends the user to calibration when the tile's kind has no amplitude in 1 to 9. It switches
     * features when a different one is running. Otherwise it stops the running service after
     * confirmation, or starts it once the full-screen intent permission is on. For example, with
     * clap-to-find running and whistle calibrated, tapping whistle-to-find switches without
     * restarting the service.
     */
    private void handleClapToFind(int option, boolean isClapFeature, boolean isWhistleFeature) {

        if (checkForRequiredPermission()) {
            Log.d("handleEnableFlowLogger", "inside the first case");
            askForPermissions();
        } else {
            //check if senstivity is not defined for CTF
            if (isClapFeature && (Utility.getMaxAmplitude() > 9 || Utility.getMaxAmplitude() <= 0)) {
                Log.d("handleEnableFlowLogger", "inside the second case");
                handleTheAmplitudeScreen(option, isClapFeature);
            } else if (isWhistleFeature && (Utility.getMaxAmplitudeWTF() > 9 || Utility.getMaxAmplitudeWTF() <= 0)) {
                Log.d("handleEnableFlowLogger", "inside the third case");
                // Whistle calibration passes isClapFeature false, so it is launched with request code
                // 104.
                handleTheAmplitudeScreen(option, isClapFeature);
            } else {
                Log.d("handleEnableFlowLogger", "inside the fourth case");
                // A switch needs a real option that differs from the stored active feature while
                // the service runs. handleFeatureSwitch changes only the active feature and the
                // tiles; the running service is kept.
                if (option != WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation() && option != Utility.getWhichFeatureIsActive() && Utility.getIsClapToFindServiceRunning()) {
                    if (!isRemoveAdsActive && isConsentProvided && adModel != null) {
                        Log.d("handleEnableFlowLogger", "inside the sixth case");
                        if (adModel != null) {
                            adModel.showAdsWithCallback(this, new AdModel.InterstitialADResponseManager() {
                                @Override
                                public void doOperation() {
                                    Utility.setLocaleConfig(MainActivity.this);
                                    handleFeatureSwitch(option);
                                    cancelNotificationIfCan();
                                }
                            });
                        } else {
                            Log.d("handleEnableFlowLogger", "inside the seven case");
                            Utility.setLocaleConfig(this);
                            handleFeatureSwitch(option);
                            cancelNotificationIfCan();
                        }
                    } else {
                        Log.d("handleEnableFlowLogger", "inside the fifth case");
                        cancelNotificationIfCan();
                        handleFeatureSwitch(option);
                    }
                } else {
                    Log.d("handleEnableFlowLogger", "inside the eight case");
                    if (Utility.getIsClapToFindServiceRunning()) {
                        Log.d("handleEnableFlowLogger", "inside the nine case");
                        handleServiceDisableFlow(option);
                    } else {
                        Log.d("handleEnableFlowLogger", "inside the tenth case");
                        // Without the full-screen intent permission the service is not started:
                        // the tiles are reset and the user is offered the settings screen.
                        if (!FullScreenIntentPermissionUtility.isPermissionEnabled(notificationManager)) {
                            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
                            showFullScreenIntentPermissionDialog();
                            return;
                        }
                        handleServiceEnableFlow(option);
                    }
                }
            }
        }
    }

    /**
     * Reuses the permission layout: OK opens the full-screen intent settings screen, and cancel
     * just closes. The dialog is sized to 80 percent of screen width after it is shown.
     */
    private void showFullScreenIntentPermissionDialog() {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(getLayoutInflater());
        binding.permissionMsg.setText(getString(R.string.full_screen_intent_permission));
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        dialog.setView(binding.getRoot());
        dialog.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(layoutParams);
        binding.cancelButton.setOnClickListener(view -> {
            alertDialog.cancel();
        });
        binding.okButton.setOnClickListener(view -> {
            startActivity(FullScreenIntentPermissionUtility.launchFullScreenIntentPermissionIntent(this));
            alertDialog.cancel();
        });
    }

    /**
     * Cancels both pause-detection notifications. Cancelling an id that is not showing has no
     * effect, so this is called freely after switches and stops.
     */
    void cancelNotificationIfCan() {
        try {
            Log.d("notificationLogger", "inside the try block");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION);
            notificationManager.cancel(Utility.KEY_NOTIFICATION_PAUSE_DETECTION_WTF);
            Log.d("notificationLogger", "inside the try block success");
        } catch (Exception e) {
            Log.d("notificationLogger", "inside the catch block");
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a needed permission is missing: RECORD_AUDIO or POST_NOTIFICATIONS on API
     * 33 and above, and RECORD_AUDIO alone below that.
     */
    private boolean checkForRequiredPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return !Utility.checkHasPermission(this, Manifest.permission.RECORD_AUDIO) || !Utility.checkHasPermission(this, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            return !Utility.checkHasPermission(this, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Stores the option. For the light tiles, those matching neither find option, it turns
     * vibration and sound off before marking the tile on. On API 26 and above the service
     * notification title is refreshed for the new feature.
     */
    private void handleFeatureSwitch(int option) {
        Utility.setWhichFeatureIsActive(option);
        if (option == WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation()) {
            handleEnableFlow(option);

        } else if (option == WhichOptionIsSelected.WHISTLE_TO_FIND.getAbbreviation()) {
            handleEnableFlow(option);
        } else {

            Utility.setVibrationChoice(this, false);
            Utility.setSoundChoice(this, false);
            handleEnableFlow(option);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundService.changeNotificationName(this);
        }
    }

    /**
     * Opens calibration for the tile. Request code 101 or 104 routes the result to the clap or
     * whistle handler in onActivityResult. All tiles are shown off right away, since nothing runs
     * until calibration succeeds.
     */
    private void handleTheAmplitudeScreen(int option, boolean isClapFeature) {
        Intent intent = new Intent(this, ClapToStartActivity.class);
        intent.putExtra("whichFeature", option);
        if (isClapFeature) {
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, 104);
        }
        updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
    }

    /**
     * Runs only on API 26 and above; below that, a tap on the running tile changes nothing. After
     * confirmation it stops ForegroundService, clears the running, started and active-feature
     * state, and turns all tiles off. Errors from cancelling notifications or pausing the sound
     * meter are printed after that state is already saved. Cancel instead re-marks the tile on.
     */
    private void handleServiceDisableFlow(int option) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // update the adapter according to whether pass or close
            showDialogForDisable(() -> {
                Utility.setLocaleConfig(this);
                stopService(new Intent(this, ForegroundService.class));
                Utility.setIsClapToFindServiceRunning(false);
                Utility.setServiceStarted(false);
                Utility.setWhichFeatureIsActive(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
                updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
                try {
                    cancelNotificationIfCan();
                    ForegroundService.soundMeterInstance.pauseSong();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }, option);
        }
    }

    /**
     * Marks the feature active and running without starting a service; it is used when switching
     * while a service already runs.
     */
    private void handleEnableFlow(int option) {
        Utility.setWhichFeatureIsActive(option);
        updateTheArray(option);
        Utility.setIsClapToFindServiceRunning(true);
    }

    /**
     * Clap features use SoundMeter; any other active value, including none, uses SoundMeterWTF.
     */
    private void changeSoundMeterInstance() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation() || Utility.getWhichFeatureIsActive() == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation()) {
                ForegroundService.changeSoundMeterInstance(SoundMeter.getInstance(this));
            } else {
                ForegroundService.changeSoundMeterInstance(SoundMeterWTF.getInstance(this));
            }
        }
    }

    /**
     * When ads are on, consent is given and the interstitial model exists, enableFlow runs from
     * the ad's completion callback; otherwise it runs at once.
     */
    private void handleServiceEnableFlow(int option) {

        if (!isRemoveAdsActive) {
            if (isConsentProvided) {
                if (adModel != null) {
                    if (adModel != null) {
                        adModel.showAdsWithCallback(this, new AdModel.InterstitialADResponseManager() {
                            @Override
                            public void doOperation() {
                                Utility.setLocaleConfig(MainActivity.this);
                                enableFlow(option);
                            }
                        });
                    } else {
                        Utility.setLocaleConfig(this);
                        enableFlow(option);
                    }
                } else {
                    enableFlow(option);
                }
            } else {
                enableFlow(option);
            }
        } else {
            enableFlow(option);
        }

    }

    /**
     * Stores the active feature, starts the service, shows the tile on and sets the running flag;
     * on API 26 and above it then updates the notification title.
     */
    void enableFlow(int option) {
        Utility.setWhichFeatureIsActive(option);
        Utility.startService(this);
        updateTheArray(option);
        Utility.setIsClapToFindServiceRunning(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundService.changeNotificationName(this);
        }
    }

    /**
     * Turns on exactly the tile whose index equals option and turns off the rest, so any value
     * outside 0 to 3 turns all four off. Option 1 shows tile 1 on and tiles 0, 2 and 3 off. The
     * whole grid is then redrawn.
     */
    private void updateTheArray(int option) {

        for (int a = 0; a < quickAccessItems.size(); a++) {
            if (a == option) {
                quickAccessItems.get(a).setAnsVisible(true);
                quickAccessItems.get(a).setIsOnOrOff(getString(R.string.on));
            } else {
                quickAccessItems.get(a).setAnsVisible(false);
                quickAccessItems.get(a).setIsOnOrOff(getString(R.string.off));
            }
        }
        //update recyclerview
        Objects.requireNonNull(binding.quickAccessRecyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Confirmation for stopping a detection tile, or, with option 103, for the battery alert
     * switch. OK runs the callback and then closes. Cancel closes and restores the previous look:
     * the tile for option is shown on again, or for 103 the battery switch held in item is checked
     * and enabled and its preference turned back on.
     */
    private void showDialogForDisable(HandleDisableClick clear, int option) {
        Utility.setLocaleConfig(this);
        DialogConfirmationBinding binding = DialogConfirmationBinding.inflate(getLayoutInflater());
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        dialog.setView(binding.getRoot());
        dialog.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(layoutParams);
        binding.cancelButton.setOnClickListener(view -> {
            alertDialog.cancel();
            Utility.setLocaleConfig(this);
            if (option != 103) {
                updateTheArray(option);
            } else {
                item.binding.switchButton.setChecked(true);
                item.binding.switchButton.setEnabled(true);
                item.binding.switchButtonOnOffTextView.setText(getString(R.string.on));
                Utility.toggleBatteryAlert(true);
            }

        });
        binding.okButton.setOnClickListener(view -> {
            clear.handleOnDisableEvent();
            alertDialog.cancel();
        });
    }

    /**
     * Confirmation for a security row; isDialogShow stays true while it is open. Cancel puts the
     * row back on at the holder's current adapter position and redraws the list. OK runs the stop
     * callback.
     */
    private void showDialogForDisable(SecurityItemAdapter.MyViewHolder item, HandleDisableClick clear) {
        Utility.setLocaleConfig(this);
        DialogConfirmationBinding binding = DialogConfirmationBinding.inflate(getLayoutInflater());
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        dialog.setView(binding.getRoot());
        dialog.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        isDialogShow = true;
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(layoutParams);
        binding.cancelButton.setOnClickListener(view -> {
            Log.d("dialogLogger", "cancel clicked " + securityItems.size() + " holder position " + item.getBindingAdapterPosition());
            item.binding.switchButtonOnOffTextView.setText(getString(R.string.on));
            item.binding.switchButton.setChecked(true);
            securityItems.get(item.getBindingAdapterPosition()).setToggle(true);
            securityItems.get(item.getBindingAdapterPosition()).setOnOff(getString(R.string.on));
            isDialogShow = false;
            sAdapter.notifyDataSetChanged();
            alertDialog.cancel();
        });
        binding.okButton.setOnClickListener(view -> {
            clear.handleOnDisableEvent();
            isDialogShow = false;
            alertDialog.cancel();
        });
    }


    /**
     * On API 33 and above the message comes from the caller; older releases always show the
     * record-audio text. Cancel turns all tiles off. OK calls onOkButtonClick and then onSetting,
     * so each caller puts its action in whichever one it fills.
     */
    private void showDialogForPermission(HandleDialogCallbacks callbacks, String msg) {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(getLayoutInflater());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.permissionMsg.setText(msg);
        } else {
            binding.permissionMsg.setText(R.string.please_grant_record_audio);
        }

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        dialog.setView(binding.getRoot());
        dialog.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(layoutParams);
        binding.cancelButton.setOnClickListener(view -> {
            alertDialog.cancel();
            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
        });
        binding.okButton.setOnClickListener(view -> {
            callbacks.onOkButtonClick();
            callbacks.onSetting();
            alertDialog.cancel();
        });
    }

    /**
     * On API 33 and above the user is always sent to settings. Below that, OK asks again if the
     * system would still show a rationale; otherwise onSetting opens the settings screen.
     */
    private void checkForPermissionRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showDialogForPermission(new HandleDialogCallbacks() {
                @Override
                public void onSetting() {

                }

                @Override
                public void onOkButtonClick() {
                    gotoSettings();
                }
            }, getString(R.string.please_grant_record_audio_new));
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onSetting() {

                    }

                    @Override
                    public void onOkButtonClick() {
                        askForPermissions();
                    }
                }, getString(R.string.please_grant_record_audio_new));
            } else {
                showDialogForPermission(new HandleDialogCallbacks() {
                    @Override
                    public void onSetting() {

                        gotoSettings();
                    }

                    @Override
                    public void onOkButtonClick() {

                    }
                }, getString(R.string.please_grant_record_audio_new));
            }

        }
    }


    /**
     * Registered at construction, before the activity starts. When every permission is granted,
     * the flow resumes for whichClicked, treating clap tiles as clap and anything else as whistle;
     * otherwise the tiles go off and the rationale dialog follows. The request flag is cleared
     * only after either branch, so the re-entered handleClapToFind cannot launch a second request
     * during this callback.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (checkIsPermissionsGranted(result)) {
            if (!(whichClicked == WhichOptionIsSelected.CLAP_TO_FIND.getAbbreviation() || whichClicked == WhichOptionIsSelected.CLAP_TO_LIGHT.getAbbreviation())) {
                handleClapToFind(whichClicked, false, true);
            } else {
                handleClapToFind(whichClicked, true, false);
            }
        } else {
            updateTheArray(WhichOptionIsSelected.NOT_ANY_OPTION.getAbbreviation());
            checkForPermissionRationale();
        }
        resetPermissionFlag();

    });

    private void resetPermissionFlag() {
        isPermissionRequested = false;
    }

    /**
     * Returns false as soon as any entry is denied; an empty map, as from a cancelled request,
     * yields true.
     */
    private boolean checkIsPermissionsGranted(Map<String, Boolean> result) {
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    private void askForPermissions() {
        Log.e(TAG, "askForPermissions: Checking how many times called " );
        if (!isPermissionRequested) {
            isPermissionRequested = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(pArrayAndroid13);
            } else {
                requestPermissionLauncher.launch(pArrayAndroid12);
            }
        }
    }

    /**
     * Adapter position of the row saved by checkPermissionAndStartService.
     * verifyFeatureAndStartService reads the feature from securityItems at this index, including
     * when onResume calls it later.
     */
    int position;

    /**
     * Stop request for a security row. After confirmation, the adapter marks the row stopped, the
     * feature's preference is turned off and its service stopped. An interstitial follows when ads
     * are allowed; its callback only resets the locale.
     */
    @Override
    public void onStopClick(FeatureEnum feature, SecurityItemAdapter.MyViewHolder item) {
        showDialogForDisable(item, () -> {
            sAdapter.stopService(item);

            switch (feature) {

                case ANTI_THEFT:
                    Utility.setPocketModeEnabled(false);
                    stopService(new Intent(this, PocketModeService.class));
                    break;
                case APP_BLOCK:
                    Utility.toggleAppBlock(false);
                    stopService(new Intent(this, AppBlockService.class));
                    break;
                case BATTERY_ALERT:
                    Utility.toggleBatteryAlert(false);
                    stopService(new Intent(this, BatteryAlertService.class));

                    break;
            }

            if (!isRemoveAdsActive) {
                if (isConsentProvided) {
                    if (adModel != null) {
                        adModel.showAdsWithCallback(this, new AdModel.InterstitialADResponseManager() {
                            @Override
                            public void doOperation() {
                                Utility.setLocaleConfig(MainActivity.this);
                                Log.d("logger", "onStopClick");
                            }
                        });
                    } else {
                        Utility.setLocaleConfig(this);
                    }
                } else {
                    Utility.setLocaleConfig(this);
                }
            } else {
                Utility.setLocaleConfig(this);
            }

        });
    }

    /**
     * Saves the holder, model and position for later use by onResume. If a needed permission is
     * missing, the manager's dialog lists what the row needs and the start waits for onResume;
     * otherwise the feature starts now.
     */
    @Override
    public void checkPermissionAndStartService(SecurityItemAdapter.MyViewHolder item, SecurityItemModel itemModel) {
        Log.d("calllllllllller", " item " + item.getBindingAdapterPosition());
        this.item = item;
        this.itemModel = itemModel;
        position = item.getBindingAdapterPosition();
        boolean isNotificationPermissionAvailable = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        boolean isOverlayPermissionAvailable = Settings.canDrawOverlays(this);
        boolean isUsageStatsPermissionAvailable = blockerPermissionManager.usagePermissionGranted();
        // The row is shown stopped first, so it stays off while permissions are pending or if
        // starting the service throws.
        sAdapter.stopService(item);

        if ((!isOverlayPermissionAvailable && itemModel.isOverlayPermissionNeeded()) || (!isUsageStatsPermissionAvailable && itemModel.isUsageStatsPermissionNeeded()) || (!isNotificationPermissionAvailable && itemModel.isNotificationPermissionNeeded())) {
            blockerPermissionManager.showCustomDialog(itemModel, itemModel.isOverlayPermissionNeeded(), itemModel.isNotificationPermissionNeeded(), itemModel.isUsageStatsPermissionNeeded());
            isPermissionDialogForSecurityItems = true;
            return;
        }

        isPermissionDialogForSecurityItems = false;

        Log.d("infoCalledLogger", "inside the override method Logger");

        verifyFeatureAndStartService(item);
    }


    /**
     * Chooses the feature by the saved position, not by the holder passed in, and starts its
     * service through setServiceToStartMode; app blocking also clears the blocker bit. Exceptions,
     * such as an out-of-range position, are printed.
     */
    private void verifyFeatureAndStartService(SecurityItemAdapter.MyViewHolder item) {
        Log.d("callllllrt", "inside the app lock");

        try {
            switch (securityItems.get(position).getFeature()) {
                case ANTI_THEFT:
                    checkPhoneStatePermissionAndStartService(item);
                    break;
                case APP_BLOCK:
                    setServiceToStartMode(AppBlockService.class, item);
                    Utility.toggleAppBlock(true);
                    checkNotification(FeatureEnum.APP_BLOCK);
                    Utility.setBlockerBit(false);
                    break;
                case BATTERY_ALERT:
                    setServiceToStartMode(BatteryAlertService.class, item);
                    Utility.toggleBatteryAlert(true);
                    checkNotification(FeatureEnum.BATTERY_ALERT);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 31, pocket mode starts without asking for READ_PHONE_STATE. On 31 and above the
     * permission is requested first when missing, with the holder kept in pocketModeViewHolder for
     * the launcher callback.
     */
    private void checkPhoneStatePermissionAndStartService(SecurityItemAdapter.MyViewHolder item) {
        Log.d("read_phone_state_logger", "build version " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Utility.setPocketModeEnabled(true);
            setServiceToStartMode(PocketModeService.class, item);
            checkNotification(FeatureEnum.ANTI_THEFT);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                pocketModeViewHolder = item;
                readPhoneStatePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
            } else {
                Utility.setPocketModeEnabled(true);
                setServiceToStartMode(PocketModeService.class, item);
                checkNotification(FeatureEnum.ANTI_THEFT);
            }
        }

    }

    /**
     * Asks the feature's service to refresh its own notification; failures are printed and
     * ignored.
     */
    private void checkNotification(FeatureEnum feature) {
        try {
            switch (feature) {
                case ANTI_THEFT:
                    PocketModeService.changePocketMode(this);
                    break;
                case APP_BLOCK:
                    AppBlockService.updateNotification(this);
                    break;
                case BATTERY_ALERT:
                    BatteryAlertService.changeBatteryAlert(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last security row holder handed in. checkPermissionOverlay, the battery cancel path of
     * showDialogForDisable and the onResume restart all use it.
     */
    private SecurityItemAdapter.MyViewHolder item;

    /**
     * Only when battery alerts are disabled in preferences, asks for confirmation with option 103.
     * OK sets the row text off, clears the preference and stops BatteryAlertService.
     */
    private void toggleBatteryAlert(SecurityItemAdapter.MyViewHolder item) {
        this.item = item;
        if (!Utility.isBatteryAlertEnable()) {
            showDialogForDisable(() -> {
                item.binding.switchButtonOnOffTextView.setText(getString(R.string.off));
                Utility.toggleBatteryAlert(false);
                stopService(new Intent(this, BatteryAlertService.class));
            }, 103);
        }
    }


    /**
     * Below API 26 it returns without starting anything or marking the row. Otherwise the service
     * is started in the foreground and the adapter marks the row running; exceptions from either
     * step are printed.
     */
    private <T> void setServiceToStartMode(Class<T> clazz, SecurityItemAdapter.MyViewHolder item) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
            startForegroundService(new Intent(this, clazz));
            sAdapter.startService(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Passed to BlockerPermissionManager in initialize for the notification permission; a denial
     * with no rationale left opens the app settings screen.
     */
    private ActivityResultLauncher<String> reqPermissionBatteryAlert = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (!result && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            gotoSettings();
        }
    });


    /**
     * RECORD_AUDIO request made when a sensitivity dialog is opened without that permission; a
     * denial with no rationale left shows a dialog leading to settings.
     */
    private ActivityResultLauncher<String> permission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (!result && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            showPermissionDialog(getString(R.string.please_grant_record_audio));
        }
    });

    /**
     * Opens the screen behind a security row. Only battery alert and app blocker have one; other
     * features do nothing.
     */
    @Override
    public void onNavigate(SecurityItemModel itemModel, int position) {

        switch (itemModel.getFeature()) {
            case BATTERY_ALERT:
                startActivity(new Intent(this, AlertListActivity.class));
                break;

            case APP_BLOCK:
                startActivity(new Intent(this, BlockerActivity.class));
                break;

        }
    }

    /**
     * Reuses the view in toastBinding for a custom toast after setting the localized text.
     */
    @Override
    public void showSensorNotAvailableToast() {
        Utility.setLocaleConfig(this);
        Toast toast = Toast.makeText(this, getString(R.string.not_available), Toast.LENGTH_SHORT);
        toastBinding.text.setText(getString(R.string.not_available));
        toast.setView(toastBinding.getRoot());
        toast.show();
    }

    /**
     * When Utility.isMIUIDialog() is true, a toast points to the pop-up permission; otherwise the
     * pop-up dialog explains it, and its button arrives at onClick().
     */
    @Override
    public void onNotWorkingClick() {
        if (Utility.isMIUIDialog()) {
            showNotWorkingToast();
        } else {
            miuiPopUpDialog.showDialog(getString(R.string.miui_pop_up_permission), getString(R.string.display_pop_up_permission), false, 8);
        }
    }

    private void showNotWorkingToast() {
        Toast toast = Toast.makeText(this, R.string.display_pop_up_permission_check, Toast.LENGTH_SHORT);
        toastBinding.text.setText(R.string.display_pop_up_permission_check);
        toast.setView(toastBinding.getRoot());
        toast.show();
    }

    /**
     * The tile position picks the dialog: 0 and 1 open clap sensitivity, 2 and 3 open whistle
     * sensitivity, and anything else is ignored.
     */
    @Override
    public void onDetectionNotWorkingClick(int position) {
        Log.d("itemNotDetectedLogger", "position " + position);

        switch (position) {

            case 0: //clap to find
                setSensitivity(0);
                break;
            case 1:
                setSensitivity(1);
                break;
            case 2:
                setSenstivityWhistle(2);
                break;
            case 3:
                setSenstivityWhistle(3);
                break;

        }
    }


    /**
     * Without RECORD_AUDIO, the permission is requested and no dialog opens. Otherwise a new
     * dialog is built on each call. The seekbar starts at the stored progress, and its label shows
     * the value as a percent, so 40 becomes 40%. Save stores the progress and the amplitude choice
     * derived by SettingFragment.getSelectedAmp. While the dialog is open, option 0 sets the
     * sound, flash and vibration test flags and isLightOption 0; other options set flash only and
     * isLightOption 1. Every close clears the flags.
     */
    private void setSensitivity(int option) {
        if (!isAudioPermissionThere()) {
            launchPermissionContract();
            return;
        }
        Utility.setLocaleConfig(this);
        senstivityDialog = new Dialog(MainActivity.this);
        senstivityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        senstivityDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.light_white_background));
        senstivityDialog.setContentView(R.layout.sensivitychecklayout);
        SensitivityHandleView sensitivityView = new SensitivityHandleView(this, senstivityDialog);
        sensivityseekbar = senstivityDialog.findViewById(R.id.seekbarSensitivity);
        MaterialTextView headingText = senstivityDialog.findViewById(R.id.headingText);
        headingText.setText(getString(R.string.clap_sensitivity_text));
        MaterialTextView sensDetectDescription = senstivityDialog.findViewById(R.id.sensDetectDescription);
        sensDetectDescription.setText(getString(R.string.Sensivity_sound));
        sensitivityView.refresh();

        sensivityseekbar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                ((TextView) senstivityDialog.findViewById(R.id.sensivitytext)).setText(value + "%");
                return value;
            }
        });
        sensivityseekbar.setProgress(Utility.getProgress());
        sensivityseekbar.setMax(100);
        Button doneBtn = senstivityDialog.findViewById(R.id.buttonSave);
        doneBtn.setOnClickListener(v -> {
            Utility.setProgress(sensivityseekbar.getProgress());
            Utility.setTheAmpChoice(com.lorlavan.claptofind.fragments.navigation.SettingFragment.getSelectedAmp(sensivityseekbar));
            isDialogShown = false;
            senstivityDialog.dismiss();
            setOptionForSenstivity(false, false, false);

        });


        AppCompatImageView ivClose = senstivityDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.setOptionForSenstivity(false, false, false);
                senstivityDialog.cancel();
            }
        });


        senstivityDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d("logggere", "insideLogger");
                setOptionForSenstivity(false, false, false);
            }
            return false;
        });

        senstivityDialog.setCanceledOnTouchOutside(false);
        senstivityDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        isDialogShown = true;
        if (option == 0) {
            Log.d("loggerSenstivity", "inside the first case clap");
            isLightOption = 0;
            setOptionForSenstivity(true, true, true);

        } else {
            Log.d("loggerSenstivity", "inside the second case clap");
            isLightOption = 1;
            setOptionForSenstivity(false, true, false);
        }
        senstivityDialog.show();
    }

    private boolean isAudioPermissionThere() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whistle version of setSensitivity. It reads and stores setProgressWTF and leaves the
     * amplitude choice unchanged. Option 2 enables all three test flags with isLightOptionWhistle
     * 0; any other option enables only flash, with 1.
     */
    private void setSenstivityWhistle(int option) {

        if (!isAudioPermissionThere()) {
            launchPermissionContract();
            return;
        }
        Utility.setLocaleConfig(this);
        senstivityDialog = new Dialog(MainActivity.this);
        senstivityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        senstivityDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.light_white_background));
        senstivityDialog.setContentView(R.layout.sensivitychecklayout);
        SensitivityHandleViewWTF sensitivityView = new SensitivityHandleViewWTF(this, senstivityDialog);
        sensivityseekbar = senstivityDialog.findViewById(R.id.seekbarSensitivity);
        sensitivityView.refresh();
        MaterialTextView headingText = senstivityDialog.findViewById(R.id.headingText);
        headingText.setText(getString(R.string.whistle_senstivity));
        MaterialTextView sensDetectDescription = senstivityDialog.findViewById(R.id.sensDetectDescription);
        sensDetectDescription.setText(getString(R.string.whistle_senstivity_sound));
        sensivityseekbar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {

                ((TextView) senstivityDialog.findViewById(R.id.sensivitytext)).setText(value + "%");
                return value;
            }


        });
        sensivityseekbar.setProgress(Utility.getProgressWTF());
        sensivityseekbar.setMax(100);
        Button doneBtn = senstivityDialog.findViewById(R.id.buttonSave);
        doneBtn.setOnClickListener(v -> {
            Utility.setProgressWTF(sensivityseekbar.getProgress());
            isDialogShown = false;
            senstivityDialog.dismiss();
            setOptionForSenstivity(false, false, false);


        });

        AppCompatImageView ivClose = senstivityDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.setOptionForSenstivity(false, false, false);
                senstivityDialog.dismiss();
            }
        });


        senstivityDialog.setCanceledOnTouchOutside(false);

        senstivityDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setOptionForSenstivity(false, false, false);
            }
            return false;
        });

        isDialogShown = true;
        if (option == 2) {
            Log.d("loggerSenstivity", "inside the first case whistle");
            setOptionForSenstivity(true, true, true);
            isLightOptionWhistle = 0;

        } else {
            Log.d("loggerSenstivity", "inside the second case whistle");
            setOptionForSenstivity(false, true, false);
            isLightOptionWhistle = 1;


        }
        senstivityDialog.show();
    }

    private void launchPermissionContract() {
        permission.launch(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Generic permission explanation: OK opens the app-details settings screen, and cancel closes
     * without further effect.
     */
    private void showPermissionDialog(String msg) {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(getLayoutInflater());
        binding.permissionMsg.setText(msg);
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        dialog.setView(binding.getRoot());
        dialog.setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        final androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(alertDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        alertDialog.getWindow().setAttributes(layoutParams);
        binding.cancelButton.setOnClickListener(view -> {
            alertDialog.cancel();
        });
        binding.okButton.setOnClickListener(view -> {
            openSettings();
            alertDialog.cancel();
        });
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Writes the three test flags together; closing any sensitivity dialog passes all false.
     */
    private void setOptionForSenstivity(boolean isSound, boolean isFlash, boolean isVib) {
        Utility.setSoundForSenstivityEnable(isSound);
        Utility.setFlashForSenstivityEnable(isFlash);
        Utility.setVibrationForSenstivityEnable(isVib);
    }


    @Override
    public void bottomSlideViewChangeState(BottomSlidingView bottomSlidingView, int state) {
    }

    @Override
    public void maxAmpChanged() {
    }

    /**
     * Shown after a successful calibration with the clap or whistle text. Back and outside taps
     * cannot cancel it; its cancel button records the clap or whistle info bit through Utility.
     */
    void initTryUsingDialog(String body, boolean isClap) {
        Utility.setLocaleConfig(this);
        tryDialog = new Dialog(this);
        TryUsingAppBinding tryUsingAppBinding = TryUsingAppBinding.inflate(getLayoutInflater());
        tryDialog.setCancelable(false);
        tryDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.colorTransparent));
        tryDialog.setContentView(tryUsingAppBinding.getRoot());
        tryUsingAppBinding.tryUsingAppText.setText(body);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(tryDialog.getWindow()).getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        tryDialog.getWindow().setAttributes(layoutParams);

        tryUsingAppBinding.btnCancel.setOnClickListener(view -> {
            tryDialog.cancel();
            if (isClap) {
                Utility.setClapInfoDialogBit(true);
            } else {
                Utility.setWhistleInfoDialogBit(true);
            }
        });

        tryDialog.show();
    }

    /**
     * Banner callbacks: a failed load hides the container and a successful one shows it; the rest
     * only log.
     */
    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Log.d("adsLogger", "onAdClicked state");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d("adsLogger", "onAdClosed state");
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.d("adsLogger", "onAdFailedToLoad state " + loadAdError.getMessage() + " " + loadAdError.toString());
            binding.bannerIdAddView.setVisibility(View.GONE);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            Log.d("adsLogger", "onAdImpression state");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.d("adsLogger", "onAdLoaded State");
            binding.bannerIdAddView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.d("adsLogger", "onAdOpened state");
        }

        @Override
        public void onAdSwipeGestureClicked() {
            super.onAdSwipeGestureClicked();
            Log.d("adsLogger", "onAdSwipeGestureClicked state");
        }
    };

    /**
     * mService mirrors the connection state; onDestroy unbinds only while it is non-null.
     */
    ServiceConnection mInAppServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }


    };


    /**
     * The pop-up dialog's button opens the lock-screen permission screen from ShowOnLockScreen; if
     * the device cannot start that intent, the exception is printed.
     */
    @Override
    public void onClick() {

        Intent intent = ShowOnLockScreen.getIntent(MainActivity.this);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
