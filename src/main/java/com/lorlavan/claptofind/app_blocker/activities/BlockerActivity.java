/*
 * Shows the app blocker screen: the installed apps with blocked ones first, a blocked-apps count,
 * search, pull-to-refresh and banner ads. Loading starts half a second after onCreate and runs on
 * a single-thread executor. The app list is copied from the application object, then passed
 * through a callback chain that reads blocked entries, reorders the list, prunes stale block pairs
 * and attaches usage limits, before the UI thread is told. appList, fullAppList, filteredList and
 * blockedInfoArrayList are shared by executor tasks and UI-thread callbacks. The search box
 * filters fullAppList with a 500 ms debounce, and refresh clears the lists and reruns the same
 * chain.
 */
package com.lorlavan.claptofind.app_blocker.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CMSnackbar;
import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.ad_model.AdModel;
import com.lorlavan.claptofind.app_blocker.modals.AppData;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockModal;
import com.lorlavan.claptofind.app_blocker.modals.UsageLimitModal;
import com.lorlavan.claptofind.app_blocker.recyclerView.AppList;
import com.lorlavan.claptofind.app_blocker.utlities.DialogStateListener;
import com.lorlavan.claptofind.app_blocker.utlities.SharedPreferenceSingleTon;
import com.lorlavan.claptofind.app_blocker.utlities.ViewUtils;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.lorlavan.claptofind.databinding.ActivityBlocker2Binding;
import com.lorlavan.claptofind.databinding.CustomToastBinding;
import com.lorlavan.claptofind.databinding.DialogHowToUseAppBlockBinding;
import com.lorlavan.claptofind.databinding.DialogShowXiaomiPermissionBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.util.MIUIPopUpDialog;
import com.util.ShowOnLockScreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Besides being the screen, the activity is the listener the adapter reports blocked counts and
 * row expansion to, and the click listener for the MIUI pop-up dialog. The Filterable filter below
 * reads appList, while the search box path reads fullAppList.
 */
public class BlockerActivity extends AppCompatActivity implements DialogStateListener, AppList.BlockedAppCounter, MIUIPopUpDialog.ClickListener, Filterable, AppList.ExpandedListener {




    /**
     * Search results. The text watcher and inputCheckerRunnable clear and refill it on the
     * executor; updateAppListStatus and the Filter's publishResults also write it.
     */
    ArrayList<Pair<Drawable, AppData>> filteredList;
    /**
     * Filled by appending in fetchBlockedList, so refreshAppList must clear it before each reload.
     */
    ArrayList<CustomBlockInfo> blockedInfoArrayList;
    private AdModel adModel;
    /**
     * The list handed to the adapter at creation. It is filled from the application's app list and
     * reordered in place, with blocked apps moved to the front.
     */
    public ArrayList<Pair<Drawable, AppData>> appList;
    /**
     * One worker thread, so tasks run strictly in submission order; the load chain and the sort in
     * sortAppList depend on that ordering.
     */
    ExecutorService executor;
    private InputMethodManager inputMethodManager;
    /**
     * Set in every onCreate and returned by getActivity, so it refers to the most recently created
     * instance, or null before any.
     */
    private static BlockerActivity blockerActivity;
    private Dialog dialogHowToUse;
    private Toast toast;
    private CustomToastBinding customToastBinding;
    ActivityBlocker2Binding binding;
    AppList appListAdapter;

    /**
     * Set only by refreshAppList and cleared at the end of the load chain, so the first load does
     * not gate system back but a refresh does.
     */
    private Boolean isListFetch=false;
    /**
     * Created in initializeClickListeners while on the main thread, so posted runnables run on the
     * UI thread; used to debounce search.
     */
    private Handler handler;
    private TimerTask task;

