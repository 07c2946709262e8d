/*
 * Shows a four-page tutorial in a ViewPager with an indicator image and a next/finish button. When
 * the user skips, or presses the button on the last page, it leaves for MainActivity. onCreate
 * builds the fragment list before handing it to the adapter, then attaches the page listener and
 * the click listeners. The scroll callback writes activePosition and refreshes the indicator and
 * the label. The button reads activePosition to decide whether to advance or leave.
 */
package com.lorlavan.claptofind.tutorials;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.databinding.ActivityTutorial2Binding;
import com.pridevik.log.Log;

import java.util.ArrayList;

public class TutorialActivity extends AppCompatActivity {
    ActivityTutorial2Binding binding;
    ArrayList<Fragment> fragmentList;
    /**
     * Index of the page the pager last reported through onPageScrolled. handleBtnNextClick also
     * pre-increments it when advancing.
     */
    int activePosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTutorial2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before setClickListeners, so Utility is initialised before navigate can call it.
        Utility.initializeSharedPreference(this);
        initStatusBarColor();
        // The list must exist before bindListWithViewPager passes it to the adapter, and before
        // changeButtonText reads its size.
        initFragmentList();
        bindListWithViewPager();
        setClickListeners();
    }

    private void bindListWithViewPager() {
        binding.vpTutorial.setAdapter(new NewTutorialViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        setThePageScrollListener();
    }

    private void setThePageScrollListener() {
        binding.vpTutorial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("viewPagerLogger", "onPage scrolled state callback " + i);
                changeIconIndicator(i);
                changeButtonText(i);
                activePosition = i;
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("viewPagerLogger", "onPage selected staten callback "+i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("viewPagerLogger", "onPage scrolled state changed callback "+i);

            }
        });
    }

    /**
     * With four fragments, positions 0 to 2 show the next label and position 3 shows finish.
     */
    private void changeButtonText(int i) {
        binding.btnNext.setText(
                getString(
                        (i != fragmentList.size()-1) ? R.string.next_button_text : R.string.finish
                )
        );
    }

    private void changeIconIndicator(int i) {
        // Only positions 0 to 3 have an indicator image; any other position leaves the current
        // image in place.
        switch (i){
            case 0:
                binding.ivIndicator.setImageResource(R.drawable.ic_tutorial_indicator_1);
                break;
            case 1:
                binding.ivIndicator.setImageResource(R.drawable.ic_tutorial_indicator_2);
                break;
            case 2:
                binding.ivIndicator.setImageResource(R.drawable.ic_tutorial_indicator_3);
                break;
            case 3:
                binding.ivIndicator.setImageResource(R.drawable.ic_tutorial_indicator_4);
                break;

        }
    }

    private void initStatusBarColor() {
        Window window = getWindow();
        // setStatusBarColor only takes effect with this flag. The light-status-bar flag makes the
        // bar's icons dark so they stay visible on white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new TutorialFragment1());
        fragmentList.add(new TutorialFragment2());
        fragmentList.add(new TutorialFragment3());
        fragmentList.add(new TutorialFragment4());
    }

    private void setClickListeners() {
        binding.tvSkip.setOnClickListener(view -> navigate());
        binding.btnNext.setOnClickListener(view -> handleBtnNextClick());
    }

    private void handleBtnNextClick() {
        // On the last page (index 3 of four) the button leaves. Otherwise the pre-increment
        // updates activePosition before the pager's callback does, so index 1 becomes 2 and page 2
        // is shown.
        if(activePosition == fragmentList.size()-1){
            navigate();
            return;
        }
        binding.vpTutorial.setCurrentItem(++activePosition);

    }


    private void navigate() {
        Utility.toggleTutorialShownBit(false);
        startActivity(new Intent(TutorialActivity.this, MainActivity.class));
        // Removes the tutorial from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
