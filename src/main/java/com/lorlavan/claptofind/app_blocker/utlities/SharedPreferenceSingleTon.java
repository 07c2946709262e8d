/*
 * Keeps the app blocker's saved state in one private SharedPreferences file, reached through a
 * single instance that is created on first use and shared by the whole process. Lists (blocked
 * package pairs, per-app usage limits, custom block entries, installed apps) are stored as Gson
 * JSON strings under fixed keys and rebuilt on each read. So every change reads, modifies and
 * writes back the whole list. Flags for the service, the blocker screen and the fetch state are
 * stored as plain booleans, and every write goes through apply().
 */
package com.lorlavan.claptofind.app_blocker.utlities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;

import com.lorlavan.claptofind.app_blocker.modals.AppData;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockInfo;
import com.lorlavan.claptofind.app_blocker.modals.UsageLimitModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SharedPreferenceSingleTon {

    private static String BLOCKED_APP_ARRAY_LIST = "BLOCKED_APP_ARRAY_LIST";
    private static final String KEY_BLOCKED_APPS_ARRAY = "BLOCKED_APP_ARRAY";
    private static final String KEY_APPS_BLOCKED = "KEY_APPS_BLOCKED";
    private static final String KEY_PREFERENCE_MANAGER = "PREFERENCE_MANAGER";
    private static final String KEY_IS_INSTANCE_OPEN = "IS_INSTANCE_OPEN";
    private static final String KEY_IS_APP_LOADED = "KEY_IS_APP_LOADED";
    private static SharedPreferenceSingleTon instance=null;
    private static SharedPreferences sharedPreferences = null;
    private static ArrayList<AppData> myArray;
    /** Runs the async fetches, one after another, on one thread for the whole process. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SharedPreferenceSingleTon(Context context){
        sharedPreferences = context.getSharedPreferences(KEY_PREFERENCE_MANAGER, Context.MODE_PRIVATE);

    }


    /**
     * Synchronized so that two first calls at the same time still create just one instance. The
     * context passed on later calls is ignored, and the preferences file comes from the first
     * caller's context.
     */
    public static synchronized SharedPreferenceSingleTon getInstance(Context context){
        if(instance==null){
            instance = new SharedPreferenceSingleTon(context);

        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Replaces the whole stored list with the JSON of list. The log line that follows reads it
     * back, which works right after apply() because apply updates the in-memory values at once.
     */
    public void saveArray(List<Pair<String, String>> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BLOCKED_APPS_ARRAY, json);//key and value
        editor.apply();
        Log.e("getArray",String.valueOf(getArray()));
    }

    /**
     * Returns null when nothing has been saved yet, because Gson turns a null string into null, so
     * callers must check for it.
     */
    public List<Pair<String, String>> getArray() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(KEY_BLOCKED_APPS_ARRAY, null);
        Type type = new TypeToken<List<Pair<String, String>>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Toggles pkg: if an equal pair is already stored it is removed, otherwise it is appended, and
     * the list is saved in both cases. Equality uses android.util.Pair's equals, which compares
     * both elements.
     */
    public void updateArray(Pair<String, String> pkg) {
        List<Pair<String, String>> allPkg = this.getArray();
        if (allPkg == null) {
            allPkg = new ArrayList<>();
        }
        if (allPkg.contains(pkg)) {
            allPkg.remove(pkg);
        }else {
            allPkg.add(pkg);
        }
        this.saveArray(allPkg);
    }

    /**
     * Unlike updateArray, this never adds. With nothing stored it returns without writing;
     * otherwise it rewrites the list even when pkg was not in it.
     */
    public void removeArray(Pair<String, String> pkg) {
        List<Pair<String, String>> allPkg = this.getArray();
        if (allPkg == null) {
            return;
        }
        if (allPkg.contains(pkg)) {
            allPkg.remove(pkg);
        }
        this.saveArray(allPkg);
    }

    public void updateList(List<Pair<String,String>>list){
        this.saveArray(list);
    }

    /*
    * Used to check Last state of blocker service
    * if its still running or not
    * */
    private final static String KEY_IS_SERVICE_RUNNING = "IS_SERVICE_RUNNING";
    public void saveIsServiceRunning(Boolean isSharedPreferenceEnabled){
        sharedPreferences.edit().putBoolean(KEY_IS_SERVICE_RUNNING,isSharedPreferenceEnabled).apply();
    };
    /**
     * Reads false when the flag has never been saved, as do the other boolean getters below.
     */
    public Boolean getIsServiceRunning() {
        return sharedPreferences.getBoolean(KEY_IS_SERVICE_RUNNING, false);
    }

    /*
    * Use to check whether the activity is already launched or not
    * */
    public Boolean getIsBlockerActivityOpen() {
        return sharedPreferences.getBoolean(KEY_IS_INSTANCE_OPEN, false);
    }

    public void setIsBlockerActivityOpen(Boolean isInstanceOpened){
        sharedPreferences.edit().putBoolean(KEY_IS_INSTANCE_OPEN,isInstanceOpened).apply();
    }

    public Boolean getIsBlockerAppLoaded(){
        return sharedPreferences.getBoolean(KEY_IS_APP_LOADED,false);
    }

    public void setIsBlockerAppLoaded(Boolean isLoaded){
        sharedPreferences.edit().putBoolean(KEY_IS_APP_LOADED,isLoaded).apply();
    }


    private static String USAGE_LIMIT_LIST ="USAGE_LIMIT_LIST";
    public void saveUsageLimitList(ArrayList<UsageLimitModal> list){
         Gson gson = new Gson();
        sharedPreferences.edit().putString(USAGE_LIMIT_LIST,gson.toJson(list)).apply();
    };

    /**
     * When no usage-limit JSON exists, a default list is built from appList but not stored, so
     * each call rebuilds it until saveUsageLimitList runs.
     */
    public ArrayList<UsageLimitModal> fetchUsageLimitList(ArrayList<Pair<Drawable, AppData>> appList){
        Gson gson = new Gson();
        if(sharedPreferences.getString(USAGE_LIMIT_LIST,null) == null){
            return generateList(appList);
        }
        return gson.fromJson(sharedPreferences.getString(USAGE_LIMIT_LIST,""),
                new TypeToken<ArrayList<UsageLimitModal>>() {}.getType());
    }
    public interface UsageLimitListener{
        void usageLimitList(ArrayList<UsageLimitModal> limitLis);
    };
    /**
     * Unlike the two fetches that use the executor, this runs on the caller's thread and calls the
     * listener before returning. It makes the same choice between the default list and the stored
     * list as fetchUsageLimitList.
     */
    public void fetchUsageLimitListAsync(UsageLimitListener listener,ArrayList<Pair<Drawable, AppData>> appList){
        Gson gson = new Gson();
        if(sharedPreferences.getString(USAGE_LIMIT_LIST,null) == null){
            listener.usageLimitList(generateList(appList));
        }else {
            ArrayList<UsageLimitModal> limitLis = gson.fromJson(sharedPreferences.getString(USAGE_LIMIT_LIST,""),
                    new TypeToken<ArrayList<UsageLimitModal>>() {}.getType());
            listener.usageLimitList(limitLis);
        }

    };

    /**
     * Builds one entry per app, keyed by the package name in the pair's second element, each
     * holding the seven-day zero-limit list from ViewUtils.getInitialList. For example, three apps
     * give three entries of seven days each.
     */
    private ArrayList<UsageLimitModal> generateList(ArrayList<Pair<Drawable, AppData>> appList) {
        ArrayList<UsageLimitModal> limitModalArrayList = new ArrayList<>();
        for(Pair<Drawable, AppData> data: appList){
            limitModalArrayList.add(new UsageLimitModal(data.second.getPackageName(), ViewUtils.getInitialList()));
        }
        return limitModalArrayList;
    }


    /**
     * Returns a new empty list when the key is absent, so callers such as addAppToBlockedList can
     * add to the result directly.
     */
    public ArrayList<CustomBlockInfo> fetchBlockedAppList(){
        Gson gson = new Gson();
        if(sharedPreferences.getString(BLOCKED_APP_ARRAY_LIST,null) == null){
            return  new ArrayList<>();
        }
        return gson.fromJson(sharedPreferences.getString(BLOCKED_APP_ARRAY_LIST,""),
                new TypeToken<ArrayList<CustomBlockInfo>>() {}.getType());
    }
    public interface BlockedAppListListener{
        void blockedList(ArrayList<CustomBlockInfo> limitLis);
    };
    public void fetchBlockedAppListAsync(BlockedAppListListener listener){
        // The listener runs on the shared executor's worker thread, not on the caller's thread,
        // so a caller that touches views must post back to the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                if(sharedPreferences.getString(BLOCKED_APP_ARRAY_LIST,null) == null){
                    listener.blockedList(new ArrayList<>());
                }else {
                    ArrayList<CustomBlockInfo> limitLis = gson.fromJson(sharedPreferences.getString(BLOCKED_APP_ARRAY_LIST,""),
                            new TypeToken<ArrayList<CustomBlockInfo>>() {}.getType());
                    listener.blockedList(limitLis);
                }
            }
        });
    };


    /**
     * Appends without checking for an entry with the same package, so repeated calls store that
     * package more than once; removeAppFromBlockedList then removes only the first match.
     */
    public void addAppToBlockedList(CustomBlockInfo info){
        ArrayList<CustomBlockInfo> list = fetchBlockedAppList();
        list.add(info);
        sharedPreferences.edit().putString(BLOCKED_APP_ARRAY_LIST,new Gson().toJson(list)).apply();
    }
    public void saveBlockedList(ArrayList<CustomBlockInfo> list){
        sharedPreferences.edit().putString(BLOCKED_APP_ARRAY_LIST,new Gson().toJson(list)).apply();
    }

    /**
     * Searches in order for the first entry whose package name equals packageName. If none
     * matches, nothing is written.
     */
    public void removeAppFromBlockedList(String packageName){
        ArrayList<CustomBlockInfo> list = fetchBlockedAppList();
        int index = -1;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getPackageName().equals(packageName)){
                index = i;
                break;
            }
        }
        if(index !=-1) {
            list.remove(index);
            sharedPreferences.edit().putString(BLOCKED_APP_ARRAY_LIST,new Gson().toJson(list)).apply();
        }
    }

    private static final String INSTALLED_APP_LIST = "INSTALLED_APP_LIST";



    public void saveInstalledAppList(ArrayList<AppData> list){
        sharedPreferences.edit().putString(INSTALLED_APP_LIST,new Gson().toJson(list)).apply();
    }

    /**
     * Uses an empty-string default, so a missing key and a stored empty string both give an empty
     * list.
     */
    public ArrayList<AppData> fetchedInstalledAppList(){
        if( sharedPreferences.getString(INSTALLED_APP_LIST,"").isEmpty())
            return  new ArrayList<>();
        return new Gson().fromJson(sharedPreferences.getString(INSTALLED_APP_LIST,""), new TypeToken<ArrayList<AppData>>(){}.getType());
    }
    public interface InstalledAppListListener{
        void installedAppList(ArrayList<AppData> list);
    }
    /**
     * Queued on the shared worker thread behind any earlier fetch; the listener is called on that
     * thread.
     */
    public void fetchInstalledAppListAsync(InstalledAppListListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if( sharedPreferences.getString(INSTALLED_APP_LIST,"").isEmpty())
                    listener.installedAppList(new ArrayList<>());
                else {
                    ArrayList<AppData> data = new Gson().fromJson(sharedPreferences.getString(INSTALLED_APP_LIST,""), new TypeToken<ArrayList<AppData>>(){}.getType());
                    listener.installedAppList(data);
                }
            }
        });
    };

    private static String APPS_FETCHED= "APPS_FETCHED";
    /**
     * A flag kept apart from the installed-app list itself; callers can read it through
     * isAppFetched.
     */
    public void setAppsFetched(boolean b){
        sharedPreferences.edit().putBoolean(APPS_FETCHED,b).apply();
    }
    public boolean isAppFetched(){
       return  sharedPreferences.getBoolean(APPS_FETCHED,false);
    }

}
