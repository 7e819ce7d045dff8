package app.di.modules2

import app.analytics5.AmplitudeTracker2
import app.analytics6.CompositeAnalytics
import app.network.api.RecognizerImageApi
import app.analytics.appsflyer.AnalyticsService
import app.billing.LocalCollectionSource
import cache.ObjectInfoCacheDao
import config.ApiConfigDefinition
import insect.content.ContentRepository
import firebase.FirebaseTracker
import http.HttpClientConfig
import app.imaging.ImageCropper
import insect.identifier.core.database.InsectDatabase
import json.JsonNulls
import okhttp3.OkHttpClient
import app.provider.ContactUsUrlProvider
import qonversion.QonversionTracker
import recognition.RecognitionUseCase
import app.recognition.image.RecognitionRepository
import repository.CacheRepository
import repository.ImageRepository
import repository.SyncRepository
import java.util.Objects
import kotlin.coroutines.CoroutineContext

/**
 * Definitions for the recognizer API client, content repositories, use cases and analytics.
 */

internal val recognizerImageApi: hf.a_2.(ef.a_2) -> RecognizerImageApi = {
    val builder = nf.D_2.b_2()
    val apiConfig = a<ApiConfigDefinition>("ApiConfig")
    builder.b("https://api.service.example")
    builder.a(d<nf.h_2.a_2>(null, nf.h_2.a_2::class, ff.b_2.b(JsonNulls.DEFAULT)))
    val client = d<OkHttpClient>(null, OkHttpClient::class, ff.b_2.a("CLIENT_HTTP_1_1"))
    Objects.requireNonNull(client, "client == null")
    builder.a = client
    builder.c().b(RecognizerImageApi::class.java)
}

/**
 * ContentRepository takes the InsectDatabase first and the ObjectInfoCacheDao second, matching its
 * constructor's parameter order.
 */
internal val contentRepositoryFactory: hf.a_2.(ef.a_2) -> ContentRepository = {
    ContentRepository(
        d<InsectDatabase>(null, InsectDatabase::class, null),
        d<ObjectInfoCacheDao>(null, ObjectInfoCacheDao::class, null),
    )
}

/**
 * The sync, cache and image repositories are passed in that positional order. No caller parameters
 * are used.
 */
internal val contactUsUrlProvider: hf.a_2.(ef.a_2) -> ContactUsUrlProvider = {
    ContactUsUrlProvider(
        d<SyncRepository>(null, SyncRepository::class, null),
        d<CacheRepository>(null, CacheRepository::class, null),
        d<ImageRepository>(null, ImageRepository::class, null),
    )
}

// Adds each element to the context, replacing copyable elements by their copy.
internal val foldContextElement: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { ctx, elem ->
    if (elem is se.B_2<*>) ctx + elem.Y() else ctx + elem
}

/**
 * LocalCollectionSource receives only the HttpClientConfig. It does not take an OkHttpClient
 * instance directly.
 */
internal val localCollectionSource: hf.a_2.(ef.a_2) -> LocalCollectionSource = {
    LocalCollectionSource(d<HttpClientConfig>(null, HttpClientConfig::class, null))
}

/**
 * RecognitionUseCase is built from the recognition repository and the ImageCropper alone. It takes
 * no caller parameters.
 */
internal val recognitionUseCase: hf.a_2.(ef.a_2) -> RecognitionUseCase = {
    RecognitionUseCase(
        d<RecognitionRepository>(null, RecognitionRepository::class, null),
        d<ImageCropper>(null, ImageCropper::class, null),
    )
}

/**
 * The order is AmplitudeTracker2, AnalyticsService, FirebaseTracker, QonversionTracker. A reorder
 * here must follow the CompositeAnalytics constructor.
 */
internal val compositeAnalytics: hf.a_2.(ef.a_2) -> CompositeAnalytics = {
    CompositeAnalytics(
        d<AmplitudeTracker2>(null, AmplitudeTracker2::class, null),
        d<AnalyticsService>(null, AnalyticsService::class, null),
        d<FirebaseTracker>(null, FirebaseTracker::class, null),
        d<QonversionTracker>(null, QonversionTracker::class, null),
    )
}
