/*
 * Suspended state for GoogleUmpManager.showConsentForm. When resumed, invokeSuspend keeps the
 * delivered value, marks label and calls showConsentForm with null and this continuation. It
 * passes COROUTINE_SUSPENDED up untouched and wraps any other outcome in Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleUmpManager", f = "GoogleUmpManager.kt", l = {104}, m = "showConsentForm-gIAlu-s")
public final class ShowConsentFormContinuation extends ContinuationImpl {
    public P5.b_2 consentForm;
    public Object result;
    public int label;
    public final GoogleUmpManager this$0;

    public ShowConsentFormContinuation(final GoogleUmpManager googleUmpManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleUmpManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // The sign bit set here marks the call as a resumption; for label 0 the value becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        final Object access$showConsentForm = this.this$0.showConsentForm(null, this);
        if (access$showConsentForm == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$showConsentForm;
        }
        return new Result(access$showConsentForm);
    }
}
