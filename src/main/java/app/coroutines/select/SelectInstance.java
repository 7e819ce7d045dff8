/*
 * Contract for an ongoing select: context access, clause selection with a result, exceptional
 * resumption and handles disposed on selection.
 */
package app.coroutines.select;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import se.b0_2;

public interface SelectInstance<R> {
    @NotNull
    CoroutineContext getContext();

    void resumeSelectWithException(Object result);

    boolean trySelect(@NotNull Object clause, Object result);

    void disposeOnSelect(@NotNull b0_2 handle);
}
