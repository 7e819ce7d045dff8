/*
 * Holds the resume state of TaskExtKt.awaitResult. invokeSuspend records the delivered value and
 * calls awaitResult again with this continuation. If that call suspends once more,
 * COROUTINE_SUSPENDED is returned unchanged; otherwise the value is wrapped in Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.TaskExtKt", f = "TaskExt.kt", l = {7}, m = "awaitResult")
public final class AwaitResultContinuation<T> extends ContinuationImpl {
    public Object result;
    public int label;

    public AwaitResultContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // The sign bit tells awaitResult it is being resumed, not entered afresh.
        this.label |= Integer.MIN_VALUE;
        final Object await = TaskExtKt.awaitResult(null, this);
        if (await == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return await;
        }
        return new Result(await);
    }

    public AwaitResultContinuation(final Oc.a_2 continuation) {
        super(continuation);
    }
}
