// Stand-in for the old Play in-app billing service interface, which no registry serves here: the app
// only keeps a handle to the bound service and calls none of its methods.
package com.android.vending.billing;

import android.os.IBinder;

public interface IInAppBillingService {
    abstract class Stub {
        private Stub() {
        }

        /** Gives a handle that answers nothing, or null for a null binder. */
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : new IInAppBillingService() {
            };
        }
    }
}
