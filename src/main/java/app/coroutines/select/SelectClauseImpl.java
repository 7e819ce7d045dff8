/*
 * Select clause with no cancellation handling: only the parameter and registration function vary,
 * the cancellation factory is always null, and the default result is always the shared
 * NoopCompletion, which yields null for any arguments.
 */
package app.coroutines.select;

import Xc.n_2;

import Yc.p_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class SelectClauseImpl implements SelectClause1 {

    @NotNull
    public final Object param;
    @NotNull
    public final p_2 registrationFunction;
    public final n_2<SelectInstance<?>, Object, Object, n_2<Throwable, Object, CoroutineContext, Unit>> onCancellation = null;
    @NotNull
    public final SelectStates.NoopCompletion defaultResult = SelectStates.NoopCompletion.instance;

    public SelectClauseImpl(Object param, n_2 registrationFunction) {
        this.param = param;
        // The function must be a p_2; anything else makes construction throw ClassCastException.
        this.registrationFunction = (p_2) registrationFunction;
    }

    @Override
    @NotNull
    public final n_2<Object, Object, Object, Object> getDefaultResult() {
        return this.defaultResult;
    }

    @Override
    @NotNull
    public final Object getParam() {
        return this.param;
    }

    @Override
    @NotNull
    public final n_2<Object, SelectInstance<?>, Object, Unit> getRegistrationFunction() {
        return (n_2) this.registrationFunction;
    }

    @Override
    public final n_2<SelectInstance<?>, Object, Object, n_2<Throwable, Object, CoroutineContext, Unit>> getOnCancellation() {
        return this.onCancellation;
    }
}
