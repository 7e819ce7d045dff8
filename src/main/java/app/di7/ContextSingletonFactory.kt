package app.di7

import android.content.Context
import parameter.InstanceContext
import scope.KoinScope

internal class ContextSingletonFactory(
    val context: Context,
) : Function2<KoinScope, InstanceContext, Context> {
    /**
     * Returns the same context on every call; scope and parameters are ignored.
     */
    override fun invoke(
        scope: KoinScope,
        parameters: InstanceContext,
    ): Context =
        context
}
