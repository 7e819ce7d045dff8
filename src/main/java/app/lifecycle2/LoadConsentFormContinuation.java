/*
 * Resume state for GoogleUmpManager.loadConsentForm. invokeSuspend stores the incoming value in
 * result, flags label and calls loadConsentForm with this continuation. If that call suspends
 * again, the COROUTINE_SUSPENDED marker is returned as is; otherwise the value is wrapped in
 * Result for the caller.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleUmpManager", f = "GoogleUmpManager.kt", l = {86}, m = "loadConsentForm-IoAF18A")
public final class LoadConsentFormContinuation extends ContinuationImpl {
    public long timeout;
    public Object result;
    public int label;
    public final GoogleUmpManager this$0;

    public LoadConsentFormContinuation(final GoogleUmpManager googleUmpManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleUmpManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        final Object access$loadConsentForm = this.this$0.loadConsentForm(this);
        if (access$loadConsentForm == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$loadConsentForm;
        }
        return new Result(access$loadConsentForm);
    }
}
