package app.lifecycle2;

import Lc.Result;

import kotlin.Unit;

/**
 * Resumes the waiting coroutine with Unit once a consent form has loaded.
 */
public final class ConsentFormLoadListener implements P5.g_2 {
    public final GoogleUmpManager this$0;
    public final Oc.b_2 continuation;

    public ConsentFormLoadListener(final Oc.b_2 continuation, final GoogleUmpManager this$0) {
        this.this$0 = this$0;
        this.continuation = continuation;
    }

    @Override
    public final void onConsentFormLoadSuccess(final P5.b_2 form) {
        // The form is stored before resuming, so the resumed coroutine already sees it.
        this.this$0.consentForm = form;
        final Oc.b_2 continuation = this.continuation;
        final Result.Companion companion = Result.b;
        continuation.resumeWith(new Result(Unit.a));
    }
}
