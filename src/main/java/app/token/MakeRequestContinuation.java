/*
 * Resume object for the static makeRequest in RemoteResultHandlerKt. It has no receiver field,
 * only the resumed value and a state word.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.core.api.utils.RemoteResultHandlerKt", f = "RemoteResultHandler.kt", l = 10, m = "makeRequest")
public final class MakeRequestContinuation<T> extends Qc.c_2 {
    public Object result;
    public int state;

    public MakeRequestContinuation() {
        this(null);
        // This constructor always fails.
        throw null;
    }

    public MakeRequestContinuation(Oc.a_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Re-enters makeRequest with a null first argument and this object as its continuation.
        return RemoteResultHandlerKt.makeRequest(null, this);
    }
}
