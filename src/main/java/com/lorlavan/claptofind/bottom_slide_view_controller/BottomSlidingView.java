/*
 * Moves a RelativeLayout panel between a collapsed position and a fully shown one with 250 ms
 * TranslateAnimations, then changes its bottom margin to match the end point. A click, or a
 * vertical drag on the registered drag view, toggles it. Size and position are measured lazily on
 * first use. While the panel is up, a click-catching view is added to the parent to collapse it,
 * and it is removed after the collapse. An optional alternate panel is hidden while this one is up
 * and shown again when it comes down. hideAll and showAll hide both panels for a while, then
 * restore the one that was up.
 */
package com.lorlavan.claptofind.bottom_slide_view_controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.pridevik.log.AppLogger;

import java.util.List;

/*
 * Slides a view at the bottom of a relative layout up and down and handles the animation,
 * optionally together with an alternate sliding view.
 * */

public class BottomSlidingView implements View.OnTouchListener, View.OnClickListener {
    /**
     * slideState moves from SLIDEDOWN to SLIDING at animation start, then to SLIDEUP at animation
     * end, and back the same way.
     */
    public final static int SLIDING = 0;
    public final static int SLIDEUP = 1;
    public final static int SLIDEDOWN = 2;
    final String Tag = "BottomSlidingView";
    private static final String TAG = "BottomSlidingView";
    private MainActivity parentActivity;
    private TextView textView;
    private RelativeLayout relativeLayoutBottomView;
    private RelativeLayout.LayoutParams layoutParams;
    private View dummyView;

    /**
     * Distance from the panel's measured top to the bottom of the screen, which is the part left
     * visible when collapsed.
     */
    private int viewBottomDisplacement = 0;
    /**
     * Screen Y of the panel's top, taken once; while it is 0, each slide or show tries to measure
     * again.
     */
    private int viewStartYLocation = 0;
    private int heightofScreen = 0;
    /**
     * Taken once; if layout has not happened yet it stays 0, and slideUp then gives up.
     */
    private int heightOfView = 0;
    private int slideState = SLIDEDOWN;
    /**
     * The panel hidden by hideAll that showAll should restore; it is null when both panels were
     * hidden.
     */
    private BottomSlidingView hiddenView;
    private View contentView;
    private View dragView;
    private BottomSlidingView alternateView;
    private List<BottomSlidingView> alternateViews;
    private ViewGroup parentViewGroup;
    private boolean isContentViewHiddenAtDown = false;
    int startY;

    public interface AnimationEndListener {
        void animationEnd();
    }

    private AnimationEndListener animationEndListener;
    private BottomSlidingViewListener listener = null;

    /**
     * The link works in one direction only: this panel hides and shows the given one, not the
     * other way round.
     */
    public void setAnotherViewHandling(BottomSlidingView bottomSlidingView) {
        if (bottomSlidingView == null) {
            throw new RuntimeException(Tag + ": view is null in setAlternateView()");
        }
        alternateView = bottomSlidingView;
    }


    /**
     * The id is looked up inside the panel, and an unknown id throws. Only touches on this view
     * drive onTouch.
     */
    public void setonDragListenerToView(int dragViewId) {
        View view = relativeLayoutBottomView.findViewById(dragViewId);
        if (view == null) {
            throw new RuntimeException(Tag + ": View is not set in the setonDragListener ");

        }
        dragView = view;
        view.setOnTouchListener(this);
    }

