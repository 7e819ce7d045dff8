// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not served.
package com.google.android.ump;

import android.app.Activity;

/** A loaded consent form. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
