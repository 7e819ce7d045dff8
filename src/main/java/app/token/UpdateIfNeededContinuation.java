/*
 * Resume object for updateIfNeeded on TokenUpdateController. Resuming re-runs that call and adapts
 * its return value for the caller.
 */
package app.token;

import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.core.api.utils.TokenUpdateController", f = "TokenUpdateController.kt", l = {56, 24, 26}, m = "updateIfNeeded-gIAlu-s")
public final class UpdateIfNeededContinuation extends Qc.c_2 {
    public Be.a_2 lockHolder;
    public boolean forced;
    public Object result;
    public Object result2;
    public int state;
    public final TokenUpdateController tokenUpdateController;

    public UpdateIfNeededContinuation(TokenUpdateController tokenUpdateController, Qc.c_2 completion) {
        super(completion);
        this.tokenUpdateController = tokenUpdateController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result2 = result;
        this.state |= Integer.MIN_VALUE;
        // The first argument is false here, whatever the forced field holds.
        Object value = tokenUpdateController.updateIfNeeded(false, this);
        // COROUTINE_SUSPENDED is returned as is, so the caller suspends too. Any other value is
        // wrapped in a new s_2.
        if (value == Pc.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new s_2<>(value);
    }
}
