/*
 * Koin factory that returns the captured context cast to Application, ignoring scope and
 * parameters; a non-Application context throws ClassCastException.
 */
package app.di7

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplicationSingletonFactory(
    val context: Context,
) : Function2<Scope, ParametersHolder, Application> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Application =
        context as Application
}
