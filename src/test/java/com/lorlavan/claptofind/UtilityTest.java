/*
 * Checks three Utility helpers on their own: whether a stop time falls before a start time, how a
 * slider percentage maps onto a maximum, and saving a language then applying it to the app's
 * resources.
 */
package com.lorlavan.claptofind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void stopBeforeStartIsRefused() {
        // Start 22:30 with stop 06:15 counts as stop-before-start; the reverse order does not.
        assertTrue(Utility.isStopBeforeStart("22:30", "06:15"));
        assertFalse(Utility.isStopBeforeStart("06:15", "22:30"));
    }

    @Test
    public void sliderPercentMapsOntoTheMaximum() {
        // 12 percent of a maximum of 25 gives 3; the inverted form gives 9 for the same input.
        assertEquals(3f, Utility.getValueFromPercent(12f, 25, false), 0.001f);
        // Inverted: a more sensitive slider gives a lower threshold.
        assertEquals(9f, Utility.getValueFromPercent(12f, 25, true), 0.001f);
    }

    @Test
    public void savedLanguageIsAppliedToResources() {
        Context context = RuntimeEnvironment.getApplication();
        Utility.setLocale(context, "es");
        // setLocale stores the code and setLocaleConfig applies it, so both the configuration's
        // first locale and the stored value read back as "es".
        Utility.setLocaleConfig(context);
        assertEquals("es", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("es", Utility.getLocale(context));
    }
}
