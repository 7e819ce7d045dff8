/*
 * Holds one-argument functions chosen by kind: a content-type number for a feed item, server
 * object ids for search and similar-object items, a CoroutineDispatcher taken from a coroutine
 * context element, and two Koin module setups. One setup builds a module from the analytics,
 * Qonversion, identity, core and data modules plus a registrar given the subscription product ids.
 * The other registers the collection data sources as factories and the repository as a singleton.
 * Each branch casts its argument, so an argument of the wrong type throws ClassCastException.
 */
package app.ui.content

import app.provider.BillingConfig
import app.provider.SubscriptionProduct
import app.collections.local.InsectCollectionsLocalDataSource
import app.collection2.RemoteCollectionDataSource
import app.insect.collections.CollectionsRepository
import app.insect.collections.CollectionsRepositoryImpl
import app.insect.collections.InsectCollectionRepository as CollectionsStore
import collections.sync.CollectionsSyncSource
import app.collections.worker.WorkCollectionDataSource
import app.di6.coreModule
import app.di6.searchDataModule as dataModule
import app.di.modules2.StorageDefinitions as FactoryDefinitions
import app.di.modules2.ViewModelDefinitions as ProviderDefinitions
import app.explore.ui.typeId
import feed.InsightItem
import app.di6.identityModule
import app.di6.moduleFrom
import kotlin.coroutines.CoroutineContext
import app.species.info.SimilarObjectInfoUi as LocalItem
import app.di3.ModuleRegistrar as ModuleDeclarations
import app.di3.ServiceDefinitions as ModuleDefinitions
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.binds
import app.di6.ServiceDefinitions as ProviderFactories
import search.ui.SearchInsectInfoUi as RemoteItem
import kotlinx.coroutines.CoroutineDispatcher as E_2
import singletons.SingletonFactories
import app.di6.qonversionModule
import app.di6.analyticsModule

/** Single-argument lambdas, the one to run chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class IndexSwitch(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        // Each fixed item kind gets its own constant from 1 to 5, while a content item takes its
        // number from its content's typeId.
        0 -> when (val item = o as InsightItem) {
            is InsightItem.CardItem -> 1
            is InsightItem.TextItem -> 2
            is InsightItem.InfoItem -> 3
            InsightItem.FooterItem -> 4
            InsightItem.HeaderItem -> 5
            is InsightItem.ContentItem -> item.content.typeId()
        }

        1 -> {
            val module = o as Module
            // The product id provider is a lambda, so SubscriptionProduct.productIds is read each
            // time the provider is asked, not when the module is built.
            module.includes(
                analyticsModule, qonversionModule, identityModule, coreModule, dataModule,
                moduleFrom(ModuleDeclarations(BillingConfig.ProductIdsProvider { SubscriptionProduct.productIds }, 0))
            )
            Unit
        }

        2 -> (o as RemoteItem).serverObjectId

        3 -> {
            val module = o as Module
            // A factory makes a new instance on every lookup, unlike the single below, which is
            // created once and then reused.
            module.factory<InsectCollectionsLocalDataSource>(
                definition = FactoryDefinitions(1) as Definition<InsectCollectionsLocalDataSource>
            )
            module.factory<RemoteCollectionDataSource>(
                definition = ProviderDefinitions(5) as Definition<RemoteCollectionDataSource>
            )
            module.factory<WorkCollectionDataSource>(
                definition = ProviderFactories(5) as Definition<WorkCollectionDataSource>
            )
            module.factory<CollectionsSyncSource>(
                definition = ModuleDefinitions(3) as Definition<CollectionsSyncSource>
            )
            // A single shared CollectionsRepositoryImpl, also resolvable as CollectionsRepository,
            // CollectionsStore and InsectCollectionRepository, so all four types get the same object.
            module.single<CollectionsRepositoryImpl>(
                definition = SingletonFactories(4) as Definition<CollectionsRepositoryImpl>
            ) binds arrayOf(CollectionsRepository::class, CollectionsStore::class, app.insect.collections.InsectCollectionRepository::class)
            Unit
        }

        // Kind 4 and any kind other than 0 to 5 both read serverObjectId from the same
        // similar-object type.
        4 -> (o as LocalItem).serverObjectId

        // Returns null instead of throwing when the element is not a CoroutineDispatcher; an
        // argument that is not an element, null included, still throws.
        5 -> (o as CoroutineContext.Element) as? E_2

        else -> (o as LocalItem).serverObjectId
    }
}
