package networkmodule

import api.RecognitionRemoteApi
import api.RemoteApiManager
import app.di.DefinitionFactory
import app.di.ServiceDefinitions
import app.di.ServiceDefinitions2
import app.di.ServiceFactoryLambda
import app.di.ViewModelDefinitions
import app.di.modules2.profileAndCollectionsApi
import app.di.modules2.recognizerImageApi
import app.di2.FactoryBuilder
import app.di4.apiModule
import app.di6.DefinitionsDispatcher
import app.network.InterceptorProvider
import app.network.api.ProfileAndCollectionsApi
import app.network.api.ProfileApi
import app.network.api.RecognizerImageApi
import app.token.TokenCipher
import app.token.TokenStore
import app.token.TokenUpdateController
import json.JsonNulls
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import retrofit2.Converter
import app.di.modules2.mediaTypeBody
import app.di6.ServiceDefinitions as JsonConverterDefinitions

/**
 * Module block of CoreModules.networkModule (kind 3): the HTTP clients, the JSON converters, the
 * backend API clients and the managers built on them, each from its definition class.
 */
@Suppress("UNCHECKED_CAST")
class NetworkModuleSetup(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The two clients share a type and differ only by qualifier, so consumers ask for one by
        // name: the main client (30 s timeouts) and the HTTP/1.1-only client.
        module.single<OkHttpClient>(named("CLIENT_HTTP_MAIN"), definition = ServiceDefinitions(4) as Definition<OkHttpClient>)
        module.single<OkHttpClient>(named("CLIENT_HTTP_1_1"), definition = ServiceDefinitions2(4) as Definition<OkHttpClient>)
        module.single<InterceptorProvider>(definition = FactoryBuilder(4) as Definition<InterceptorProvider>)
        // The converter over the app's Json, and the one that also encodes null properties.
        module.factory<Converter.Factory>(named(JsonNulls.DEFAULT), definition = mediaTypeBody)
        module.factory<Converter.Factory>(named(JsonNulls.EXPLICIT_NULLS), definition = JsonConverterDefinitions(6) as Definition<Converter.Factory>)
        module.includes(apiModule)
        module.single<RecognizerImageApi>(definition = recognizerImageApi)
        module.single<ProfileAndCollectionsApi>(definition = profileAndCollectionsApi) bind ProfileApi::class
        module.single<TokenStore>(definition = DefinitionFactory(6) as Definition<TokenStore>) bind TokenCipher::class
        module.single<TokenUpdateController>(definition = ViewModelDefinitions(2) as Definition<TokenUpdateController>)
        module.single<RemoteApiManager>(definition = ServiceFactoryLambda(3) as Definition<RemoteApiManager>)
        module.single<RecognitionRemoteApi>(definition = DefinitionsDispatcher(2) as Definition<RecognitionRemoteApi>)
    }
}
