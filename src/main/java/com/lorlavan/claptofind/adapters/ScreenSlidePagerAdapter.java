/*
 * Serves pager fragments from an array whose size is fixed in the constructor. When the tutorial
 * is shown, the array holds one page: a Tutorial6 linked to the help fragment. Otherwise the array
 * has TOTAL_HELP_VIEWS slots. It also keeps a ClapToStart reference that callers set and read;
 * getItem does not use it.
 */
package com.lorlavan.claptofind.adapters;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorlavan.claptofind.ClapToStart;
import com.lorlavan.claptofind.fragments.navigation.FragmentInteractionSupport;
import com.lorlavan.claptofind.fragments.tutorial.Tutorial6;
import com.pridevik.log.AppLogger;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    private static final int TOTAL_VIEWS = 1;
    /**
     * 6 - 1 gives 5 slots for the case without the tutorial.
     */
    private static final int TOTAL_HELP_VIEWS = 6 - TOTAL_VIEWS;
    private Fragment[] fragments;
    private Activity activity;

    private static final String TAG = ScreenSlidePagerAdapter.class.getSimpleName();
    private FragmentInteractionSupport helpFragment;
    /**
     * The number of pages to show.
     */
    private static final int NUM_PAGES = TOTAL_VIEWS;
    private Fragment clapToStartFragment;
    private ClapToStart clapToStart;

    public ScreenSlidePagerAdapter(FragmentManager fm, Activity activity, Boolean isShowTutorialOnUI, FragmentInteractionSupport helpFragment) {
        super(fm);
        this.activity = activity;

        //Adjust this array size only

        int pageCount = TOTAL_HELP_VIEWS;
        // With the tutorial shown, pageCount becomes TOTAL_VIEWS, which is 1.
        if (isShowTutorialOnUI) {
            pageCount = TOTAL_VIEWS;
        }
        fragments = new Fragment[pageCount];
        this.helpFragment = helpFragment;

        if (isShowTutorialOnUI) {
            Tutorial6 tutorial6 = new Tutorial6();
            tutorial6.setFragmentInteractionSupport(helpFragment);
            fragments[0] = tutorial6;
        }

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AppLogger.i(TAG, "Position: " + position);

        // The position must be below fragments.length, because the array is indexed directly.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from the array length, so it always matches the pageCount chosen in the
        // constructor.
        return fragments.length;
    }

    public void setClapToStartObj(ClapToStart clapToStartFragment) {

        clapToStart = clapToStartFragment;
    }

    public ClapToStart getClapToStartObj() {
        return clapToStart;
    }
}
