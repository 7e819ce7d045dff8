/*
 * Carries the suspended state of GoogleUmpManager.loadAndShowConsentFormIfRequired. Each time a
 * value is delivered, invokeSuspend saves it, flags label and re-enters that method with null and
 * this continuation. A further suspension returns COROUTINE_SUSPENDED unchanged, and a finished
 * outcome is handed back inside Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleUmpManager", f = "GoogleUmpManager.kt", l = {120}, m = "loadAndShowConsentFormIfRequired-gIAlu-s")
public final class LoadAndShowConsentFormContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleUmpManager this$0;

    public LoadAndShowConsentFormContinuation(final GoogleUmpManager googleUmpManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleUmpManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // The sign bit separates a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        final Object access$loadAndShowConsentFormIfRequired = this.this$0.loadAndShowConsentFormIfRequired(null, this);
        if (access$loadAndShowConsentFormIfRequired == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$loadAndShowConsentFormIfRequired;
        }
        return new Result(access$loadAndShowConsentFormIfRequired);
    }
}
