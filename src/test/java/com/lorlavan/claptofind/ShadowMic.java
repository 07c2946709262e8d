package com.lorlavan.claptofind;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The microphone as the clap meter hears it: each getMaxAmplitude returns the next queued peak,
 * or the room's background level once the queue is empty.
 */
@Implements(MediaRecorder.class)
public class ShadowMic extends ShadowMediaRecorder {
    static final Deque<Integer> PEAKS = new ArrayDeque<>();
    static int background = 150;

    @Implementation
    protected int getMaxAmplitude() {
        Integer peak = PEAKS.poll();
        return peak != null ? peak : background;
    }
}
