// Stand-in for the Google User Messaging Platform (consent) SDK, which no registry serves here: reports that no consent form is needed and that ads may be requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
