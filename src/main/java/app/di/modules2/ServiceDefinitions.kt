package app.di.modules2

import activity.ActivityEventTracker
import app.analytics6.EventSink
import android.content.Context
import app.network.api.ProfileAndCollectionsApi
import archive.ArchiveEventTracker
import app.objectinfo.cache.ObjectInfoContentStore
import identification.clear.ClearCaptureImageFilesUseCaseImpl
import app.collection3.CollectionAnalyticsTracker
import config.ApiConfigDefinition
import data.UserDataRepository
import http.HttpClientConfig
import json.JsonNulls
import okhttp3.OkHttpClient
import repository.SyncRepository
import app.capture.ImageFileStore
import java.util.Objects

/**
 * Definitions for trackers, stores, the profile API client and user data.
 */

internal val objectInfoCacheDao: hf.a_2.(ef.a_2) -> ObjectInfoContentStore = {
    ObjectInfoContentStore(
        d<Context>(null, Context::class, null),
        d<Ie.b_2>(null, Ie.b_2::class, null),
    )
}

/**
 * HttpClientConfig comes before SyncRepository in the argument list.
 */
internal val userDataRepository: hf.a_2.(ef.a_2) -> UserDataRepository = {
    UserDataRepository(
        d<HttpClientConfig>(null, HttpClientConfig::class, null),
        d<SyncRepository>(null, SyncRepository::class, null),
    )
}

/**
 * ArchiveEventTracker, ActivityEventTracker and CollectionAnalyticsTracker are each built from the
 * same EventSink type. Only the wrapping tracker differs.
 */
internal val archiveEventTarget: hf.a_2.(ef.a_2) -> ArchiveEventTracker = {
    ArchiveEventTracker(d<EventSink>(null, EventSink::class, null))
}

/**
 * se.I_2 is passed first and ImageFileStore second, as the constructor expects.
 */
internal val appModuleInitializer: hf.a_2.(ef.a_2) -> ClearCaptureImageFilesUseCaseImpl = {
    ClearCaptureImageFilesUseCaseImpl(
        d<se.I_2>(null, se.I_2::class, null),
        d<ImageFileStore>(null, ImageFileStore::class, null),
    )
}

internal val activityEventTarget: hf.a_2.(ef.a_2) -> ActivityEventTracker = {
    ActivityEventTracker(d<EventSink>(null, EventSink::class, null))
}

/**
 * This builds the client the same way as recognizerImageApi, with two differences. The converter
 * uses JsonNulls.EXPLICIT_NULLS instead of DEFAULT, and the client is qualified "CLIENT_HTTP_MAIN"
 * instead of "CLIENT_HTTP_1_1". requireNonNull throws a NullPointerException with "client == null"
 * before the builder receives a null client.
 */
internal val profileAndCollectionsApi: hf.a_2.(ef.a_2) -> ProfileAndCollectionsApi = {
    val builder = nf.D_2.b_2()
    val apiConfig = a<ApiConfigDefinition>("ApiConfig")
    builder.b("https://api.service.example")
    builder.a(d<nf.h_2.a_2>(null, nf.h_2.a_2::class, ff.b_2.b(JsonNulls.EXPLICIT_NULLS)))
    val client = d<OkHttpClient>(null, OkHttpClient::class, ff.b_2.a("CLIENT_HTTP_MAIN"))
    Objects.requireNonNull(client, "client == null")
    builder.a = client
    builder.c().b(ProfileAndCollectionsApi::class.java)
}

internal val collectionAnalyticsTracker: hf.a_2.(ef.a_2) -> CollectionAnalyticsTracker = {
    CollectionAnalyticsTracker(d<EventSink>(null, EventSink::class, null))
}
