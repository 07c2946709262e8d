/*
 * Shows a set of swipeable instruction pages with a dot indicator. On launch it stores false under
 * the "instructions" key in the private "spdata" preferences. A page-scroll listener shows either
 * a skip link or a got-it link, depending on the page position. Both links open the main screen
 * and close this one.
 */
package com.lorlavan.claptofind;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlavan.claptofind.adapters.ViewPagerInstructionsAdapter;
import com.google.android.material.tabs.TabLayout;

public class InstructionsActivity extends AppCompatActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    private TextView skip, gotIt;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // commit writes synchronously, so the flag is saved before the pager is built and stays
        // saved even if the user leaves at once.
        sharedPreferences = getSharedPreferences("spdata", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("instructions", false);
        editor.commit();
        viewPager = findViewById(R.id.view_pager_instructions);
        skip = findViewById(R.id.skip_text_view);
        gotIt = findViewById(R.id.got_it_text_view);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        adapter = new ViewPagerInstructionsAdapter(this);
        viewPager.setAdapter(adapter);
        // findViewById returns null when the layout has no view with that id, so the dot indicator
        // is linked to the pager only when it exists.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the page at the left edge of the current scroll. At index
                // 2, the third page, got-it replaces skip. Any other index, such as 0 or 1, shows
                // skip and hides got-it.
                if (position == 2) {
                    skip.setVisibility(View.GONE);
                    gotIt.setVisibility(View.VISIBLE);
                } else {
                    skip.setVisibility(View.VISIBLE);
                    gotIt.setVisibility(View.GONE);
                }

//                    if it is last screen then change the visibility of got it

                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starting MainActivity and then calling finish takes this screen off the
                        // back stack, so pressing back on the main screen does not return here.
                        Intent intent = new Intent(InstructionsActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                // Both click listeners are set again on every scroll callback. Each new one
                // replaces the old one, so the links always have exactly one handler.
                gotIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(InstructionsActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
