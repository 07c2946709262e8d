// Stand-in for the Google User Messaging Platform (consent) SDK, which no registry serves here: reports that no consent form is needed and that ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
