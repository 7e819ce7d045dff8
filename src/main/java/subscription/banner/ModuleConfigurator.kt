/*
 * Declares Koin modules. One hands out a new DeviceInfoProvider on every request. The network
 * module wires HTTP clients, JSON converters and the service layer up to RemoteApiManager. Single
 * definitions are created lazily on first lookup and then reused, while factories run again on
 * every lookup.
 */
package subscription.banner

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.device.DeviceInfoProvider
import app.network.ApiClient
import app.network.ApiRequestExecutor
import api.RemoteApiManager
import app.network.connectivity.ConnectivityObserver
import app.network.http.HeadersInterceptor
import app.network.http.HttpConfig
import app.network.http.HttpLoggingConfig
import app.network.json.JsonConfig
import app.network.json.JsonFormat
import app.network.service.AccountService
import app.network.service.ContentService
import app.network.service.RecognitionService
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter

val deviceInfoModule = module {
    factory<DeviceInfoProvider> { DeviceInfoProvider() }
}

// Type of the destination's navigation argument
val subscriptionArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.f
}

val networkModule = module {
    single<HttpConfig> { HttpConfig() }
    single<HeadersInterceptor> { HeadersInterceptor(get()) }
    single<ConnectivityObserver> { ConnectivityObserver(get()) }
    single<HttpLoggingConfig> { HttpLoggingConfig() }
    // Both clients share the OkHttpClient type and differ only by qualifier, so a lookup must name
    // either CLIENT_HTTP_MAIN or CLIENT_HTTP_1_1. The second client is restricted to HTTP/1.1.
    single<OkHttpClient>(named("CLIENT_HTTP_MAIN")) {
        OkHttpClient.Builder().build()
    }
    single<OkHttpClient>(named("CLIENT_HTTP_1_1")) {
        OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
    }
    single<JsonFormat> { JsonFormat() }
    // This is a factory, not a single, so each lookup calls converterFactory again. The two
    // qualified variants differ only in the explicitNulls flag passed to it.
    factory<Converter.Factory>(named(JsonConfig.DEFAULT)) {
        get<JsonFormat>().converterFactory(explicitNulls = false)
    }
    factory<Converter.Factory>(named(JsonConfig.EXPLICIT_NULLS)) {
        get<JsonFormat>().converterFactory(explicitNulls = true)
    }
    single<RecognitionService> { RecognitionService(get()) }
    single<ContentService> { ContentService(get()) }
    single<AccountService> { AccountService(get()) }
    single<ApiClient> { ApiClient(get()) }
    single<ApiRequestExecutor> { ApiRequestExecutor(get()) }
    single<RemoteApiManager> { RemoteApiManager(get()) }
}
