/*
 * Declares Koin modules that tell the container how to build view models, app-wide singletons and
 * per-request objects. View model definitions take their argument object as a parameter at request
 * time, singletons are built once on first resolution, and the factory builds a new instance on
 * every request. Two definitions hand their bodies to DiDefinitionLambda, which picks what to
 * build by an integer kind. The API singleton needs the ApiConfig property plus a named converter
 * factory and a named HTTP client to be registered before AggregateApi is first resolved.
 */
package app.di4

import app.analytics2.LanguageRepository
import app.analytics4.AnalyticConfig
import app.analytics5.AmplitudeTracker
import app.capture.ImageFileStore
import app.analytics2.ExploreAnalytics
import app.imaging.ImageCropper
import app.lifecycle2.GoogleUmpManager
import app.network.api.AggregateApi
import app.remote.SearchRepository
import app.connection.ConsentStatus
import org.koin.android.ext.koin.androidContext
import config.ApiConfigDefinition
import ralvarix.RalvaRixViewModel
import syrino.RalvaRixArgs
import explore.ExploreContentRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import melronor.SearchMelroNorViewModel
import app.data.repository.PreferencesRepository
import processing.ImageProcessor
import json.JsonNulls
import retrofit2.Converter
import retrofit2.Retrofit
import search.navigation.SearchMelroNorArgs

val ralvaRixModule = module {
    // RalvaRixArgs must be supplied as a parameter when the ViewModel is requested.
    viewModel { (args: RalvaRixArgs) ->
        RalvaRixViewModel(
            args,
            get<ExploreContentRepository>(),
            get<LanguageRepository>()
        )
    }
}

val languageModule = module {
    // One LanguageRepository (the explore analytics tracker) for the whole app.
    single<LanguageRepository> {
        // The bare get() resolves whatever type the ExploreAnalytics constructor parameter
        // declares.
        ExploreAnalytics(get())
    }
}

val googleUmpModule = module {
    single<ConsentStatus> {
        // androidContext() throws unless the Koin app was started with an Android context.
        GoogleUmpManager(androidContext())
    }
}

val imageProcessorModule = module {
    // As a factory, each resolution gets a fresh ImageProcessor, with its dependencies resolved
    // from the requesting scope.
    factory<ImageProcessor>(definition = DiDefinitionLambda(3))
}

val analyticsTrackerModule = module {
    // Built once with kind 4, on first resolution.
    single<AmplitudeTracker>(definition = DiDefinitionLambda(4))
}

/**
 * Definition bodies shared by the modules; [kind] selects which instance is built: 3 the image
 * processor that saves the cropped image, 4 the Amplitude tracker.
 */
@Suppress("UNCHECKED_CAST")
class DiDefinitionLambda<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    /**
     * Any kind other than 3 falls to the tracker branch, and the cast to T is unchecked, so kind
     * must match the type the module declares.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        3 -> ImageProcessor(
            scope.get<ImageCropper>(),
            scope.get<ImageFileStore>(),
            scope.get<PreferencesRepository>()
        )

        else -> {
            // As with ApiConfig below, this property must be set in Koin before the tracker is
            // first resolved.
            val analyticConfig = scope.getProperty<AnalyticConfig>("AnalyticConfig")
            AmplitudeTracker(
                scope.androidApplication(),
                analyticConfig.mandatoryAmplitudeEvents
            )
        }
    } as T
}

val searchMelroNorModule = module {
    // SearchMelroNorArgs has to be passed as a parameter when this ViewModel is requested.
    viewModel { (args: SearchMelroNorArgs) ->
        SearchMelroNorViewModel(args, get<SearchRepository>())
    }
}

val apiModule = module {
    single {
        val builder = Retrofit.Builder()
        // Resolving it fails when the property is missing.
        val apiConfig = getProperty<ApiConfigDefinition>("ApiConfig")
        builder.baseUrl(apiConfig.baseUrl)
        // The qualifiers here and below must match the names the converter factory and client were
        // registered under, or resolution fails.
        builder.addConverterFactory(get<Converter.Factory>(named(JsonNulls.DEFAULT)))
        builder.client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        builder.build().create(AggregateApi::class.java)
    }
}
