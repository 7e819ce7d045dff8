package app.lifecycle2;

import com.google.android.ump.ConsentInformation;

import kotlin.coroutines.Continuation;

/**
 * Resumes the waiting coroutine after a consent info update succeeds.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Continuation<Object> continuation;
    public final GoogleUmpManager this$0;

    public ConsentInfoUpdateListener(final Continuation<Object> continuation, final GoogleUmpManager this$0) {
        this.continuation = continuation;
        this.this$0 = this$0;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The status is read at resume time, so the caller receives the value after the update. A
        // successful Result is passed to resumeWith as the bare value.
        this.continuation.resumeWith(this.this$0.getConsentStatus());
    }
}
