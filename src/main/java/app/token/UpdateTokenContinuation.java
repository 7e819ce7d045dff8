/*
 * Resume object for updateToken on TokenUpdateController. Resuming calls the static refreshToken
 * with the controller, false and itself.
 */
package app.token;

import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.core.api.utils.TokenUpdateController", f = "TokenUpdateController.kt", l = {35, 36, 41}, m = "updateToken-gIAlu-s")
public final class UpdateTokenContinuation extends Qc.c_2 {
    public TokenUpdateController tokenController;
    public Object result;
    public int state;
    public final TokenUpdateController tokenUpdateController;

    public UpdateTokenContinuation(TokenUpdateController tokenUpdateController, Qc.c_2 completion) {
        super(completion);
        this.tokenUpdateController = tokenUpdateController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Goes through the static refreshToken rather than an instance method, so the stored
        // controller is passed explicitly.
        Object value = TokenUpdateController.refreshToken(tokenUpdateController, false, this);
        // Only a result that is not suspended gets wrapped in s_2; the suspension marker passes
        // through unwrapped.
        if (value == Pc.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new s_2<>(value);
    }
}
