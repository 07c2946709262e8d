package com.lorlavan.claptofind.bottom_slide_view_controller;

/**
 * Told by BottomSlidingView when it slides up or down (BottomSlidingView.SLIDEUP / SLIDEDOWN).
 */
public interface BottomSlidingViewListener {
    void bottomSlideViewChangeState(BottomSlidingView bottomSlidingView, int state);
}
