package cachemodule

import app.di.ComponentFactoryLambda
import app.di.FeatureDefinitions
import app.di.ModuleDefinitionFunction0
import app.di.ServiceDefinitions2
import app.di6.DataDefinitions
import app.di6.ServiceDefinitions
import app.collections.domain.CollectionAggregator
import app.explore.datasource.RalvaRixRepository
import app.provider.HapticFeedbackProvider
import app.ui2.FlagSetter
import app.token.TokenCryptography as AuthTokenHolder
import insect.identifier.features.video.ui.VideoViewModel
import lanbenex.FloatingBannerPlateViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Module block of CoreModules.cacheModule (kind 2): registers the definition kinds that no other
 * module block registers, each under the class it builds.
 */
@Suppress("UNCHECKED_CAST")
class CacheModuleSetup(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<AuthTokenHolder>(definition = ComponentFactoryLambda(4) as Definition<AuthTokenHolder>)
        module.single<HapticFeedbackProvider>(definition = ServiceDefinitions2(1) as Definition<HapticFeedbackProvider>) bind FlagSetter::class
        module.factory<RalvaRixRepository>(definition = ModuleDefinitionFunction0())
        module.factory<CollectionAggregator>(definition = DataDefinitions(2) as Definition<CollectionAggregator>)
        // The view models below read their arguments from the lookup parameters.
        module.factory<FloatingBannerPlateViewModel>(definition = ServiceDefinitions(1) as Definition<FloatingBannerPlateViewModel>)
        module.factory<VideoViewModel>(definition = ComponentFactoryLambda(1) as Definition<VideoViewModel>)
    }
}
