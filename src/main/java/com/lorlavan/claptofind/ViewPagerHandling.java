/*
 * Watches page changes in the tutorial ViewPager and links them to the clap configuration step.
 * Selecting page index 6 starts a one-second CountDownTimer, which asks the adapter's ClapToStart
 * object to run its configuration. Leaving that page cancels the timer or the running
 * configuration and shows a snackbar. A touch listener stops forward swipes on page index 5, and
 * hide and show switch the help status. Fragment interaction callbacks are passed on to whichever
 * listener was set last.
 */
package com.lorlavan.claptofind;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.CMSnackbar;
import com.google.android.material.snackbar.Snackbar;
import com.lorlavan.claptofind.adapters.ScreenSlidePagerAdapter;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.lorlavan.claptofind.bottom_slide_view_controller.BottomSlidingView;
import com.lorlavan.claptofind.fragments.navigation.FragmentInteractionSupport;
import com.lorlavan.claptofind.fragments.navigation.OnFragmentInteractionListener;
import com.lorlavan.claptofind.fragments.tutorial.Tutorial6;
import com.pridevik.log.Log;

public class ViewPagerHandling implements ViewPager.OnPageChangeListener, FragmentInteractionSupport {
    private boolean isHidden;
    View view;
    ViewPager viewPager;
    private TextView textViewHelp;
    private Activity parentActivity;
    private Context context  ;
    private RelativeLayout parentLayout;
    private String [] helpText ;
    private float downX = 0;
    private float upX = 0;
    /**
     * Static, so one timer is shared by all instances; onPageSelected treats null as no pending
     * configuration.
     */
    private static CountDownTimer timer;
    private BottomSlidingView slidingView;
    private OnFragmentInteractionListener fragmentInteractionListener;

    public ViewPagerHandling(Activity activity) {
        parentActivity= activity;
        this.context =activity;
        helpText = activity.getResources().getStringArray(R.array.help_text);
        setFonts();
        ClapToFindApplication applicationContext = (ClapToFindApplication) activity.getApplicationContext();
    }
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only page index 5 is guarded; on any other page the touch is left to the pager.
            if (viewPager.getCurrentItem() == 5) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        upX = downX;
                        Log.d(this.getClass().getName(), "actionDown");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        upX = event.getX();
                        // Positive when the finger moved left, toward the next page. A down at 300
                        // and a move to 250 give 50, so the swipe is consumed.
                        float deltaX = (downX - upX);
                        Log.d(this.getClass().getName(), "" + deltaX);
                        if (deltaX > 0) {
                            // Swiping past the last tutorial page plays the over-scroll animation instead
                            new Tutorial6().animateOverScroll();
                            viewPager.setCurrentItem(5);
                            return true;
                        }
                        break;
                }
                // Returning false lets the pager handle down events and backward swipes.
                return false;
            }
            return false;
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        boolean configurationInterrupted;
        // Entering page index 6 schedules callConfiguration through the timer instead of running
        // it at once.
        if(position == 6) {
            // A new timer is built only when no configuration is running; otherwise the timer left
            // from an earlier selection is started again.
            if(!ClapToStart.isConfiguring) {
                timer=null;
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Both onTick and onFinish call callConfiguration; any exception, such as
                        // a missing adapter object, is only logged.
                        try {
                            ScreenSlidePagerAdapter pagerAdapter = (ScreenSlidePagerAdapter) viewPager.getAdapter();
                            pagerAdapter.getClapToStartObj().callConfiguration();
                        }
                        catch(Exception e){
                            Log.e("onPageSelectedError",e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i("onPageSelected", "onFinish");
                        try {
                            ScreenSlidePagerAdapter pagerAdapter = (ScreenSlidePagerAdapter) viewPager.getAdapter();
                            pagerAdapter.getClapToStartObj().callConfiguration();
                        }
                        catch(Exception e){
                            Log.e("onPageSelectedError",e.getMessage());
                            e.printStackTrace();
                        }
                    }
                };
            }
                timer.start();
            configurationInterrupted=false;
        }
        else {
            // Leaving the page counts as an interruption unless nothing was pending. While
            // configuring, it stays true; when idle, it stays true only if a timer exists.
            configurationInterrupted=true;
            if(!ClapToStart.isConfiguring) {
                // The timer is not nulled when it finishes, so after a completed countdown the
                // first move to another page still reports an interruption and clears it here.
                if(timer!=null) {
                    timer.cancel();
                    timer = null;
                }
                else {
                    configurationInterrupted=false;
                }
            }
        }
        // Example: selecting page 6, then page 5 within the second, cancels the timer, calls
        // cancelConfiguration and shows the snackbar.
        if(configurationInterrupted) {
            ClapToStart.cancelConfiguration();
            CMSnackbar.make(view, "Configuration has been interrupted", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    private void setFonts(){
        AssetManager am = parentActivity.getAssets();
        Typeface.createFromAsset(am,"fonts/open_sans/OpenSans-Light.ttf");
    }
    public void hide(){
        isHidden=true;
        Utility.setHelpStatus(false);
        // Hiding also stops any running configuration, while show does not restart it.
        ClapToStart.cancelConfiguration();
    }
    public void show(){
        isHidden=false;
        Utility.setHelpStatus(true);
    }

        public boolean isHidden(){
        return isHidden;
    }
    @Override
    public void performInteractionCallback(Fragment fragment, int tag) {
        // Without a registered listener, the interaction is dropped.
        if (fragmentInteractionListener != null) {
            fragmentInteractionListener.onFragmentInteraction(fragment,tag);
        }
        System.out.println(" hello tut vph" + tag);
    }

    @Override
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        // Replaces any earlier listener; passing null turns forwarding off.
        fragmentInteractionListener = listener;
    }
}
