/*
 * Checks the clap count rules by feeding claps and quiet through Rig into the shadowed microphone
 * and asking AlertTest whether the lock screen was started. Before each test, setUp gives a fresh
 * phone, sets run mode 0 and plays one second of quiet.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The clap rules: three claps, each within 600 ms of the last. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMic.class)
public class ClapRulesTest {

    @Before
    public void setUp() throws Exception {
        Rig.freshPhone();
        AlertTest.runMode(0);
        Rig.quiet(1000);
    }

    @Test
    public void twoClapsOrSilenceDoNotAlert() {
        Rig.quiet(2000);
        assertNull(AlertTest.lockScreenStarted());
        Rig.clap();
        Rig.clap();
        assertNull(AlertTest.lockScreenStarted());
    }

    @Test
    public void aGapOver600msStartsTheCountAgain() {
        Rig.clap();
        Rig.clap();
        // Waiting 700 ms, more than the 600 ms gap, drops the first two claps; the next three then
        // make the run, so there is no alert after the fourth clap overall but there is one after
        // the fifth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Rig.clap();
        Rig.clap();
        assertNull(AlertTest.lockScreenStarted());
        Rig.clap();
        assertNotNull(AlertTest.lockScreenStarted());
    }
}
