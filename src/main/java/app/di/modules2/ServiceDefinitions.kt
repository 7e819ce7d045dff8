/*
 * Builds services from a Koin scope: each definition is a lambda over Scope and ParametersHolder
 * that resolves its constructor arguments with get and returns a new instance, and none of them
 * reads the caller's parameters. The profile API client is assembled from the ApiConfig property,
 * a named converter factory and a named HTTP client. ServiceDefinitions exposes these lambdas to
 * the modules through an integer kind.
 */
package app.di.modules2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.Converter
import kotlinx.coroutines.CoroutineScope
import activity.ActivityEventTracker
import app.analytics6.EventSink
import app.network.api.ProfileAndCollectionsApi
import archive.ArchiveEventTracker
import app.objectinfo.cache.ObjectInfoContentStore
import identification.clear.ClearCaptureImageFilesUseCaseImpl
import app.collection3.CollectionAnalyticsTracker
import config.ApiConfigDefinition
import app.data.repository.PreferencesRepository as UserDataRepository
import app.di6.PreferencesDataStore as HttpClientConfig
import json.JsonNulls
import okhttp3.OkHttpClient
import app.domain.repository.SyncRepository
import app.capture.ImageFileStore
import java.util.Objects

/**
 * Definitions for trackers, stores, the profile API client and user data.
 */

internal val objectInfoCacheDao: Scope.(ParametersHolder) -> ObjectInfoContentStore = {
    ObjectInfoContentStore(get(), get())
}

/**
 * The config store and the sync repository are both resolved without a qualifier, in the order the
 * constructor takes them.
 */
internal val userDataRepository: Scope.(ParametersHolder) -> UserDataRepository = {
    UserDataRepository(
        get<HttpClientConfig>(),
        get<SyncRepository>(SyncRepository::class, null, null),
    )
}

/**
 * Each tracker in this file wraps the same unqualified EventSink that the scope resolves.
 */
internal val archiveEventTarget: Scope.(ParametersHolder) -> ArchiveEventTracker = {
    ArchiveEventTracker(get<EventSink>(EventSink::class, null, null))
}

/**
 * CoroutineScope is passed first and ImageFileStore second, as the constructor expects.
 */
internal val appModuleInitializer: Scope.(ParametersHolder) -> ClearCaptureImageFilesUseCaseImpl = {
    ClearCaptureImageFilesUseCaseImpl(get(), get())
}

internal val activityEventTarget: Scope.(ParametersHolder) -> ActivityEventTracker = {
    ActivityEventTracker(get<EventSink>(EventSink::class, null, null))
}

/**
 * Unlike the recognizer client, this one converts with the EXPLICIT_NULLS factory over the
 * CLIENT_HTTP_MAIN client. The ApiConfig property must be set in Koin before this runs, since it
 * supplies the base URL.
 */
internal val profileAndCollectionsApi: Scope.(ParametersHolder) -> ProfileAndCollectionsApi = {
    val builder = Retrofit.Builder()
    val apiConfig = getProperty<ApiConfigDefinition>("ApiConfig")
    builder.baseUrl(apiConfig.baseUrl)
    builder.addConverterFactory(get<Converter.Factory>(Converter.Factory::class, named(JsonNulls.EXPLICIT_NULLS), null))
    val client = get<OkHttpClient>(OkHttpClient::class, named("CLIENT_HTTP_MAIN"), null)
    Objects.requireNonNull(client, "client == null")
    builder.client(client)
    builder.build().create(ProfileAndCollectionsApi::class.java)
}

/**
 * Resolves the same EventSink as the archive and activity trackers.
 */
internal val collectionAnalyticsTracker: Scope.(ParametersHolder) -> CollectionAnalyticsTracker = {
    CollectionAnalyticsTracker(get<EventSink>(EventSink::class, null, null))
}

/**
 * The definitions above by the kind number the modules use: 3 the capture files clean-up use case.
 */
class ServiceDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * With only an else branch, every kind value, 3 included, yields the capture files clean-up
     * use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        else -> appModuleInitializer(scope, parameters)
    }
}
