package app.token;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.core.api.utils.TokenUpdateController", f = "TokenUpdateController.kt", l = {56, 48}, m = "removeToken")
public final class RemoveTokenContinuation extends Qc.c_2 {
    public Object result;
    public Be.d_2 mutex;
    public Object result2;
    public final TokenUpdateController tokenUpdateController;
    public int state;

    public RemoveTokenContinuation(TokenUpdateController tokenUpdateController, Qc.c_2 completion) {
        super(completion);
        this.tokenUpdateController = tokenUpdateController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result2) {
        // The resume value goes into result2, while result is left untouched.
        this.result2 = result2;
        // The sign bit marks a resumption so clearToken continues from the saved state.
        this.state |= Integer.MIN_VALUE;
        return tokenUpdateController.clearToken(this);
    }
}
