/*
 * Keeps a list of BlockedInfo entries as one Gson JSON string in a private preferences file, keyed
 * by package name. Each operation reads and parses the whole list, changes it in memory and writes
 * the whole list back. Nothing is cached between calls, so every call sees the last saved state.
 */
package com.lorlavan.claptofind.app_blocker.utlities;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlavan.claptofind.app_blocker.modals.BlockedInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridevik.log.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewPrefManager {

    private SharedPreferences preferences;
    private String BLOCKED_KEY = "BLOCKED_KEY";

    public NewPrefManager(Context context) {
        preferences = context.getSharedPreferences("BLOCK_PREF", Context.MODE_PRIVATE);
    }


    public List<BlockedInfo> getBlockedApps() {
        // A missing or empty value gives null rather than an empty list, so callers must check for
        // null. After the last item is removed, "[]" is stored, which is non-empty, so an empty
        // list comes back instead.
        if (preferences.getString(BLOCKED_KEY, "").isEmpty()) {
            return null;
        }

        Type type = new TypeToken<List<BlockedInfo>>() {
        }.getType();
        return new Gson().fromJson(preferences.getString(BLOCKED_KEY, ""), type);
    }

    public void saveAppInfo(BlockedInfo blockedInfo) {
        Log.d("saveArrayLogger", "inside save called");
        List<BlockedInfo> infoList = getBlockedApps();
        if (infoList == null) {
            Log.d("saveArrayLogger", "inside save called null case");
            infoList = new ArrayList<>();
        }
        // The loop does not stop at the first match, so if package names are duplicated, the last
        // matching index is the one used.
        int index = -1;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getPackageName().equals(blockedInfo.getPackageName())) {
                index = i;
            }
        }
        // A package not in the list is appended at the end; an existing one is replaced in place,
        // keeping the list's order.
        if (index == -1) {
            Log.d("saveArrayLogger", "inside save called no index found");
            infoList.add(blockedInfo);
            saveAppInfo(infoList);
            return;
        }
        infoList.set(index, blockedInfo);
        saveAppInfo(infoList);
    }

    public void saveAppInfo(List<BlockedInfo> blockedInfo) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getBlockedApps already sees the new list.
        preferences.edit().putString(BLOCKED_KEY, new Gson().toJson(blockedInfo)).apply();
    }


    /**
     * Unlike saveAppInfo this never inserts; it does nothing when no list is stored or no entry
     * has the same package name.
     */
    public void updateAppInfo(BlockedInfo blockedInfo) {
        List<BlockedInfo> infoList = getBlockedApps();
        if (infoList == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getPackageName().equals(blockedInfo.getPackageName())) {
                index = i;
            }
        }
        if (index == -1) {
            return;
        }
        infoList.set(index, blockedInfo);
        saveAppInfo(infoList);
    }

    public void removeItem(BlockedInfo blockedInfo) {
        List<BlockedInfo> infoList = getBlockedApps();
        if (infoList == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getPackageName().equals(blockedInfo.getPackageName())) {
                index = i;
            }
        }
        if (index == -1) {
            return;
        }
        // Removes a single entry, the last one matching the package name.
        infoList.remove(index);
        saveAppInfo(infoList);
    }
}
