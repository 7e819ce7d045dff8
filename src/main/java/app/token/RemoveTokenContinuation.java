/*
 * Resume object for TokenUpdateController's token removal. Its invokeSuspend stores the resumed
 * value, marks the resume in the sign bit of state and re-enters clearToken with itself.
 */
package app.token;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.core.api.utils.TokenUpdateController", f = "TokenUpdateController.kt", l = {56, 48}, m = "removeToken")
public final class RemoveTokenContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public Object result2;
    public final TokenUpdateController tokenUpdateController;
    public int state;

    public RemoveTokenContinuation(TokenUpdateController tokenUpdateController, ContinuationImpl completion) {
        super(completion);
        this.tokenUpdateController = tokenUpdateController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result2) {
        // The resumed value goes into result2, not result; the two fields are separate slots.
        this.result2 = result2;
        this.state |= Integer.MIN_VALUE;
        return tokenUpdateController.clearToken(this);
    }
}
