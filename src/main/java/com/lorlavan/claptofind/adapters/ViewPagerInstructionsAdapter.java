/*
 * Supplies ViewPager pages, each an inflated image page showing one drawable from PAGES. The
 * inflated root view also serves as the page key, and destroyItem removes that view again.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.databinding.ViewPagerInstructionsItemBinding;

/**
 * The three picture pages of InstructionsActivity; page 2 is the last.
 */
public class ViewPagerInstructionsAdapter extends PagerAdapter {
    /**
     * getCount follows this array's length, and array order is page order, so adding a drawable
     * adds a page.
     */
    private static final int[] PAGES = {R.drawable.ic_clap_to_find, R.drawable.ic_whistle_to_find, R.drawable.claptofindicon};
    private final Context context;

    public ViewPagerInstructionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A plain identity check is enough because instantiateItem returns the page's own view as
        // its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewPagerInstructionsItemBinding binding =
                ViewPagerInstructionsItemBinding.inflate(LayoutInflater.from(context), container, true);
        binding.viewPagerInstructionsImage.setImageResource(PAGES[position]);
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
