package app.di2

import app.di.ComponentFactoryLambda
import app.di.DefinitionFactory
import app.di.DomainDefinitions
import app.di.FeatureDefinitions
import app.di.ServiceDefinitions
import app.di.ServiceDefinitions2
import app.navigation.ScreenStateHolder
import app.repository.SessionStore
import app.repository.SettingsStore
import app.repository.SightingRepository
import app.repository.SpeciesRepository
import app.repository.SyncController
import banner.launch.BannerShowingInteractor
import results.ResultEntry
import subscription.banner.LanbeNexViewModel

/**
 * moduleKind 0 registers LanbeNexViewModel as a factory and 1 formats a map entry. Any other
 * value builds the module of seven definitions.
 */
class KoinModules(@JvmField val moduleKind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (moduleKind) {
        0 -> {
            val receiver = p1
            val module = receiver as df.a_2
            val lanbeNexDefinition = DomainDefinitions(1)
            val lanbeNex = bf.a_2(Ze.a_2(
                gf.c_2.e,
                LanbeNexViewModel::class,
                null,
                lanbeNexDefinition,
                Ze.c_2.Factory,
                emptyList()
            ))
            module.b(lanbeNex)
            Unit
        }

        1 -> {
            val receiver = p1
            // Key and value are cast to nullable types, so key "x" with a null value gives "x:
            // null". A non-String key throws.
            val it = receiver as Map.Entry<*, *>
            "${it.key as String?}: ${it.value as ResultEntry?}"
        }

        else -> {
            val receiver = p1
            val module = receiver as df.a_2
            // Every definition in this module shares this one qualifier.
            val scopeQualifier = gf.c_2.e

            val screenStateDefinition = ComponentFactoryLambda(2)
            val screenState = bf.f_2(Ze.a_2(
                scopeQualifier,
                ScreenStateHolder::class,
                null,
                screenStateDefinition,
                Ze.c_2.Singleton,
                emptyList()
            ))
            module.b(screenState)
            // Singletons are created at start only when the module asks for it
            val createdAtStart = module.a
            if (createdAtStart) {
                module.c(screenState)
            }

            val syncControllerDefinition = DefinitionFactory(2)
            val syncController = bf.f_2(Ze.a_2(
                scopeQualifier,
                SyncController::class,
                null,
                syncControllerDefinition,
                Ze.c_2.Singleton,
                emptyList()
            ))
            module.b(syncController)
            if (createdAtStart) {
                module.c(syncController)
            }

            // FactoryBuilder kind 2 builds AppBannerShowingInteractorImpl, so resolving this needs
            // PremiumStateRepository, RemoteConfigRepository, BillingDataSource, ClockProvider and
            // LocaleProvider.
            val bannerShowingDefinition = FactoryBuilder(2)
            val bannerShowingInteractor = bf.f_2(Ze.a_2(
                scopeQualifier,
                BannerShowingInteractor::class,
                null,
                bannerShowingDefinition,
                Ze.c_2.Singleton,
                emptyList()
            ))
            module.b(bannerShowingInteractor)
            if (createdAtStart) {
                module.c(bannerShowingInteractor)
            }

            val sightingRepository = bf.f_2(Ze.a_2(
                scopeQualifier,
                SightingRepository::class,
                null,
                DomainDefinitions(2),
                Ze.c_2.Singleton,
                emptyList()
            ))
            module.b(sightingRepository)
            if (createdAtStart) {
                module.c(sightingRepository)
            }

            // Factory definitions go through bf.a_2 and are never passed to module.c, whatever
            // createdAtStart holds.
            val speciesRepository = bf.a_2(Ze.a_2(
                scopeQualifier,
                SpeciesRepository::class,
                null,
                FeatureDefinitions(2),
                Ze.c_2.Factory,
                emptyList()
            ))
            module.b(speciesRepository)

            val settingsStore = bf.a_2(Ze.a_2(
                scopeQualifier,
                SettingsStore::class,
                null,
                ServiceDefinitions(2),
                Ze.c_2.Factory,
                emptyList()
            ))
            module.b(settingsStore)

            // Unlike the other singletons in this module, this one does not check createdAtStart.
            val sessionStore = bf.f_2(Ze.a_2(
                scopeQualifier,
                SessionStore::class,
                null,
                ServiceDefinitions2(2),
                Ze.c_2.Singleton,
                emptyList()
            ))
            module.b(sessionStore)
            // Always created at start
            module.c(sessionStore)
            Unit
        }
    }

}
