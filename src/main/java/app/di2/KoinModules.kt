package app.di2

import app.di.ComponentFactoryLambda
import app.di.DefinitionFactory
import app.di.DomainDefinitions
import app.di.FeatureDefinitions
import app.di.ServiceDefinitions
import app.di.ServiceDefinitions2
import org.koin.core.definition.Definition
import org.koin.core.module.Module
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
@Suppress("UNCHECKED_CAST")
class KoinModules(@JvmField val moduleKind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (moduleKind) {
        0 -> {
            val receiver = p1
            val module = receiver as Module
            val lanbeNexDefinition = ServiceDefinitions(1)
            module.factory<LanbeNexViewModel>(definition = lanbeNexDefinition as Definition<LanbeNexViewModel>)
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
            val module = receiver as Module
            // Every definition in this module is declared in the root scope.

            val screenStateDefinition = ComponentFactoryLambda(2)
            // Singletons are created at start only when the module asks for it
            module.single<ScreenStateHolder>(definition = screenStateDefinition as Definition<ScreenStateHolder>)

            val syncControllerDefinition = DefinitionFactory(2)
            module.single<SyncController>(definition = syncControllerDefinition as Definition<SyncController>)

            // FactoryBuilder kind 2 builds AppBannerShowingInteractorImpl, so resolving this needs
            // PremiumStateRepository, RemoteConfigRepository, BillingDataSource, ClockProvider and
            // LocaleProvider.
            val bannerShowingDefinition = FactoryBuilder(2)
            module.single<BannerShowingInteractor>(definition = bannerShowingDefinition as Definition<BannerShowingInteractor>)

            // ServiceDefinitions kind 2 builds InsectLimitCheckerImpl.
            module.single<SightingRepository>(definition = ServiceDefinitions(2) as Definition<SightingRepository>)

            // Factory definitions are never created at start, whatever createdAtStart holds.
            // ServiceDefinitions2 kind 2 builds SignOutInteractorImpl.
            module.factory<SpeciesRepository>(definition = ServiceDefinitions2(2) as Definition<SpeciesRepository>)

            // FeatureDefinitions kind 2 builds UserDataInteractorImpl.
            module.factory<SettingsStore>(definition = FeatureDefinitions(2) as Definition<SettingsStore>)

            // Unlike the other singletons in this module, this one does not depend on
            // createdAtStart: it is always created at start. DomainDefinitions kind 2 builds
            // UserConsentStatusInteractor.
            module.single<SessionStore>(createdAtStart = true, definition = DomainDefinitions(2) as Definition<SessionStore>)
            Unit
        }
    }

}
