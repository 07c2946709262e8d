/*
 * Adapts the list of tutorial fragments to a ViewPager, with page i being fragmentList.get(i).
 */
package com.lorlavan.claptofind.tutorials;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the onboarding tutorial: one page for each fragment TutorialActivity hands in.
 */
public class NewTutorialViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList;

    public NewTutorialViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList) {
        // Only the page on screen is resumed; the other pages the pager holds go no further than
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the list's instance is reused rather than recreated.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
