/*
 * Dispatches on kind to one of several small jobs: mapping a history item to a number, filling a
 * Koin module, or setting up a navigation builder. Each branch casts p1 to the type it needs, so a
 * mismatched argument throws ClassCastException. Module branches return Unit after registering
 * definitions.
 */
package app.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.analytics.appsflyer.AnalyticsService
import app.analytics.qonversion.QonversionTracker as EventLogger
import app.analytics.firebase.FirebaseTracker as TrackingService
import app.analytics5.AmplitudeTracker2
import app.analytics6.AnalyticsTracker
import app.analytics6.CompositeAnalytics
import app.analytics6.EventSink
import app.capture.ImageFileStore
import app.di6.dataModule
import app.di6.domainModule
import app.di6.featureModule
import app.di.modules.AppServiceDefinitions
import app.di.modules.FeatureDefinitions
import app.di.modules.StateHolder
import app.di.modules.ViewModelDefinitions
import app.di.modules2.CoreDefinitions
import app.di6.serviceModule
import app.di6.repositoryModule
import app.di6.storageModule
import app.di6.useCaseModule
import app.di4.DiDefinitionLambda
import app.di6.CoreModules
import search.ui.SearchViewModel as FeatureViewModel
import app.imaging.Base64Loader
import app.imaging.ImageCropper
import app.imaging.ImageSizeReader
import app.di6.PreferencesDataStore as HttpClientConfig
import lanbenex.FloatingBannerPlateViewModel as OfferViewModel
import di.identification.IdentificationScopes
import history.HistoryItem
import insect.identifier.core.database.InsectDatabase
import org.koin.core.module.Module
import org.koin.dsl.binds
import specialoffer.SpecialOfferRepository as LocaleProvider

/**
 * Koin module declarations and small builder lambdas, selected by [kind].
 */
class ModuleInit(private val kind: Int) : (Any) -> Any {
    /**
     * Any kind not matched below, including negative values, falls through to the final else
     * branch.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        // Returns 1 for a DateHeader and 2 for an Identification. Because there is no else branch,
        // the when is exhaustive over these two subtypes.
        0 -> when (p1 as HistoryItem) {
            is HistoryItem.DateHeader -> 1
            is HistoryItem.Identification -> 2
        }

        // A factory definition gives a new ImageFileStore on each request.
        1 -> {
            val module = p1 as Module
            module.factory<ImageFileStore>(definition = AppServiceDefinitions(1))
            Unit
        }

        2 -> {
            val module = p1 as Module
            module.factory<Base64Loader>(definition = AppServiceDefinitions(2))
            module.factory<ImageSizeReader>(definition = FeatureDefinitions(2))
            module.factory<ImageCropper>(definition = ViewModelDefinitions(1))
            Unit
        }

        // Adds the definitions of every listed module to this one, so loading this module loads
        // all of them.
        3 -> {
            val module = p1 as Module
            module.includes(
                dataModule,
                domainModule,
                repositoryModule,
                useCaseModule,
                serviceModule,
                storageModule,
                IdentificationScopes.identificationModule,
                featureModule,
                StateHolder.state,
            )
            module.includes(
                CoreModules.coreModule,
                CoreModules.cacheModule,
                CoreModules.appModule,
            )
            Unit
        }

        // A single definition shares one InsectDatabase across every injection.
        4 -> {
            val module = p1 as Module
            module.single<InsectDatabase>(definition = AppServiceDefinitions(5))
            Unit
        }

        5 -> {
            val module = p1 as Module
            module.single<HttpClientConfig>(definition = AppServiceDefinitions(6))
            Unit
        }

        // Makes popUpTo also remove its target destination from the back stack.
        6 -> {
            val builder = p1 as PopUpToBuilder
            builder.inclusive = true
            Unit
        }

        // Kinds 7 and 8 differ only in the argument type they set: a Long here, a String below.
        7 -> {
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.LongType
            Unit
        }

        8 -> {
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.StringType
            Unit
        }

        // With createdAtStart, these three trackers are built eagerly when Koin starts instead of
        // on first lookup.
        9 -> {
            val module = p1 as Module
            module.single<TrackingService>(createdAtStart = true, definition = AppServiceDefinitions(8))
            module.single<AnalyticsService>(createdAtStart = true, definition = FeatureDefinitions(6))
            module.single<EventLogger>(createdAtStart = true, definition = ViewModelDefinitions(5))
            module.single<AmplitudeTracker2>(definition = DiDefinitionLambda(4))
            // binds lets EventSink and AnalyticsTracker resolve to this same CompositeAnalytics
            // instance.
            module.single<CompositeAnalytics>(definition = CoreDefinitions(4)) binds arrayOf(
                EventSink::class,
                AnalyticsTracker::class,
            )
            Unit
        }

        // A factory definition, so each injection gets a new view-model instance.
        10 -> {
            val module = p1 as Module
            module.factory<FeatureViewModel>(definition = AppServiceDefinitions(9))
            Unit
        }

        else -> {
            // Registers a new view model per request and one shared instance of the aliased
            // repository.
            val module = p1 as Module
            module.factory<OfferViewModel>(definition = AppServiceDefinitions(10))
            module.single<LocaleProvider>(definition = FeatureDefinitions(7))
            Unit
        }
    }
}
