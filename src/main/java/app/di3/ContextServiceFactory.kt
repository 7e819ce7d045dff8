/*
 * Builds the billing service for a Koin definition: it takes the Android context, a
 * CoroutineScope, an ActivityProvider and InsectListCallbacks from the resolving scope, and the
 * product ids from the provider it was built with.
 */
package app.di3

import app.billing2.GoogleBillingService
import app.provider.BillingConfig
import app.ui2.ActivityProvider
import app.ui.callbacks.InsectListCallbacks
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope

class ContextServiceFactory(
    val config: BillingConfig.ProductIdsProvider,
) : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is never read; each dependency is looked up without a qualifier, so
     * each must already be registered in the graph.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any = GoogleBillingService(
        p1.androidContext(),
        p1.get<CoroutineScope>(CoroutineScope::class, null, null),
        p1.get<ActivityProvider>(ActivityProvider::class, null, null),
        config,
        p1.get<InsectListCallbacks>(InsectListCallbacks::class, null, null),
    )
}
