/*
 * Koin factory that returns the captured Context unchanged on every call, ignoring the scope and
 * parameters passed in.
 */
package app.di7

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextSingletonFactory(
    val context: Context,
) : Function2<Scope, ParametersHolder, Context> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Context =
        context
}
