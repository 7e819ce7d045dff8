/*
 * Contract each select clause meets: a parameter, a registration function and a default-result
 * function, all non-null, plus a cancellation factory that may be null.
 */
package app.coroutines.select;

import Xc.n_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface SelectClauseBase {
    @NotNull
    n_2<Object, Object, Object, Object> getDefaultResult();

    @NotNull
    Object getParam();

    @NotNull
    n_2<Object, SelectInstance<?>, Object, Unit> getRegistrationFunction();

    n_2<SelectInstance<?>, Object, Object, n_2<Throwable, Object, CoroutineContext, Unit>> getOnCancellation();
}
