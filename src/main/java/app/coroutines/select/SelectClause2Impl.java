/*
 * Immutable select clause holding a parameter, a registration function, a default-result function
 * and an optional cancellation factory, all fixed at construction and returned unchanged by the
 * getters. The constructor narrows both functions to p_2, so a caller must pass p_2 instances or
 * construction throws ClassCastException; the getters widen them back to n_2 views through
 * unchecked casts.
 */
package app.coroutines.select;

import Xc.n_2;

import Yc.p_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class SelectClause2Impl<Q> implements SelectClause2<Q> {

    @NotNull
    public final Object param;
    @NotNull
    public final p_2 registrationFunction;
    @NotNull
    public final p_2 defaultResult;
    public final n_2<SelectInstance<?>, Object, Object, n_2<Throwable, Object, CoroutineContext, Unit>> onCancellation;

    public SelectClause2Impl(@NotNull Object param, @NotNull n_2<Object, ? super SelectInstance<?>, Object, Unit> registrationFunction,
            @NotNull n_2<Object, Object, Object, ? extends Object> defaultResult,
            n_2<? super SelectInstance<?>, Object, Object, ? extends n_2<? super Throwable, Object, ? super CoroutineContext, Unit>> onCancellation) {
        this.param = param;
        this.registrationFunction = (p_2) registrationFunction;
        this.defaultResult = (p_2) defaultResult;
        // Casting through raw n_2 lets the wildcard-typed argument be stored under the exact
        // generic type.
        this.onCancellation = (n_2<SelectInstance<?>, Object, Object, n_2<Throwable, Object, CoroutineContext, Unit>>) (n_2) onCancellation;
    }

    @Override
    @NotNull
    public final n_2<Object, Object, Object, Object> getDefaultResult() {
        return (n_2) this.defaultResult;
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