    /**
     * Compares the raw Y at down and at up; moves in between are not tracked. An upward drag opens
     * a collapsed panel and a downward drag closes an open one. While the panel is SLIDING,
     * neither happens.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == dragView) {
            final int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    int height = (int) event.getRawY();
                    if (startY > height) {

                        if (getSlideState() == BottomSlidingView.SLIDEDOWN)
                            slideUp();
                    } else if (startY == height) {

                        // A tap toggles. After slideUp the state is still SLIDEDOWN, because
                        // SLIDING is only set when the animation starts, so the second check
                        // cannot undo it.
                        if (getSlideState() == BottomSlidingView.SLIDEDOWN)
                            slideUp();
                        if (getSlideState() == BottomSlidingView.SLIDEUP)
                            slideDown();
                        // For a tap the event is not consumed, so the view's own touch handling
                        // also sees it. Every other event is consumed.
                        return false;

                    } else {
                        if (getSlideState() == BottomSlidingView.SLIDEUP)
                            slideDown();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Constructs a bottom sliding view handler that helps to show a sliding view at bottom and hide it
     * accordingly: bottomView slides inside parentViewGroup, and textView is coloured by its state.
     */
    public BottomSlidingView(MainActivity parentActivity, ViewGroup parentViewGroup, RelativeLayout bottomView, TextView textView) {
        this.parentActivity = parentActivity;
        this.parentViewGroup = parentViewGroup;
        this.relativeLayoutBottomView = bottomView;
        this.textView = textView;
        // Screen height is read once here and is used by all the position arithmetic.
        heightofScreen = parentActivity.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Toggles. A click during SLIDING counts as "not up" and calls slideUp.
     */
    @Override
    public void onClick(View v) {
        if (slideState != SLIDEUP) {
            slideUp();
        } else {
            slideDown();
        }
    }


    /**
     * The start Y and height are cached only while they are 0, so the first measurement must
     * happen while the panel is collapsed. The displacement is recomputed from those cached values
     * each time.
     */
    private void setViewMeasurement() {
        int locationOnScreen[] = new int[2];
        relativeLayoutBottomView.getLocationOnScreen(locationOnScreen);
        if (viewStartYLocation == 0) {
            viewStartYLocation = locationOnScreen[1];
        }
        if (heightOfView == 0) {
            heightOfView = relativeLayoutBottomView.getHeight();


        }
        viewBottomDisplacement = heightofScreen - viewStartYLocation;
    }

    private void setViewMeasurementIfNotSet() {
        if (viewStartYLocation == 0) {
            setViewMeasurement();
        }
    }

    public int getSlideState() {
        return slideState;
    }

    /**
     * Example: screen 1920, start Y 1800, height 600. Then yPos = 1800 - (1920 - 600) = 480, so
     * the panel moves up 480 px until its bottom meets the screen bottom. The displacement is 1920
     * - 1800 = 120.
     */
    public void slideUp() {
        //manage the visibility of other views as well
        if (slideState == SLIDEUP) {
            return;
        }
        if (alternateView != null) {
            alternateView.setViewMeasurementIfNotSet();
            // Hiding the alternate starts at once, in parallel with this panel's animation.
            alternateView.hideView();
        }

        if (viewStartYLocation == 0) {
            setViewMeasurement();
        }
        int yPos;
        if (heightOfView == 0) {
            AppLogger.e(TAG, "Unable to get the size of the view ");
            return;
        } else {
            yPos = viewStartYLocation - (heightofScreen - heightOfView);
        }
        // The ABSOLUTE deltas are pixel offsets from the current position, so the negated yPos
        // moves the panel upward.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, yPos * -1);
        animation.setDuration(250);
        animation.reset();
        // The real move happens by changing the margin when the animation ends, so the animation
        // only has to cover the transition.
        animation.setFillEnabled(true);

        relativeLayoutBottomView.clearAnimation();
        relativeLayoutBottomView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                slideState = SLIDING;
                textView.setTextColor(parentActivity.getResources().getColor(R.color.light_green));
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

                AppLogger.d(TAG, "Animation Repeat");
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                //update the layouts margin
                layoutParams = (RelativeLayout.LayoutParams) relativeLayoutBottomView.getLayoutParams();
                // The animated offset becomes the layout: a bottom margin of 0 holds the fully
                // shown position after the animation clears.
                layoutParams.bottomMargin = 0;
                relativeLayoutBottomView.setLayoutParams(layoutParams);
                slideState = SLIDEUP;

                // Height is the screen minus the panel, so the view covers the area above the open
                // panel, and a tap there collapses it.
                dummyView = new View(parentActivity);
                dummyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightofScreen - relativeLayoutBottomView.getHeight()));
                dummyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slideDown();
                    }
                });
                // Added on every completed slide-up. slideDown removes it and clears the field.
                parentViewGroup.addView(dummyView);
                if (listener != null) {
                    listener.bottomSlideViewChangeState(BottomSlidingView.this, BottomSlidingView.SLIDEUP);
                }
            }
        });
    }


    /**
     * Replaces any earlier end listener, which is then never called. The listener runs once, at
     * the end of a real collapse, and is then cleared. If the panel is already down, it stays
     * stored until a later collapse finishes.
     */
    public void slideDown(AnimationEndListener animationEndListener) {
        if (this.animationEndListener != null) {
            this.animationEndListener = null;
        }
        this.animationEndListener = animationEndListener;
        slideDown();
    }

    public void slideDown() {
        //manage the visibility of other views as well
        if (slideState == SLIDEDOWN) {
            return;
        }
        if (alternateView != null) {
            alternateView.setViewMeasurementIfNotSet();
            alternateView.showView();
        }

        // The catcher stops reacting at once, even though it is only removed once the animation
        // has ended.
        if (dummyView != null) {
            dummyView.setOnClickListener(null);
        }

        // With the earlier numbers this moves the panel down 600 - 120 = 480 px, back to where
        // only 120 px show.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, (float) heightOfView - viewBottomDisplacement);
        animation.setDuration(250);
        animation.reset();
        animation.setFillEnabled(true);

        relativeLayoutBottomView.clearAnimation();
        relativeLayoutBottomView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                slideState = SLIDING;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                AppLogger.d(TAG, "Animation Repeat");
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                //update the layouts margin
                layoutParams = (RelativeLayout.LayoutParams) relativeLayoutBottomView.getLayoutParams();
                // Matches the animation's end point: -(600 - 120) = -480 px.
                layoutParams.bottomMargin = ((heightOfView - viewBottomDisplacement) * -1);
                relativeLayoutBottomView.setLayoutParams(layoutParams);
                slideState = SLIDEDOWN;
                if (contentView != null) {
                    contentView.setVisibility(View.INVISIBLE);
                }
                if (animationEndListener != null) {
                    animationEndListener.animationEnd();
                    animationEndListener = null;
                }
                if (dummyView != null) {
                    // The index is captured now, and the removal is posted to run after this
                    // callback returns.
                    final int index = parentViewGroup.indexOfChild(dummyView);
                    parentViewGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            parentViewGroup.removeViewAt(index);
                        }
                    });
                    dummyView = null;
                }

                textView.setTextColor(parentActivity.getResources().getColor(R.color.black));
                if (listener != null) {
                    listener.bottomSlideViewChangeState(BottomSlidingView.this, BottomSlidingView.SLIDEDOWN);
                }
            }
        });
    }

    /**
     * Slides the panel down by the displacement plus the start Y, then makes it INVISIBLE. The
     * animation keeps no fill, so the panel returns to its layout position but stays invisible.
     */
    private void hideView() {
        if (viewStartYLocation == 0) {
            setViewMeasurement();
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, (float) viewBottomDisplacement + viewStartYLocation);
        animation.reset();
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeLayoutBottomView.setVisibility(View.INVISIBLE);
            }
        });

        relativeLayoutBottomView.clearAnimation();
        relativeLayoutBottomView.startAnimation(animation);
    }

    /**
     * Makes the panel visible, then animates it up from below to its layout position. The start Y
     * is not added when it equals the displacement.
     */
    private void showView() {

        if (viewStartYLocation == 0) {
            setViewMeasurement();
        }
        relativeLayoutBottomView.setVisibility(View.VISIBLE);
        int yPosition = viewBottomDisplacement;
        if (viewBottomDisplacement != viewStartYLocation) {
            yPosition += viewStartYLocation;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, yPosition, Animation.ABSOLUTE, 0f);
        animation.reset();
        animation.setDuration(200);
        relativeLayoutBottomView.clearAnimation();
        relativeLayoutBottomView.startAnimation(animation);
    }

    /**
     * If this panel is up, only it is hidden and remembered; if the alternate is up, only the
     * alternate is. Otherwise both are hidden and nothing is remembered, so showAll later shows
     * both.
     */
    public void hideAll() {
        if (getSlideState() == SLIDEUP) {
            hiddenView = this;
            this.hideView();
        } else if (alternateView != null && alternateView.getSlideState() == SLIDEUP) {
            hiddenView = alternateView;
            alternateView.hideView();
        } else {
            hideView();
            if (alternateView != null) {
                alternateView.hideView();
            }
        }
    }

    /**
     * Shows only the panel hideAll remembered, then forgets it; otherwise shows this panel and the
     * alternate.
     */
    public void showAll() {
        if (hiddenView != null) {
            hiddenView.showView();
            hiddenView = null;
        } else {
            showView();
            if (alternateView != null) {
                alternateView.showView();
            }
        }
    }

    /**
     * The given view is made visible when a slide-up starts and invisible when a slide-down ends.
     * Passing false drops it.
     */
    public void setContentViewHiddenAtDown(boolean value, View view) {
        if (value) {
            contentView = view;
        } else {
            contentView = null;
        }
        isContentViewHiddenAtDown = value;
    }

    public boolean isContentViewHidden() {
        return isContentViewHiddenAtDown;
    }

    public void setHidden() {
        relativeLayoutBottomView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only INVISIBLE counts here; a GONE panel reports false.
     */
    public boolean isHidden() {
        return relativeLayoutBottomView.getVisibility() == View.INVISIBLE;
    }

    public BottomSlidingView getAnotherSlidingView() {
        return alternateView;
    }

    public void setListener(BottomSlidingViewListener listener) {
        this.listener = listener;
    }
}
