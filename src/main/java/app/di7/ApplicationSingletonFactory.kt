package app.di7

import android.app.Application
import android.content.Context
import parameter.InstanceContext
import scope.KoinScope

internal class ApplicationSingletonFactory(
    val context: Context,
) : Function2<KoinScope, InstanceContext, Application> {
    /**
     * Casts the held context on every call; a non-Application context throws ClassCastException.
     */
    override fun invoke(
        scope: KoinScope,
        parameters: InstanceContext,
    ): Application =
        context as Application
}
