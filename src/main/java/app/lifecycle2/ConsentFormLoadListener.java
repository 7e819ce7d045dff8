/*
 * Turns the UMP consent-form load callback into the resumption of a waiting coroutine. On success
 * the loaded form goes to GoogleUmpManager, and the continuation resumes with Unit.
 */
package app.lifecycle2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final GoogleUmpManager this$0;
    public final Continuation<Object> continuation;

    public ConsentFormLoadListener(final Continuation<Object> continuation, final GoogleUmpManager this$0) {
        this.this$0 = this$0;
        this.continuation = continuation;
    }

    @Override
    public final void onConsentFormLoadSuccess(final ConsentForm form) {
        // Stored before resuming, so code run on resumption already finds the form set.
        this.this$0.setConsentForm(form);
        // A successful Result is passed to resumeWith as the bare value.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
