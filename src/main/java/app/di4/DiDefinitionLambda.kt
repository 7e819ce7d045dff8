package app.di4

import app.analytics2.LanguageRepository
import app.analytics4.AnalyticConfig
import app.analytics5.AmplitudeTracker
import app.capture.ImageFileStore
import app.data.repository.BillingRepository
import app.imaging.ImageCropper
import app.lifecycle2.GoogleUmpManager
import app.network.api.AggregateApi
import app.remote.SearchRepository
import app.ui.callbacks.DialogCallbacks
import app.ui.callbacks.InsectListCallbacks
import config.ApiConfigDefinition
import ralvarix.RalvaRixViewModel
import syrino.RalvaRixArgs
import explore.ExploreContentRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import melronor.SearchMelroNorViewModel
import preferences.PreferencesRepository
import processing.ImageProcessor
import qualifiers.ApiQualifier
import retrofit2.Converter
import retrofit2.Retrofit
import search.navigation.SearchMelroNorArgs
import tracking.QonversionTracker

val ralvaRixModule = module {
    // RalvaRixArgs must be supplied as a parameter when the ViewModel is requested.
    viewModel { (args: RalvaRixArgs) ->
        RalvaRixViewModel(
            args,
            get<ExploreContentRepository>(),
            get<BillingRepository>()
        )
    }
}

val languageModule = module {
    // One LanguageRepository for the whole app, bound to the application context.
    single {
        LanguageRepository(androidContext())
    }
}

val googleUmpModule = module {
    single {
        GoogleUmpManager(
            get<DialogCallbacks>(),
            get<InsectListCallbacks>(),
            get<QonversionTracker>()
        )
    }
}

val imageProcessorModule = module {
    // factory, not single: every injection gets its own ImageProcessor.
    factory {
        ImageProcessor(
            get<ImageCropper>(),
            get<ImageFileStore>(),
            get<PreferencesRepository>()
        )
    }
}

val analyticsTrackerModule = module {
    single {
        // Throws on first resolution if the "AnalyticConfig" property was never registered with
        // Koin.
        val analyticConfig = getProperty<AnalyticConfig>("AnalyticConfig")
        AmplitudeTracker(
            context = androidApplication(),
            mandatoryEvents = analyticConfig.mandatoryAmplitudeEvents
        )
    }
}

val searchMelroNorModule = module {
    viewModel { (args: SearchMelroNorArgs) ->
        SearchMelroNorViewModel(args, get<SearchRepository>())
    }
}

val apiModule = module {
    single {
        val builder = Retrofit.Builder()
        // The value is unused; resolving it fails when the property is missing.
        getProperty<ApiConfigDefinition>("ApiConfig")
        builder.baseUrl("https://api.sample-app.example")
        // Converter and client are resolved by qualifier, so unqualified definitions of these
        // types are not used here.
        builder.addConverterFactory(get<Converter.Factory>(named(ApiQualifier.DEFAULT)))
        builder.client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        // Only the AggregateApi proxy is registered; the Retrofit instance is not kept.
        builder.build().create(AggregateApi::class.java)
    }
}
