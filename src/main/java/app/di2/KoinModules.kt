/*
 * Fills the Koin Module given as p1, or, for one kind, formats a map entry, depending on
 * moduleKind. Each registration wraps a Definition from another dispatch class in a BeanDefinition
 * tied to the root scope qualifier. That BeanDefinition then goes into a SingleInstanceFactory
 * (one shared instance) or a FactoryInstanceFactory (a new instance per request), which is indexed
 * under its primary type. Singletons can also be queued for creation at start. The file-level
 * suppressions and the KoinInternalApi opt-in let this code call module members such as
 * indexPrimaryType and _createdAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di2

import app.di.ComponentFactoryLambda
import app.di.DefinitionFactory
import app.di.DomainDefinitions
import app.di.FeatureDefinitions
import app.di.ServiceDefinitions
import app.di.ServiceDefinitions2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.core.annotation.KoinInternalApi
import app.navigation.ScreenStateHolder
import app.repository.SessionStore
import app.repository.SettingsStore
import app.repository.SightingRepository
import app.repository.SpeciesRepository
import app.repository.SyncController
import banner.launch.BannerShowingInteractor
import app.result.ResultEntry
import subscription.banner.LanbeNexViewModel

/**
 * moduleKind 0 registers LanbeNexViewModel as a factory and 1 formats a map entry. Any other
 * value builds the module of seven definitions.
 */
@OptIn(KoinInternalApi::class)
class KoinModules(@JvmField val moduleKind: Int) : Function1<Any?, Any> {

    /**
     * The module-building cases return Unit, so the result matters only for kind 1. Every kind
     * other than 0 and 1, negatives included, builds the full module.
     */
    override operator fun invoke(p1: Any?): Any = when (moduleKind) {
        0 -> {
            val receiver = p1
            val module = receiver as Module
            val lanbeNexDefinition = ServiceDefinitions(1)
            // The empty secondary-type list and null qualifier mean this is found only when
            // LanbeNexViewModel itself is requested, with no qualifier.
            val lanbeNex = FactoryInstanceFactory(BeanDefinition<Any?>(
                ScopeRegistry.rootScopeQualifier,
                LanbeNexViewModel::class,
                null,
                lanbeNexDefinition as Definition<Any?>,
                Kind.Factory,
                emptyList()
            ))
            // Indexing is what makes the factory findable; a factory that is built but not indexed
            // is never resolved.
            module.indexPrimaryType(lanbeNex)
            Unit
        }

        1 -> {
            val receiver = p1
            // The casts throw ClassCastException if the key is not a String or the value not a
            // ResultEntry. Nulls print as text, so an entry with key "a" and a null value gives
            // "a: null".
            val it = receiver as Map.Entry<*, *>
            "${it.key as String?}: ${it.value as ResultEntry?}"
        }

        else -> {
            val receiver = p1
            val module = receiver as Module
            // All seven definitions share this qualifier, so each resolves from the root scope.
            val scopeQualifier = ScopeRegistry.rootScopeQualifier

            val screenStateDefinition = ComponentFactoryLambda(2)
            val screenState = SingleInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                ScreenStateHolder::class,
                null,
                screenStateDefinition,
                Kind.Singleton,
                emptyList()
            ))
            module.indexPrimaryType(screenState)
            // Singletons are created at start only when the module asks for it
            val createdAtStart = module._createdAtStart
            // The flag is read once and reused for every later singleton, so all checked
            // singletons follow the same setting.
            if (createdAtStart) {
                module.prepareForCreationAtStart(screenState)
            }

            val syncControllerDefinition = DefinitionFactory(2)
            val syncController = SingleInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                SyncController::class,
                null,
                syncControllerDefinition as Definition<Any?>,
                Kind.Singleton,
                emptyList()
            ))
            module.indexPrimaryType(syncController)
            if (createdAtStart) {
                module.prepareForCreationAtStart(syncController)
            }

            // FactoryBuilder(2) constructs AppBannerShowingInteractorImpl, which is found under
            // BannerShowingInteractor. Any consumer that asks for the implementation class
            // directly finds no definition here.
            val bannerShowingDefinition = FactoryBuilder(2)
            val bannerShowingInteractor = SingleInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                BannerShowingInteractor::class,
                null,
                bannerShowingDefinition,
                Kind.Singleton,
                emptyList()
            ))
            module.indexPrimaryType(bannerShowingInteractor)
            if (createdAtStart) {
                module.prepareForCreationAtStart(bannerShowingInteractor)
            }

            // ServiceDefinitions kind 2 builds InsectLimitCheckerImpl.
            val sightingRepository = SingleInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                SightingRepository::class,
                null,
                ServiceDefinitions(2) as Definition<Any?>,
                Kind.Singleton,
                emptyList()
            ))
            // The same pattern repeats for each singleton: index it, then queue it only when
            // createdAtStart is set.
            module.indexPrimaryType(sightingRepository)
            if (createdAtStart) {
                module.prepareForCreationAtStart(sightingRepository)
            }

            // Factory definitions go through FactoryInstanceFactory and are never passed to
            // prepareForCreationAtStart, whatever createdAtStart holds.
            // ServiceDefinitions2 kind 2 builds SignOutInteractorImpl.
            val speciesRepository = FactoryInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                SpeciesRepository::class,
                null,
                ServiceDefinitions2(2),
                Kind.Factory,
                emptyList()
            ))
            // Every request for SpeciesRepository runs the definition again and returns a new
            // object.
            module.indexPrimaryType(speciesRepository)

            // FeatureDefinitions kind 2 builds UserDataInteractorImpl.
            val settingsStore = FactoryInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                SettingsStore::class,
                null,
                FeatureDefinitions(2),
                Kind.Factory,
                emptyList()
            ))
            // SettingsStore also gets a new instance per request, so no state is shared between
            // holders.
            module.indexPrimaryType(settingsStore)

            // Unlike the other singletons in this module, this one does not check createdAtStart.
            // DomainDefinitions kind 2 builds UserConsentStatusInteractor.
            val sessionStore = SingleInstanceFactory(BeanDefinition<Any?>(
                scopeQualifier,
                SessionStore::class,
                null,
                DomainDefinitions(2),
                Kind.Singleton,
                emptyList()
            ))
            // SessionStore is indexed before it is queued, the same order as the other singletons.
            module.indexPrimaryType(sessionStore)
            // Always created at start
            module.prepareForCreationAtStart(sessionStore)
            Unit
        }
    }

}