    private MIUIPopUpDialog miuiPopUpDialog;
    /**
     * Full copy that search filters and an empty query restores; filled at the end of each load
     * and cleared by refresh.
     */
    public ArrayList<Pair<Drawable, AppData>> fullAppList = new ArrayList<>();
    SharedPreferenceSingleTon sharedPreferenceSingleTon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utility.setLocaleConfig(this);
        super.onCreate(savedInstanceState);
        blockerActivity = this;
        // The toast binding is inflated here so the refresh toast built a few lines below can use
        // it as its view.
        binding = ActivityBlocker2Binding.inflate(getLayoutInflater());
        customToastBinding = CustomToastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets sharedPreferenceSingleTon, which getBlockedArrayList below depends on.
        initializeVariables();
        initializeRecyclerView();
        initializeClickListeners();
        initDialog();
        setUpWindow();
        // Must exist before listTimer's delayed task runs, because that task submits to it.
        executor = Executors.newSingleThreadExecutor();
        toast = Toast.makeText(this,getString(R.string.refresh_msg),Toast.LENGTH_LONG);
        customToastBinding.text.setText(getString(R.string.refresh_msg));
        toast.setView(customToastBinding.getRoot());
        // Starts the load: after 500 ms getDeviceApp is queued, which fills appList and runs
        // performOperations.
        listTimer();
        binding.appBar.tvTitle.setText(R.string.app_blocker);
        binding.appBar.clickToShare.setImageResource(R.drawable.ic_question);
        binding.appBar.clickToShare.setVisibility(View.GONE);
        binding.appBar.ivSearch.setVisibility(View.GONE);
          // appList is still empty here, so only the progress bar is shown; the list, search, back
          // arrow, help icon and count stay hidden.
          handleProgressVisibility();
        // Puts a first count on the label from stored data; refreshBlockList later replaces it
        // with the pruned count.
        getBlockedArrayList();
        adModel = new AdModel(this);
        // Ads appear only when neither flag on MainActivity blocks them; both are static, so their
        // values at creation time decide this.
        if (!MainActivity.isRemoveAdsActive && MainActivity.isConsentProvided) {
            adModel.initAdsWithCallback(new AdModel.AdInitManager() {
                @Override
                public void onInit() {
                    adModel.loadAdsWithCallback();

                }
            });

            // Runs right after initAdsWithCallback is called, without waiting for its onInit
            // callback.
            setupAdView();
        }
        setScrollChangedListener();


    }

    /**
     * Disables the search box and greys out the refresh button whenever the list is dragging or
     * settling, and re-enables both once scrolling is idle.
     */
    private void setScrollChangedListener() {
        binding.blockedAppRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("recyclerViewLogger","state is "+newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    binding.search.etAppSearch.setEnabled(true);
                        binding.fabRefresh.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(BlockerActivity.this,R.color.status_color)));
                        binding.fabRefresh.setClickable(true);
                }
                else{
                    binding.search.etAppSearch.setEnabled(false);
                        binding.fabRefresh.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(BlockerActivity.this,R.color.light_gray)));
                        binding.fabRefresh.setClickable(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Reads the stored blocked entries and, if there are any, sorts them by app name and calls the
     * listener on the same executor thread. Example: stored names zoom and chrome become chrome,
     * zoom, and pushBlockedAppToFirst then puts chrome at index 0 and zoom at 1.
     */
    private void fetchBlockedList(Listener listener) {
        blockedInfoArrayList.addAll(sharedPreferenceSingleTon.fetchBlockedAppList());

// With nothing blocked, the apps are sorted by name instead. That sort is queued on the
// single-thread executor, so the rest of the chain is queued after it and sees the sorted list.
if(blockedInfoArrayList.isEmpty()){
    sortAppList();
    executor.execute(listener::onListen);
    return;
}

        // String.compareTo orders by UTF-16 code units, so uppercase letters sort before lowercase
        // ones.
        Collections.sort(blockedInfoArrayList, new Comparator<CustomBlockInfo>() {
            @Override
            public int compare(CustomBlockInfo customBlockInfo, CustomBlockInfo t1) {
                return customBlockInfo.getAppName().compareTo(t1.getAppName());
            }
        });

        listener.onListen();

    }

    /**
     * Builds the help dialog once. It cannot be dismissed by back or an outside touch; only the
     * close icon cancels it.
     */
    private void initDialog(){
        DialogHowToUseAppBlockBinding binding = DialogHowToUseAppBlockBinding.inflate(getLayoutInflater());
        dialogHowToUse = new Dialog(this);
        dialogHowToUse.setCancelable(false);
        dialogHowToUse.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this,R.color.colorTransparent));
        dialogHowToUse.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes first, so that only the width changes.
        lp.copyFrom(Objects.requireNonNull(dialogHowToUse.getWindow()).getAttributes());
        // Ninety percent of the screen width; for example, 1080 px gives 972 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * .9);
        dialogHowToUse.getWindow().setAttributes(lp);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHowToUse.cancel();
            }
        });
    }

    /**
     * Queries today's daily usage stats from local midnight up to the current time and logs each
     * package's foreground time split into hours, minutes and seconds.
     */
    private void getUsageEventList(){
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // today 0 am
        Calendar beginCal = Calendar.getInstance();
        beginCal.set(Calendar.HOUR_OF_DAY, 0);
        beginCal.set(Calendar.MINUTE, 0);
        beginCal.set(Calendar.SECOND, 0);
        beginCal.set(Calendar.MILLISECOND, 0);


        long startTime = beginCal.getTimeInMillis();
        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 59);
        List<UsageStats> mStats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, System.currentTimeMillis());
        for(UsageStats usageStats:mStats){

            long timestamp = usageStats.getTotalTimeInForeground();
            // Example: 3,725,000 ms gives 1 hr; the remaining 125,000 ms gives 2 min; the last
            // 5,000 ms gives 5 sec.
            long hours = timestamp / (1000 * 60 * 60);
            long minutes = (timestamp % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = ((timestamp % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
            Log.d("entryLogger","package -> "+usageStats.getPackageName()+" timestamp -> "+usageStats.getTotalTimeInForeground()+" "+hours+" hrs "+minutes+" min "+seconds+" sec"+
                    "first time "+new SimpleDateFormat().format(new Date(usageStats.getFirstTimeStamp()))+
                    "last time "+new SimpleDateFormat().format(new Date(usageStats.getLastTimeStamp())));
        }
    }

    /**
     * Only on Xiaomi devices the not-available label is shown and given a click action; elsewhere
     * it stays hidden.
     */
    private void checkIsMiDevice() {
        if (ShowOnLockScreen.isXiaomiBrand()) {
            binding.tvNotAvailable.setVisibility(View.VISIBLE);
            setNotAvailableListener();
        } else {
            binding.tvNotAvailable.setVisibility(View.GONE);

        }
    }

    /**
     * If Utility.isMIUIDialog() is true, only a toast is shown. Otherwise a MIUIPopUpDialog is
     * created on first use and reused, with this activity as its click listener, so its button
     * reaches onClick below.
     */
    private void setNotAvailableListener() {
        binding.tvNotAvailable.setOnClickListener((v) -> {

            if (Utility.isMIUIDialog()) {
                showNotWorkingToast();
            } else {
                if (miuiPopUpDialog == null) {
                    // This local binding shadows the activity's binding field.
                    final DialogShowXiaomiPermissionBinding binding = DialogShowXiaomiPermissionBinding.inflate(getLayoutInflater());
                    miuiPopUpDialog =
                            new MIUIPopUpDialog(BlockerActivity.this, binding, this);
                }
                miuiPopUpDialog.showDialog(getString(R.string.miui_pop_up_permission),
                        getString(R.string.display_pop_up_permission), false, View.GONE);
            }
        });
    }

    /**
     * Inflates a fresh toast layout on each call, separate from the toast built in onCreate.
     */
    private void showNotWorkingToast() {
        final Toast toast = Toast.makeText(this, getString(R.string.display_pop_up_permission_check), Toast.LENGTH_SHORT);
        final CustomToastBinding binding = CustomToastBinding.inflate(getLayoutInflater());
        binding.text.setText(getString(R.string.display_pop_up_permission_check));
        toast.setView(binding.getRoot());
        toast.show();
    }

    /**
     * Sets the label to the blocked_apps string, a space and the count, for example
     * "<blocked_apps> 3"; a null stored list shows 0.
     */
    private void getBlockedArrayList(){

        if(sharedPreferenceSingleTon.fetchBlockedAppList()==null){
            binding.tvBlockedApps.setText(new StringBuilder(getString(R.string.blocked_apps)).append(" ").append(0));
            return;
        }
        Log.d("blockedArrayLogger","inside the blocked array list Logger");
        binding.tvBlockedApps.setText(new StringBuilder(getString(R.string.blocked_apps)).append(" ").append(sharedPreferenceSingleTon.fetchBlockedAppList().size()));
    }


    private void printArray(List<Pair<String,String>> pairList){
        Pair<String,String> pair;
        for(int i=0;i<pairList.size();i++){
            pair = pairList.get(i);
            Log.d("blockedAppArray","first -> "+pair.first+" second -> "+pair.second);
        }
    }

    private void printArray(ArrayList<CustomBlockInfo> customBlockInfos){
        for(CustomBlockInfo customBlockInfo:customBlockInfos){
            Log.d("blockedAppArray","first -> "+customBlockInfo.getPackageName()+" second -> "+customBlockInfo.getAppName());
            for(CustomBlockModal customBlockModal:customBlockInfo.getCustomBlockModal()){
                Log.d("blockedAppArray","first -> "+customBlockModal.getDayInfo()+" second -> "+customBlockModal.getHrs()+" "+customBlockModal.getMin()+" "+customBlockModal.isLimitSet());
            }
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, BlockerActivity.class);
    }

    /**
     * Returns whichever instance ran onCreate last.
     */
    public static Activity getActivity() {
        return blockerActivity;
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect;
     * LIGHT_STATUS_BAR gives dark icons on the white bar. setSystemUiVisibility replaces any other
     * UI flags with this one.
     */
    private void setUpWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

     /**
      * Looper.myLooper() is the main looper when called from onCreate, so the delay runs on the UI
      * thread. getDeviceApp then queues a second executor task, so the real work runs two tasks
      * deep.
      */
     private void listTimer(){
         new Handler(Looper.myLooper()).postDelayed(new Runnable() {
             @Override
             public void run() {
                 executor.execute(()->{
                     getDeviceApp();
                 });
             }
         },500L);
     }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initializeVariables(){
        filteredList = new ArrayList<>();
        blockedInfoArrayList= new ArrayList<>();

        sharedPreferenceSingleTon = SharedPreferenceSingleTon.getInstance(this);
    }

    /**
     * The last query that matched nothing; empty after a query with matches or a cleared box. It
     * is read and written on the executor thread.
     */
    String previousString = "";
    private void initializeClickListeners(){

        handler = new Handler();

        // The toolbar arrow shows an ad first when ads are active and goes to MainActivity after
        // its callback. Unlike system back, it is not gated by isListFetch.
        binding.appBar.ivBack.setOnClickListener((view) -> {
            if (!MainActivity.isRemoveAdsActive && MainActivity.isConsentProvided && adModel != null) {
                showAd();
            } else {
                navigate();
            }
        });

        binding.appBar.clickToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dialogHowToUse.show();
            }
        });

        // Clears the search text, empties both lists on the UI thread, switches to the
        // progress-only layout and queues refreshAppList. Clearing the text also fires the text
        // watcher, which queues its own task.
        binding.fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Log.d("clickHandleLogger","on Refresh Listcalled");

                binding.search.etAppSearch.setText("");
                appList.clear();
                fullAppList.clear();
                 // Hidden here because handleProgressVisibility only touches this label on its
                 // non-empty branch.
                 binding.tvNotAvailable.setVisibility(View.GONE);

                handleProgressVisibility();
                executor.execute(()->{
                    refreshAppList();
                });

            }
        });

        // Delegates to the refresh button and stops the swipe spinner at once; the progress bar
        // shows the reload instead.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.fabRefresh.performClick();
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        binding.search.etAppSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("searchLogger","before text changed");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("searchLogger","on text changed");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("searchLogger","after text changed");
                // Runs on the executor because the empty case rebuilds the list from fullAppList off
                // the UI thread.
                executor.execute(()->{
                    // filteredList is cleared and the adapter's expanded position reset on the
                    // executor thread, before either branch runs.
                    filteredList.clear();
                    appListAdapter.resetExpandedPos();
                    if(editable.toString().isEmpty()){
                        Log.d("nameLogger","inside the first case");
                        previousString="";
                        // An empty query restores fullAppList, hides the no-results text and
                        // scrolls to the top.
                        updateViews(fullAppList,true,false,true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.search.ivClose.setVisibility(View.GONE);
                            }
                        });
                    }
                    else {
                        Log.d("optimizeLogger", "inside the case where the app list is non empty for the previous case");
                        // a longer query than one that already matched nothing cannot match anything either
                        if (previousString.isEmpty() || previousString.length()>editable.toString().length()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.search.ivClose.setVisibility(View.VISIBLE);
                                }
                            });
                            // Debounce: each keystroke cancels the pending search and reposts it,
                            // so only the last one within 500 ms runs the search.
                            handler.removeCallbacks(inputCheckerRunnable);
                            handler.postDelayed(inputCheckerRunnable, 500);
                        }

                    }
                });


            }
        });


        // Clearing the text fires the watcher's empty case, which restores the full list.
        binding.search.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 binding.search.ivClose.setVisibility(View.GONE);
               binding.search.etAppSearch.getText().clear();
            }
        });





    }




    /**
     * Matches the lowercased query as a substring of each lowercase full name in fullAppList, so
     * results always come from the full loaded list. A query that finds nothing is kept in
     * previousString so that longer queries skip the work.
     */
    private Runnable inputCheckerRunnable = new Runnable() {
        @Override
        public void run() {

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the EditText when the task runs, not when the key was typed. The query
                    // is lowercased for every item, so "Map" matches an app whose lowercase full
                    // name is "photo map".
                    for(Pair<Drawable,AppData> pair:fullAppList){

                        if(!pair.second.getFullNameInLowerCase().contains(binding.search.etAppSearch.getText().toString().toLowerCase()))
                            continue;

                        filteredList.add(pair);
                    }


                    for(int i=0;i<filteredList.size();i++){
                        Log.d("listControllerLogger","inside the case "+binding.search.etAppSearch.getText().toString()+" -> "+filteredList.get(i).second.getFullAppName());
                    }

                    // An empty result shows the no-results text and stores the query so that
                    // longer queries skip the scan.
                    if(filteredList.isEmpty()){
                        Log.d("nameLogger","inside the second case");
                        updateViews(filteredList,false,true,false);
                        previousString=binding.search.etAppSearch.getText().toString();
                    }
                    else{
                        Log.d("nameLogger","inside the third case");
                        previousString="";
                        updateViews(filteredList,true,true,false);
                    }

                }
            });

        }
    };

    /**
     * Points the adapter back at appList with every row collapsed and the list visible. It touches
     * views, so it has to run on the UI thread.
     */
    private Runnable emptyCheckRunnable = new Runnable() {
        @Override
        public void run() {
            appListAdapter.resetExpandedPos();
            resetExpandOption();
            appListAdapter.setArrayList(appList);
            binding.tvNoAlert.setVisibility(View.GONE);
            binding.blockedAppRecyclerView.setVisibility(View.VISIBLE);
           appListAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Posts to the UI thread. noAlert false shows the no-results text and hides the list; true
     * shows the list, hands it the pairs and scrolls to position 0.
     */
    void updateViews(ArrayList<Pair<Drawable,AppData>> pairs,boolean noAlert,boolean recyclerView,boolean resetOption){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /** setting no Alert/Recycler View Visibility **/
                if(!noAlert){
                    Log.d("nameLogger","inside the second case");
                    binding.tvNoAlert.setVisibility(View.VISIBLE);
                    binding.blockedAppRecyclerView.setVisibility(View.GONE);

                }
                else{
                    Log.d("nameLogger","inside the third case");
                    binding.tvNoAlert.setVisibility(View.GONE);
                    binding.blockedAppRecyclerView.setVisibility(View.VISIBLE);
                }

                Log.d("viewCaller","in calling the update view");
                appListAdapter.updateListAfterSearch(pairs);
                if(noAlert)
                    binding.blockedAppRecyclerView.scrollToPosition(0);

            }
        });

    }





    /**
     * Collapses every row in appList by clearing each AppData's expanded flag.
     */
    private void resetExpandOption(){
        for(int i=0;i<appList.size();i++){
            appList.get(i).second.setExpanded(false);
        }
    }



    /**
     * Asks the application to rebuild its app list. In the callback, the blocked info is cleared,
     * the fresh list is copied into appList and the load chain runs without the snackbar.
     */
    private void refreshAppList() {
        isListFetch = true;
        ClapToFindApplication.getSharedApplication().initAppList(new ClapToFindApplication.RefreshListener() {
            @Override
            public void onRefresh() {
                // Without this clear, fetchBlockedList would append again; for example, 3 blocked
                // apps would become 6 entries.
                blockedInfoArrayList.clear();

              appList.addAll(ClapToFindApplication.getSharedApplication().getAppList());
              performOperations(true, false);
            }
        });
    }

    /**
     * Queues a copy of appList into fullAppList, then calls the listener on the executor thread.
     */
    private void addList(Listener listener) {
       executor.execute(new Runnable() {
           @Override
           public void run() {
               fullAppList.addAll(appList);
               listener.onListen();
           }
       });
    }


    /**
     * The string must already be lowercase, because it is matched against lowercase full names.
     * Each match is collapsed and collected, the adapter is pointed at filteredList, and an empty
     * result shows the no-results text.
     */
    private void updateAppListStatus(String string) {
        filteredList.clear();
        executor.execute(()->{

            for(Pair<Drawable,AppData> pair:appList){
                Log.d("appNameLogger","app name "+pair.second.getFullAppName());

                if (!pair.second.getFullNameInLowerCase().contains(string))
                    continue;
                pair.second.setExpanded(false);
                filteredList.add(pair);
            }
            appListAdapter.setArrayList(filteredList);
            updateAdapter(filteredList.isEmpty());
        });
    }

    /**
     * Hides the progress bar. status true means nothing matched, so the no-results text replaces
     * the list; then the adapter is refreshed.
     */
    void updateAdapter(boolean status){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
                if(status){
                    binding.tvNoAlert.setVisibility(View.VISIBLE);
                    binding.blockedAppRecyclerView.setVisibility(View.GONE);
                }
                else{
                    binding.tvNoAlert.setVisibility(View.GONE);
                    binding.blockedAppRecyclerView.setVisibility(View.VISIBLE);
                }
                appListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The search box gets searchVisibility; the count label and the Xiaomi label both take
     * countVisibility.
     */
    private void updateViews(int countVisibility, int searchVisibility) {
        binding.search.getRoot().setVisibility(searchVisibility);
        binding.tvBlockedApps.setVisibility(countVisibility);
      binding.tvNotAvailable.setVisibility(countVisibility);
    }


    private void showAd() {
        adModel.showAdsWithCallback(this, () -> {
            navigate();
        });

    }

    /**
     * Finishing this screen keeps it off the back stack once MainActivity opens.
     */
    private void navigate() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * appList must be created here before handleProgressVisibility and the load read it.
     */
    private void initializeRecyclerView(){

        appList = new ArrayList<>();
        appListAdapter = new AppList(this,appList,this,this);
        binding.blockedAppRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.blockedAppRecyclerView.setAdapter(appListAdapter);
    }

    /**
     * Checks on each resume whether the block service is running, saves that flag and mirrors it
     * on the switch. The running services are scanned twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sharedPreferenceSingleTon.saveIsServiceRunning(checkServiceIsOn());
        binding.blockAppBlockerBtn.setChecked(checkServiceIsOn());
    }

    /**
     * Matches the service by its fully qualified class name string, so renaming or moving that
     * service class also requires changing this string.
     */
    private Boolean checkServiceIsOn(){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.lorlavan.claptofind.app_blocker.services.AppBlockService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }




    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * An empty appList means loading: only the progress bar shows. Otherwise the list, search and
     * count show and the Xiaomi label is rechecked.
     */
    private void handleProgressVisibility(){
        Log.d("progressLogger","inside the case , "+appList.size()+" "+appList.isEmpty());
      if(appList.isEmpty()){
          hideEmptyViews(View.GONE,View.VISIBLE,View.GONE);
      }
      else{
          hideEmptyViews(View.VISIBLE,View.GONE,View.VISIBLE);
          checkIsMiDevice();
      }

    }

    /**
     * listVisibility covers the list containers, back arrow, help icon and search;
     * progressVisibility the progress bar; countVisibility the blocked-apps count.
     */
    private void hideEmptyViews(int listVisibility,int progressVisibility,int countVisibility){
        binding.recyclerParent.setVisibility(listVisibility);
        binding.cardRecyclerParent.setVisibility(listVisibility);
        binding.progressBar.setVisibility(progressVisibility);
        binding.tvBlockedApps.setVisibility(countVisibility);
        binding.appBar.ivBack.setVisibility(listVisibility);
        binding.appBar.clickToShare.setVisibility(listVisibility);
        binding.search.getRoot().setVisibility(listVisibility);
    }


    /**
     * Already called from an executor task, it queues one more. That task appends the
     * application's list to appList, which is empty on the first load, and runs the chain with the
     * snackbar.
     */
    private void getDeviceApp() {
       executor.execute(new Runnable() {
           @Override
           public void run() {
               appList.addAll(ClapToFindApplication.getSharedApplication().getAppList());
               performOperations(true,true);
           }
       });
    }


    /**
     * Runs the whole load as one executor task: read blocked apps, move them to the top, drop
     * stale block entries, attach usage limits, then update the views. Both callers pass
     * notifyAdapter as true; toastStatus is true only for the first load from getDeviceApp, not for a refresh.
     */
    private void performOperations(boolean notifyAdapter, boolean toastStatus) {
        // Each step calls the next directly on the executor thread, except the empty-blocked case
        // in fetchBlockedList, which queues the rest behind sortAppList. refreshBlockList needs
        // appList filled to decide which stored pairs still match an installed app.
        executor.execute(() -> fetchBlockedList(
                () -> pushBlockedAppToFirst(
                        () -> refreshBlockList(
                                ()->mapUsageLimitList(
                                        ()-> {
                                            Log.d("insideLogger", "appList size "+appList.size());
                                            // Cleared before the UI updates are posted, so system
                                            // back works again as soon as this step runs.
                                            isListFetch = false;
                                            if (notifyAdapter) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // appList is filled now, so this shows the list,
                                                        // search and count and hides the progress bar.
                                                        handleProgressVisibility();
                                                        appListAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        handleProgressVisibility();
                                                    }
                                                });
                                            }

                                            Log.d("appToastLogger", "inside the case "+toastStatus);
                                            if(toastStatus) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CMSnackbar.make(binding.recyclerParent, getResources().getString(R.string.refresh_msg),
                                                                Snackbar.LENGTH_LONG).show();

                                                    }
                                                });
                                            }
                                            // Queued as its own task after the views were told
                                            // of the list, which is sorted by now.
                                            // fullAppList is the full copy that search filters and
                                            // that an empty query restores.
                                            executor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fullAppList.addAll(appList);
                                                }
                                            });
                                        }
                                        )
                                )
                        )
                )
        );
    }

    // moves the blocked apps to the top of the list, in the order of blockedInfoArrayList
    private void pushBlockedAppToFirst(Listener listener) {
        // Uses a linear search per blocked entry. Example: appList [a,b,c,d] with blocked [b,d]: b
        // moves to 0, giving [b,a,c,d]; d is found at 3 and goes to 1, giving [b,d,a,c].
        int insertPosition = 0;
        for(int i=0;i<blockedInfoArrayList.size();i++){
            int appIndex = -1;
            for(int ii=0;ii<appList.size();ii++){
                // Objects.equals needs an exact match between the lowercase full name and the
                // stored app name, so a stored name in another case is not moved.
                if(Objects.equals(appList.get(ii).second.getFullNameInLowerCase(),blockedInfoArrayList.get(i).getAppName())){
                    appIndex = ii;
                    break;
                }
            }

            // A blocked entry with no installed app is skipped without using an insert slot.
            if(appIndex==-1)
                continue;

            Pair<Drawable,AppData> pair = appList.get(appIndex);
            appList.remove(appIndex);
            appList.add(insertPosition,pair);
            insertPosition++;

        }
        listener.onListen();
    }

    /**
     * Attaches each app's day-wise limits from the saved usage list, matched by package name. If
     * several entries share a package, the last one wins. Apps without an entry get a new one,
     * which is also added to the saved list.
     */
    private void mapUsageLimitList(Listener listener) {
         ArrayList<UsageLimitModal> usageList = sharedPreferenceSingleTon.fetchUsageLimitList(appList);
         for(int i=0;i<appList.size();i++){
             boolean hasEntry = false;
             for(UsageLimitModal usageLimitModal:usageList){
                 if(usageLimitModal.getPackageName().equals(appList.get(i).second.getPackageName())){
                     hasEntry = true;
                     appList.get(i).second.setDayWiseBlockModals(usageLimitModal.getCustomBlockModalArrayList());
                 }
             }

             // An app without an entry gets the initial list, as its own day list too, and the
             // whole usage list is saved again once per such app. With 10 new apps that is 10 saves.
             if(!hasEntry){
                 UsageLimitModal added = new UsageLimitModal(appList.get(i).second.getPackageName(),ViewUtils.getInitialList());
                 usageList.add(added);
                 appList.get(i).second.setDayWiseBlockModals(added.getCustomBlockModalArrayList());
                 sharedPreferenceSingleTon.saveUsageLimitList(usageList);
             }

         }
         listener.onListen();

    }

    /**
     * With no stored pairs the chain just continues. Otherwise only pairs whose first element is
     * the package of an installed app are kept and saved. Example: 3 stored pairs, one for a
     * removed package, leave 2.
     */
    private void refreshBlockList(Listener listener) {

        if(sharedPreferenceSingleTon.getArray()==null) {
            listener.onListen();
            return;
        }
        final List<Pair<String, String>> filterData = new ArrayList<>();

        for(Pair<String, String> pair : sharedPreferenceSingleTon.getArray()){

            if(!isPresent(pair))
                continue;

            filterData.add(pair);

        }
        sharedPreferenceSingleTon.updateList(filterData);
        // The count is read back asynchronously on the UI thread and then posted to the label. The
        // listener below does not wait for it, so the chain goes on while that update is pending.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sharedPreferenceSingleTon.fetchBlockedAppListAsync(new SharedPreferenceSingleTon.BlockedAppListListener() {
                    @Override
                    public void blockedList(ArrayList<CustomBlockInfo> list) {
                        setBlockerCountText(list.size());

                    }
                });
            }
        });

       listener.onListen();
    }

    /**
     * Posts to the UI thread, so it can be called from the executor or from a callback thread.
     */
    void setBlockerCountText(int count){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvBlockedApps.setText(new StringBuilder(getString(R.string.blocked_apps)).append(" ").append(count));
            }
        });
    }

    /**
     * Linear scan of appList comparing package names with the pair's first element.
     */
    private boolean isPresent(Pair<String,String> pair){

        for(int i=0;i<appList.size();i++){
            if(appList.get(i).second.getPackageName().equals(pair.first))
                return true;
        }
        return false;
    }


    /**
     * Queues the name sort as a separate task, so it runs only after the currently running
     * executor task returns.
     */
    private void sortAppList(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Collections.sort(appList, new Comparator<Pair<Drawable, AppData>>() {
                    @Override
                    public int compare(Pair<Drawable, AppData> o1, Pair<Drawable, AppData> o2) {
                        return o1.second.getCName().compareTo(o2.second.getCName());
                    }
                });
            }
        });
    }


    /**
     * One-method callback used to chain the load steps one after another.
     */
    public interface Listener {
        void onListen();
    }

    @Override
    public void removeDialog() {

    }

    /**
     * Called by the adapter. It sets the label directly, so it must be called on the UI thread.
     */
    @Override
    public void blockedAppCount(int count) {
        binding.tvBlockedApps.setText(new StringBuilder(getString(R.string.blocked_apps)).append(" ").append(count));
    }

    /**
     * Initializes the Mobile Ads SDK with a default request configuration, adds a new banner to
     * the container, sets its unit id, loads it and attaches the listener.
     */
    private void setupAdView() {
        MobileAds.initialize(this);
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        AdView adView = new AdView(this);
        binding.addViewForSetting.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBanner(adView);
        adView.setAdListener(handleAddsCallback);
    }

    private void loadBanner(AdView adView) {
        AdRequest build = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.BANNER);
        adView.removeAllViews();
        adView.loadAd(build);

    }

    private final AdListener handleAddsCallback = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The container is shown only once a banner has actually loaded.
            if (binding.addViewForSetting != null)
                binding.addViewForSetting.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            Log.e("AdLoadFailed", "onAdFailedToLoad: banner add failed to load");
            // Each failure replaces the AdView in the container, hides the container and loads the
            // new view. That view has no listener, so its result does not change the container's
            // visibility.
            AdView adView = new AdView(BlockerActivity.this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            binding.addViewForSetting.removeAllViews();
            binding.addViewForSetting.addView(adView);
            binding.addViewForSetting.setVisibility(View.GONE);
            loadBanner(adView);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    };
    /**
     * Opens the lock-screen permission screen; an exception from startActivity, such as no
     * activity to handle the intent, is printed and ignored.
     */
    @Override
    public void onClick() {
        Intent intent = ShowOnLockScreen.getIntent(this);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies to system back only; the toolbar arrow has its own handler.
     */
    @Override
    public void onBackPressed() {
        if(isListFetch){
            // back navigation is locked while the app list is being fetched
            Log.d("navLogger","list fetch");
            return;
        }
        Log.d("navLogger","list not fetch");
        super.onBackPressed();
    }


    /**
     * performFiltering runs on the Filter's worker thread over appList, not fullAppList. The query
     * is lowercased and trimmed, and a null or empty query keeps every app. publishResults runs on
     * the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Pair<Drawable, AppData>> filteredAppList = new ArrayList<>();

                if (charSequence == null || charSequence.length() == 0) {
                    // If the constraint (search query) is empty, show the full list
                    filteredAppList.addAll(appList);
                } else {
                    // Convert the search query to lowercase and trim it
                    String searchQuery = charSequence.toString().toLowerCase().trim();

                    // Loop through the list and add matching apps to the filtered list
                    for (Pair<Drawable, AppData> pair : appList) {
                        if (pair.second.getFullNameInLowerCase().contains(searchQuery)) {
                            filteredAppList.add(pair);
                        }
                    }
                }

                filterResults.values = filteredAppList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredList.clear();
                if (filterResults != null && filterResults.count > 0) {
                    filteredList.addAll((ArrayList<Pair<Drawable, AppData>>) filterResults.values);
                }

                if (!filteredList.isEmpty()) {
                    binding.tvNoAlert.setVisibility(View.GONE);
                    binding.blockedAppRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNoAlert.setVisibility(View.VISIBLE);
                    binding.blockedAppRecyclerView.setVisibility(View.GONE);
                }

                appListAdapter.notifyDataSetChanged();
            }
        };
    }



    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and
     * BitmapFactory.decodeByteArray returns null if the bytes are not a decodable image.
     */
    public Bitmap decodeBitmap(String encodedBitmap) {
        byte[] bytes = Base64.decode(encodedBitmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Passing the context's resources lets the drawable scale by screen density.
     */
    public Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * A negative position from the adapter is ignored; otherwise the list smoothly scrolls to
     * bring the expanded row into view.
     */
    @Override
    public void doExpansion(int position, AppList.MyViewHolder myViewHolder) {
        Log.d("expansionLogger","inside the method");
        if(position < 0) {
            Log.d("expansionLogger","inside the first case "+position);
            return;
        }

        Log.d("expansionLogger","inside the second case "+position+" "+appList.size());
        binding.blockedAppRecyclerView.smoothScrollToPosition(position);
    }
}
