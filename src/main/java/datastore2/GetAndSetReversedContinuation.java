/*
 * Continuation object that keeps dataStore, key, reversed, the last result and a label across
 * suspensions of DataStoreOpsKt.toggleBoolean. On resume, invokeSuspend stores the incoming
 * result, sets the sign bit of label, and calls toggleBoolean again with null and false arguments
 * and itself as the continuation.
 */
package datastore2;

import org.jetbrains.annotations.NotNull;

import t2.j_2;

@Qc.e_2(c = "insect.identifier.core.datastore.DataStoreExtKt", f = "DataStoreExt.kt", l = {26, 28}, m = "getAndSetReversed")
public final class GetAndSetReversedContinuation extends Qc.c_2 {
    public j_2 dataStore;
    public x2.f_2.a_2 key;
    public boolean reversed;
    public Object result;
    public int label;

    // Not meant to be called; always throws.
    public GetAndSetReversedContinuation() {
        super(null);
        throw null;
    }

    public GetAndSetReversedContinuation(Oc.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DataStoreOpsKt.toggleBoolean(null, null, false, this);
    }
}
