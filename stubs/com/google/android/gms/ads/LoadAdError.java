// Stand-in for the Google Mobile Ads SDK, which no registry serves here: loads no ad; each load reports a failure so the app's flows go on.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
