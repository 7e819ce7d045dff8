package app.di.modules2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.Converter
import app.analytics6.CompositeAnalytics
import app.network.api.RecognizerImageApi
import app.billing.LocalCollectionSource
import config.ApiConfigDefinition
import insect.content.ContentRepository
import json.JsonNulls
import okhttp3.OkHttpClient
import app.provider.ContactUsUrlProvider
import upload.UploadService
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Definitions for the recognizer API client, content repositories, use cases and analytics.
 */

internal val recognizerImageApi: Scope.(ParametersHolder) -> RecognizerImageApi = {
    val builder = Retrofit.Builder()
    val apiConfig = getProperty<ApiConfigDefinition>("ApiConfig")
    builder.baseUrl(apiConfig.baseUrl)
    builder.addConverterFactory(get<Converter.Factory>(Converter.Factory::class, named(JsonNulls.DEFAULT), null))
    val client = get<OkHttpClient>(OkHttpClient::class, named("CLIENT_HTTP_1_1"), null)
    Objects.requireNonNull(client, "client == null")
    builder.client(client)
    builder.build().create(RecognizerImageApi::class.java)
}

/**
 * ContentRepository takes the InsectDatabase first and the ObjectInfoCacheDao second, matching its
 * constructor's parameter order.
 */
internal val contentRepositoryFactory: Scope.(ParametersHolder) -> ContentRepository = {
    ContentRepository(get(), get())
}

/**
 * The sync, cache and image repositories are passed in that positional order. No caller parameters
 * are used.
 */
internal val contactUsUrlProvider: Scope.(ParametersHolder) -> ContactUsUrlProvider = {
    ContactUsUrlProvider(get(), get(), get())
}

// Adds each element to the context, replacing copyable elements by their copy.
@OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
internal val foldContextElement: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { ctx, elem ->
    if (elem is CopyableThreadContextElement<*>) ctx + elem.copyForChild() else ctx + elem
}

/**
 * LocalCollectionSource receives only the HttpClientConfig. It does not take an OkHttpClient
 * instance directly.
 */
internal val localCollectionSource: Scope.(ParametersHolder) -> LocalCollectionSource = {
    LocalCollectionSource(get())
}

/**
 * The upload-big-image use case, built from the recognition image repository and the ImageCropper.
 */
internal val recognitionUseCase: Scope.(ParametersHolder) -> UploadService = {
    upload.RecognitionUseCase(get(), get())
}

/**
 * The order is AmplitudeTracker2, AnalyticsService, FirebaseTracker, QonversionTracker. A reorder
 * here must follow the CompositeAnalytics constructor.
 */
internal val compositeAnalytics: Scope.(ParametersHolder) -> CompositeAnalytics = {
    CompositeAnalytics(get(), get(), get(), get())
}

/**
 * The definitions above by the kind number the modules use: 2 the billing data source, 3 the
 * recognition use case, 4 the composite analytics.
 */
@Suppress("UNCHECKED_CAST")
class CoreDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        2 -> localCollectionSource(scope, parameters)
        3 -> recognitionUseCase(scope, parameters)
        else -> compositeAnalytics(scope, parameters)
    } as T
}
