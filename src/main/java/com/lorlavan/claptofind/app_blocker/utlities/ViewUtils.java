/*
 * Static helpers for the per-day usage-limit row of an app list item and for the seven-day limit
 * data behind it. The view methods switch the day markers, the Monday and Sunday background
 * drawables and each day's time label on the holder's iCustomDays binding. Their boolean flags
 * decide whether the time labels change too. The data methods build a Monday-first list of seven
 * day entries and update it in place. getDayIndex maps a given day, or today, to the same
 * Monday-first index, so the result addresses that list.
 */
package com.lorlavan.claptofind.app_blocker.utlities;

import android.view.View;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.app_blocker.modals.CustomBlockModal;
import com.lorlavan.claptofind.app_blocker.modals.DaysModal;
import com.lorlavan.claptofind.app_blocker.recyclerView.AppList;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewUtils {
    /**
     * Does nothing unless allLimitsReset is true. Then it hides all seven day markers and time
     * labels and puts back the default backgrounds of the Monday and Sunday cells.
     */
    public static void removeAllLimits(AppList.MyViewHolder holder, boolean allLimitsReset){
        if(!allLimitsReset)
            return;
        holder.binding.iCustomDays.vSunday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vMonday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vTuesday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vWednesday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vThursday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vFriday.setVisibility(View.GONE);
        holder.binding.iCustomDays.vSaturday.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvMonday.setBackgroundResource(R.drawable.bg_custom_days_ripple);
        holder.binding.iCustomDays.tvSunday.setBackgroundResource(R.drawable.bg_custom_days_ripple_1);

        holder.binding.iCustomDays.tvSundayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvMondayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvTuesdayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvWednesdayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvThursdayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvFridayTime.setVisibility(View.GONE);
        holder.binding.iCustomDays.tvSaturdayTime.setVisibility(View.GONE);
    }
    /**
     * The markers and the Monday and Sunday backgrounds change on every call. The time labels are
     * shown and given the same hours and minutes text only when allLimitsReset is true, so passing
     * false leaves each label as it was.
     */
    public static void saveLimitForAllDays(AppList.MyViewHolder holder,boolean allLimitsReset,String hrs,String min){
        holder.binding.iCustomDays.vSunday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vMonday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vTuesday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vWednesday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vThursday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vFriday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.vSaturday.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvMonday.setBackgroundResource(R.drawable.bg_custom_days_ripple_2);
        holder.binding.iCustomDays.tvSunday.setBackgroundResource(R.drawable.bg_custom_days_ripple_3);


        if(!allLimitsReset)
            return;
        holder.binding.iCustomDays.tvSundayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvMondayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvTuesdayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvWednesdayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvThursdayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvFridayTime.setVisibility(View.VISIBLE);
        holder.binding.iCustomDays.tvSaturdayTime.setVisibility(View.VISIBLE);

        holder.binding.iCustomDays.tvSundayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvMondayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvTuesdayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvWednesdayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvThursdayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvFridayTime.setText(getTime(hrs, min));
        holder.binding.iCustomDays.tvSaturdayTime.setText(getTime(hrs, min));
    }
    /**
     * Calls saveLimitForAllDays with false to show the markers without touching the other days'
     * labels. It then shows only the chosen day's label, with "--" when isReset is true and the
     * formatted time otherwise. For example, tuesday with "1", "30" and false sets the Tuesday
     * label to 1h, a line break, then 30m.
     */
    public static void saveLimitForRespectiveDay(AppList.MyViewHolder holder,DaysModal day,String hrs,String min,boolean isReset){

        saveLimitForAllDays(holder,false, hrs, min);
        switch (day) {
            case monday: holder.binding.iCustomDays.tvMondayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvMondayTime.setText(isReset?"--": getTime(hrs, min));
                break;
            case tuesday: holder.binding.iCustomDays.tvTuesdayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvTuesdayTime.setText(isReset?"--": getTime(hrs, min));
                break;
            case wednesday:holder.binding.iCustomDays.tvWednesdayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvWednesdayTime.setText(isReset?"--":getTime(hrs, min));
                break;
            case thursday:holder.binding.iCustomDays.tvThursdayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvThursdayTime.setText(isReset?"--":getTime(hrs, min));
                break;
            case friday: holder.binding.iCustomDays.tvFridayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvFridayTime.setText(isReset?"--":getTime(hrs, min));
                break;
            case saturday:holder.binding.iCustomDays.tvSaturdayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvSaturdayTime.setText(isReset?"--":getTime(hrs, min));
                break;
            case sunday:   holder.binding.iCustomDays.tvSundayTime.setVisibility(View.VISIBLE);
                holder.binding.iCustomDays.tvSundayTime.setText(isReset?"--":getTime(hrs, min));
                break;
        }
    }

    /**
     * Puts hours and minutes on two lines, so "2" and "5" give 2h, a line break, then 5m. No
     * padding or range check is applied.
     */
    private static String getTime(String hrs,String min){
        return hrs+"h\n"+min+"m";
    }

    /**
     * removeAllLimits is called with false, which returns at once. So only the chosen day's time
     * label is hidden, and the markers and other labels stay as they are.
     */
    public static void removeLimitForRespectiveDay(AppList.MyViewHolder holder,DaysModal day){
        removeAllLimits(holder,false);
        switch (day) {
            case monday: holder.binding.iCustomDays.tvMondayTime.setVisibility(View.GONE); break;
            case tuesday: holder.binding.iCustomDays.tvTuesdayTime.setVisibility(View.GONE); break;
            case wednesday: holder.binding.iCustomDays.tvWednesdayTime.setVisibility(View.GONE); break;
            case thursday: holder.binding.iCustomDays.tvThursdayTime.setVisibility(View.GONE); break;
            case friday: holder.binding.iCustomDays.tvFridayTime.setVisibility(View.GONE); break;
            case saturday: holder.binding.iCustomDays.tvSaturdayTime.setVisibility(View.GONE); break;
            case sunday: holder.binding.iCustomDays.tvSundayTime.setVisibility(View.GONE); break;
        }

    }

    /**
     * Restores only the two backgrounds and leaves the markers and labels unchanged.
     */
    public static void allLimitsAreReset(AppList.MyViewHolder holder){
        holder.binding.iCustomDays.tvMonday.setBackgroundResource(R.drawable.bg_custom_days_ripple);
        holder.binding.iCustomDays.tvSunday.setBackgroundResource(R.drawable.bg_custom_days_ripple_1);
    }
    /**
     * Uses Monday-first order to match getInitialList, so the result can index that list. It
     * returns -1 only for a value that no case matches.
     */
    public static int getDayIndex(DaysModal day){
        switch (day) {
            case monday: return 0;
            case tuesday: return 1;
            case wednesday: return 2;
            case thursday: return 3;
            case friday: return 4;
            case saturday: return 5;
            case sunday: return 6;
        }
        return -1;
    }
    /**
     * Calendar counts weekdays from Sunday, so this remaps them to the Monday-first index. On a
     * Sunday DAY_OF_WEEK is 1 and the result is 6; on a Monday it is 2 and the result is 0. Today
     * is taken in the default time zone and locale.
     */
    public static int getDayIndex(){
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        switch (day) {
            case Calendar.MONDAY: return 0;
            case Calendar.TUESDAY: return 1;
            case Calendar.WEDNESDAY: return 2;
            case Calendar.THURSDAY: return 3;
            case Calendar.FRIDAY: return 4;
            case Calendar.SATURDAY: return 5;
            case Calendar.SUNDAY: return 6;
        }
        return -1;
    }


    /**
     * Changes the entries of list and returns that same list. With isForAllDays every entry gets
     * the values and position is ignored; otherwise position must be a valid index or get throws.
     * Numbers are stored as decimal strings, so hrs 1 and min 45 become "1" and "45".
     */
    public static ArrayList<CustomBlockModal> updateList(ArrayList<CustomBlockModal> list,int hrs,int min,boolean isForAllDays,int position,boolean isLimitSet){


        if(isForAllDays){
            for(int i=0;i < list.size();i++){
                list.get(i).setHrs(String.valueOf(hrs));
                list.get(i).setMin(String.valueOf(min));
                list.get(i).setLimitSet(isLimitSet);
            }
        }else {
            list.get(position).setHrs(String.valueOf(hrs));
            list.get(position).setMin(String.valueOf(min));
            list.get(position).setLimitSet(isLimitSet);
        }
        return list;
    }

    /**
     * Seven entries, Monday to Sunday, each with "0" hours, "0" minutes and no limit set. Their
     * order is the index that getDayIndex returns and that updateList's position expects.
     */
    public static ArrayList<CustomBlockModal> getInitialList(){
        ArrayList<CustomBlockModal> list = new ArrayList<>();
        list.add(new CustomBlockModal(DaysModal.monday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.tuesday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.wednesday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.thursday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.friday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.saturday,"0","0",false));
        list.add(new CustomBlockModal(DaysModal.sunday,"0","0",false));
        return list;
    }

}
