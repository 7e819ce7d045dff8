package app.di5

import android.app.Application
import android.content.Context
import apiconfig.ApiConfigDefinition
import app.analytics4.AnalyticConfig
import app.di6.AppModuleInitializer
import app.di6.CoreModules
import app.di6.PreferencesModule
import app.di6.RepositoryModule
import app.di6.StorageModule
import app.di6.UseCaseModule
import app.di6.ViewModelModules
import app.di7.ApplicationSingletonFactory
import app.di7.ContextSingletonFactory
import binding.DefinitionBinder
import container.ContainerApplication
import definition.BeanDefinition
import definition.DefinitionBinding
import definition.DefinitionKind
import instance.SingleInstanceFactory
import koinlog.LogLevel
import moduledsl.ModuleDefinitionFactory
import modules.ModuleBuilder
import registry.CoreQualifiers
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * kind 0 is the start block and receives ContainerApplication. Any other kind is a module block
 * that receives ModuleBuilder and declares context.
 */
class KoinInitializer(val context: Context, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val koin = arg as ContainerApplication
                val container = koin.container
                val level = LogLevel.INFO
                if (container.logger.level <= level) {
                    container.logger.write(level, "[init] declare Android Context")
                }
                // Loads a module built by this class with kind 1, which declares the context. It
                // is loaded before the app modules.
                container.loadModules(
                    listOf(ModuleDefinitionFactory.module(KoinInitializer(context, 1))),
                    true,
                    false
                )

                val list: List<ModuleBuilder> = listOf(
                    StorageModule,
                    RepositoryModule,
                    ViewModelModules.viewModelModule,
                    CoreModules.networkModule,
                    PreferencesModule,
                    UseCaseModule,
                    ModuleDefinitionFactory.module(AppModuleInitializer(1))
                )

                val logger = container.logger
                // Timing happens only when INFO is enabled. Both branches load the same list with
                // the same flags.
                if (logger.level <= level) {
                    // Time the module loading and report it
                    val mark = TimeSource.Monotonic.markNow()
                    container.loadModules(list, koin.allowOverride, false)
                    val elapsed = mark.elapsedNow()
                    // Microseconds divided by 1000 give fractional milliseconds, for example 1534
                    // µs logs 1.534 ms.
                    logger.log(
                        level,
                        "Started " + container.instanceRegistry.instances.size + " definitions in " +
                            elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    )
                } else {
                    container.loadModules(list, koin.allowOverride, false)
                }

                val properties = mapOf(
                    "ApiConfig" to ApiConfigDefinition(ApiConfigDefinition.Builder()),
                    "AnalyticConfig" to AnalyticConfig(
                        eventSetSendRemain = "app_start_session, event_first_launch, view_start_reg_scr, start_reg_successful, onboarding_screen_show, event_banner_show, event_purchase_success, main_scr".split(
                            ", ").toSet()
                    )
                )
                val propertyRegistry = container.propertyRegistry
                propertyRegistry.container.logger.debug("load " + properties.size + " properties")
                propertyRegistry.properties.putAll(properties)
            }

            else -> {
                val module = arg as ModuleBuilder
                // An Application is registered under Application and also bound to Context, so
                // both types resolve to the same singleton. Any other context is registered under
                // Context only.
                if (context is Application) {
                    val definition = BeanDefinition(
                        CoreQualifiers.rootScopeQualifier,
                        Application::class,
                        null,
                        ApplicationSingletonFactory(context),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                    val factory = SingleInstanceFactory(definition)
                    module.register(factory)
                    // The factory is also registered for eager creation, but only when the module
                    // has createdAtStart set.
                    if (module.createdAtStart) {
                        module.registerEager(factory)
                    }
                    // Also expose the application under the Context type
                    DefinitionBinder.bind(DefinitionBinding(module, factory), Context::class)
                } else {
                    val definition = BeanDefinition(
                        CoreQualifiers.rootScopeQualifier,
                        Context::class,
                        null,
                        ContextSingletonFactory(context),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                    val factory = SingleInstanceFactory(definition)
                    module.register(factory)
                    if (module.createdAtStart) {
                        module.registerEager(factory)
                    }
                }
            }
        }
    }

}
