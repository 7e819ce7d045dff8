/*
 * Resume state for GoogleUmpManager.showPrivacyOptionsForm. invokeSuspend saves what it is handed
 * in result, flags label and re-enters showPrivacyOptionsForm with this continuation. A
 * COROUTINE_SUSPENDED result propagates as is, so the caller suspends too, and a completed value
 * comes back inside Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleUmpManager", f = "GoogleUmpManager.kt", l = {136}, m = "showPrivacyOptionsForm-gIAlu-s")
public final class ShowPrivacyOptionsFormContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleUmpManager this$0;

    public ShowPrivacyOptionsFormContinuation(final GoogleUmpManager googleUmpManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleUmpManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object access$showPrivacyOptionsForm = this.this$0.showPrivacyOptionsForm(null, this);
        // Checked by identity against the shared marker before any wrapping, so suspension is
        // never wrapped in Result.
        if (access$showPrivacyOptionsForm == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$showPrivacyOptionsForm;
        }
        return new Result(access$showPrivacyOptionsForm);
    }
}
