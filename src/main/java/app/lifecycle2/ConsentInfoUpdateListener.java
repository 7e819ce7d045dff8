package app.lifecycle2;

import Lc.Result;

/**
 * Resumes the waiting coroutine after a consent info update succeeds.
 */
public final class ConsentInfoUpdateListener implements P5.c_2.b_2 {
    public final Oc.b_2 continuation;
    public final GoogleUmpManager this$0;

    public ConsentInfoUpdateListener(final Oc.b_2 continuation, final GoogleUmpManager this$0) {
        this.continuation = continuation;
        this.this$0 = this$0;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        final Oc.b_2 continuation = this.continuation;
        final Result.Companion companion = Result.b;
        // The status is read at resume time, so the caller receives the value after the update.
        continuation.resumeWith(new Result(this.this$0.getConsentStatus()));
    }
}
