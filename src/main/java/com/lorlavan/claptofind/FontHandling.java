/*
 * Holds two Open Sans typefaces loaded from the app's assets in static fields, shared across the
 * app once init has run.
 */
package com.lorlavan.claptofind;

import android.content.Context;
import android.graphics.Typeface;

public class FontHandling {

    private static final String TAG = "FontHandling";
    private static Typeface typeFaceOpenSansLight;
    private static Typeface typeFaceOpenSansRegular;

    /**
     * We need this to init only once to load the fonts in memory
     */

    public static void init(Context c) {
        typeFaceOpenSansLight = Typeface.createFromAsset(c.getAssets(), "fonts/open_sans/OpenSans-Light.ttf");
        typeFaceOpenSansRegular = Typeface.createFromAsset(c.getAssets(), "fonts/open_sans/OpenSans-Regular.ttf");
    }

    /**
     * Returns null until init has been called, and each init call replaces both cached typefaces.
     */
    public static Typeface getOpenSansLight() {
        return typeFaceOpenSansLight;
    }

    public static Typeface getOpenSansRegular() {
        return typeFaceOpenSansRegular;
    }
}
