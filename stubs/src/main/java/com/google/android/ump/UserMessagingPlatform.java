// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which is not served.
// No consent server is reachable: an update answers at once from the request's debug geography
// (EEA: consent required, else not required); a shown form counts as the user's answer
// (status OBTAINED) and is dismissed at once.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static LocalConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new LocalConsentInformation();
        }
        return consentInformation;
    }

    /**
     * The chosen listener runs on the calling thread before this returns, where the library loads
     * the form asynchronously; a form is available only after an update that put the device in the
     * EEA.
     */
    public static void loadConsentForm(
            Context context,
            OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        LocalConsentInformation information = (LocalConsentInformation) getConsentInformation(context);
        if (information.isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new LocalConsentForm(information));
        } else {
            failureListener.onConsentFormLoadFailure(new FormError(3, "No available form can be built."));
        }
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        LocalConsentInformation information = (LocalConsentInformation) getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            new LocalConsentForm(information).show(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        LocalConsentInformation information = (LocalConsentInformation) getConsentInformation(activity);
        if (information.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            new LocalConsentForm(information).show(activity, listener);
        } else {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
        }
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private int consentStatus = ConsentStatus.UNKNOWN;
        private boolean inEea;

        @Override
        public synchronized void requestConsentInfoUpdate(
                Activity activity,
                ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            // The debug geography is used with no test device id registered, unlike the library,
            // which applies debug settings only on test devices; the failure listener is never
            // called here.
            ConsentDebugSettings debugSettings = params.getConsentDebugSettings();
            inEea = debugSettings != null
                    && debugSettings.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            if (!inEea) {
                consentStatus = ConsentStatus.NOT_REQUIRED;
            } else if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = ConsentStatus.REQUIRED;
            }
            successListener.onConsentInfoUpdateSuccess();
        }

        @Override
        public synchronized int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public synchronized boolean isConsentFormAvailable() {
            return inEea;
        }

        @Override
        public synchronized boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }

        @Override
        public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (consentStatus == ConsentStatus.UNKNOWN) return PrivacyOptionsRequirementStatus.UNKNOWN;
            return inEea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public synchronized void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
            inEea = false;
        }

        synchronized void obtain() {
            consentStatus = ConsentStatus.OBTAINED;
        }
    }

    private static final class LocalConsentForm implements ConsentForm {
        private final LocalConsentInformation information;

        LocalConsentForm(LocalConsentInformation information) {
            this.information = information;
        }

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            information.obtain();
            listener.onConsentFormDismissed(null);
        }
    }
}
