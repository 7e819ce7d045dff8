/*
 * Continuation frame that lets SelectImplementation.doSelectSuspend suspend and later resume. It
 * keeps the select instance, the value delivered on resumption, a saved select reference and a
 * label. Resuming stores the value, then calls doSelectSuspend again with this same frame.
 */
package app.coroutines.select;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "kotlinx.coroutines.selects.SelectImplementation", f = "Select.kt", l = {453, 456}, m = "doSelectSuspend")
public final class DoSelectSuspendContinuation extends Qc.c_2 {
    public SelectImplementation savedSelect;
    public Object result;
    public int label;
    public final SelectImplementation<Object> select;

    public DoSelectSuspendContinuation(SelectImplementation selectImplementation, Qc.c_2 completion) {
        super(completion);
        this.select = selectImplementation;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Only the sign bit changes; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater stateUpdater = SelectImplementation.stateUpdater;
        return this.select.doSelectSuspend(this);
    }
}
