/*
 * Starts the Koin container and supplies its Android Context. The start block first loads a single
 * module whose declaration is a second KoinInitializer with kind 1; module() runs that declaration
 * while building the module, so the context definition exists before loading. It then loads the
 * app modules, timing them when INFO is enabled, and finally stores configuration objects as Koin
 * properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di5

import android.app.Application
import android.content.Context
import config.ApiConfigDefinition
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
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * kind 0 is the start block and receives KoinApplication. Any other kind is a module block
 * that receives Module and declares context.
 */
@OptIn(KoinInternalApi::class)
class KoinInitializer(val context: Context, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val koin = arg as KoinApplication
                val container = koin.koin
                val level = Level.INFO
                // Levels are ordered, so the message is written only when the threshold is INFO or
                // lower: DEBUG logs it, ERROR skips it.
                if (container.logger.level <= level) {
                    container.logger.info("[init] declare Android Context")
                }
                // The context module is loaded first and alone; with overriding allowed, a later
                // module declaring Context or Application with no qualifier would replace this
                // definition.
                container.loadModules(
                    listOf(module(moduleDeclaration = KoinInitializer(context, 1))),
                    true,
                    false
                )

                // The list order is the load order, and the last entry builds its module from
                // AppModuleInitializer(1) when module() runs.
                val list: List<Module> = listOf(
                    StorageModule,
                    RepositoryModule,
                    ViewModelModules.viewModelModule,
                    CoreModules.networkModule,
                    PreferencesModule,
                    UseCaseModule,
                    module(moduleDeclaration = AppModuleInitializer(1) as Module.() -> Unit)
                )

                val logger = container.logger
                // Timing happens only when INFO is enabled. Both branches load the same list with
                // the same flags; overriding stays allowed, KoinApplication's default.
                if (logger.level <= level) {
                    // Time the module loading and report it
                    val mark = TimeSource.Monotonic.markNow()
                    container.loadModules(list, true, false)
                    val elapsed = mark.elapsedNow()
                    // Elapsed time is taken in microseconds and divided by 1000, which keeps the
                    // fraction, so 1500 µs prints 1.5 ms. The count covers every definition in the
                    // registry, including the context ones loaded earlier.
                    logger.display(
                        level,
                        "Started " + container.instanceRegistry.size() + " definitions in " +
                            elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    )
                } else {
                    container.loadModules(list, true, false)
                }

                // The event string is split on exactly a comma plus a space, which gives 8 names;
                // two names joined by a bare comma would stay as one entry.
                val properties = mapOf(
                    "ApiConfig" to ApiConfigDefinition(ApiConfigDefinition.Builder()),
                    "AnalyticConfig" to AnalyticConfig(
                        amplitudeKey = "YOUR_AMPLITUDE_API_KEY",
                        appsflyerKey = "YOUR_APPSFLYER_DEV_KEY",
                        qonversionProjectKey = "YOUR_QONVERSION_PROJECT_KEY",
                        mandatoryAmplitudeEvents = "app_start_session, event_first_launch, view_start_reg_scr, start_reg_successful, onboarding_screen_show, event_banner_show, event_purchase_success, main_scr".split(
                            ", ").toSet()
                    )
                )
                // saveProperties logs the property count at debug level
                container.propertyRegistry.saveProperties(properties)
            }

            else -> {
                val module = arg as Module
                // An Application context is registered as Application and also bound to Context,
                // so both types resolve to the same singleton; any other context is registered
                // only as Context.
                if (context is Application) {
                    val definition = BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Application::class,
                        null,
                        ApplicationSingletonFactory(context),
                        Kind.Singleton,
                        emptyList()
                    )
                    // Each definition is an unqualified root-scope singleton with no extra types
                    // at creation, and its factory is indexed by that primary type.
                    val factory = SingleInstanceFactory(definition)
                    module.indexPrimaryType(factory)
                    // The factory is queued for eager creation only when the module was flagged to
                    // create its instances at start.
                    if (module._createdAtStart) {
                        module.prepareForCreationAtStart(factory)
                    }
                    // Also expose the application under the Context type
                    KoinDefinition(module, factory).bind(Context::class)
                } else {
                    val definition = BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Context::class,
                        null,
                        ContextSingletonFactory(context),
                        Kind.Singleton,
                        emptyList()
                    )
                    val factory = SingleInstanceFactory(definition)
                    module.indexPrimaryType(factory)
                    if (module._createdAtStart) {
                        module.prepareForCreationAtStart(factory)
                    }
                }
            }
        }
    }

}
