/*
 * Lets DiffUtil compare two lists of (icon, app data) pairs. Items are matched by their lower-case
 * full name, and contents are compared by the same name. As a result, a change in the icon alone
 * is never reported.
 */
package com.lorlavan.claptofind.adapters;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.recyclerview.widget.DiffUtil;

import com.lorlavan.claptofind.app_blocker.modals.AppData;

import java.util.ArrayList;

public class AppDiffCallback extends DiffUtil.Callback {
    private final ArrayList<Pair<Drawable, AppData>> oldList;
    private final ArrayList<Pair<Drawable, AppData>> newList;

    public AppDiffCallback(ArrayList<Pair<Drawable, AppData>> oldList, ArrayList<Pair<Drawable, AppData>> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String newName = newList.get(newItemPosition).second.getFullNameInLowerCase();
        String oldName = oldList.get(oldItemPosition).second.getFullNameInLowerCase();
        // Equal names only: an old "camera pro" is not the same item as a new "camera".
        return oldName.equals(newName);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AppData oldData = oldList.get(oldItemPosition).second;
        AppData newData = newList.get(newItemPosition).second;
        // The contents check uses the same name as the identity check, so every matched pair
        // counts as unchanged and is not rebound.
        return oldData.getFullNameInLowerCase().equals(newData.getFullNameInLowerCase());
    }
}
