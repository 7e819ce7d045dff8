/*
 * Keeps the resume state of GoogleUmpManager.requestConsentInfoUpdate between suspensions.
 * invokeSuspend saves the delivered value, flags label and calls requestConsentInfoUpdate again,
 * passing null for its first two arguments and this continuation last. COROUTINE_SUSPENDED goes
 * back unchanged, and any finished value is wrapped in Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleUmpManager", f = "GoogleUmpManager.kt", l = {63}, m = "requestConsentInfoUpdate-0E7RQCE")
public final class RequestConsentInfoUpdateContinuation extends ContinuationImpl {
    public GoogleUmpManager manager;
    public long timeout;
    public Object result;
    public int label;
    public final GoogleUmpManager this$0;

    public RequestConsentInfoUpdateContinuation(final GoogleUmpManager googleUmpManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleUmpManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // Only the sign bit changes; the step number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        final Object access$requestConsentInfoUpdate = this.this$0.requestConsentInfoUpdate(null, null, this);
        if (access$requestConsentInfoUpdate == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$requestConsentInfoUpdate;
        }
        return new Result(access$requestConsentInfoUpdate);
    }
}
