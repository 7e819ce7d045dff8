/*
 * One function object whose caseId picks the behavior, with target holding that case's input. Case
 * 0 registers Koin singletons for the insect-list callbacks and the billing service. Case 1
 * returns the image model of the list entry at index p1. Any other case passes the given sparse
 * array to the DAO's loadCollectionItems.
 */
package app.di3

import androidx.collection.LongSparseArray
import app.database.model.InsectInCollectionWithInfoDbView
import app.database.CollectionDaoImpl
import app.insect.ImageSource
import app.provider.BillingConfig
import app.ui.callbacks.DialogCallbacks as BillingService
import app.ui.callbacks.InsectListCallbacks
import app.ui.util.resolveImageModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Each case casts target and p1 to the types it expects, so a mismatched pair fails at runtime
 * with a ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ModuleRegistrar(
    val target: Any,
    val caseId: Int,
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? =
        when (caseId) {
            0 -> {
                // Billing callbacks and the billing service, both as singletons
                val module = p1 as Module
                module.single<InsectListCallbacks>(
                    definition = ServiceDefinitions(0) as Definition<InsectListCallbacks>,
                )
                // Registered under the imported alias BillingService; target must be the
                // ProductIdsProvider that ContextServiceFactory passes to the service.
                module.single<BillingService>(
                    definition = ContextServiceFactory(
                        target as BillingConfig.ProductIdsProvider
                    ) as Definition<BillingService>,
                )
                // Case 0 and the default return Unit, while case 1 returns the resolved model,
                // which is why the result type is Any?.
                Unit
            }

            // p1 is an index into target, so an index outside the list throws
            // IndexOutOfBoundsException.
            1 -> {
                ((target as List<*>)[(p1 as Int)] as ImageSource).resolveImageModel(
                    false,
                )
            }

            else -> {
                (target as CollectionDaoImpl)
                    .loadCollectionItems(p1 as LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>>)
                Unit
            }
        }
}
