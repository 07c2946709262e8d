/*
 * Puts the app's static fields back to a fresh state before a test, since Robolectric keeps them
 * across tests in one class loader; fields with no public access are cleared through
 * ReflectionHelpers by name.
 */
package com.lorlavan.claptofind;

import com.lorlavan.claptofind.ad_model.AdModelUtility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Clears the app's static state, which outlives one test in Robolectric's class loader. */
final class TestState {
    private TestState() {
    }

    static void reset() {
        ReflectionHelpers.setStaticField(Utility.class, "appContext", null);
        Utility.sharedPreferences = null;
        // The context and preferences handle are nulled first, so this call starts from nothing
        // against the current test's application.
        Utility.initializeSharedPreference(RuntimeEnvironment.getApplication());
        Utility.isClicked = false;
        Utility.isAdRemovedPurchased = false;
        MainActivity.isRemoveAdsActive = false;
        MainActivity.isConsentProvided = false;
        MainActivity.mChooseLanguage = false;
        ReflectionHelpers.setStaticField(AdModelUtility.class, "sharedInstacne", null);
    }
}
