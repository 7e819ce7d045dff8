/*
 * Creates service, repository and view model instances for Koin, with the constructor's kind
 * choosing which one is built. Dependencies come from the scope being resolved. Kinds 2 and 7 also
 * read caller-supplied parameters by position, and kinds 0 and 5 need the Android context the
 * container was started with.
 */
package app.di6

import androidx.lifecycle.SavedStateHandle
import app.di6.PreferencesDataStore as HttpClientConfig
import api.auth.ApiKeyProvider
import analytics.ReportObjectViewAnalyticEvent as ArchiveRepository
import app.collection.ObjectInfoInResultArgs
import app.collection.SelectCollectionMovingArgs
import app.collection3.CollectionAnalytics
import lanbenex.FloatingBannerPlateViewModel
import app.collection4.SelectInsectCollectionViewModel
import app.collections.worker.UpdateCollectionsScheduler
import identification.result.baseJson
import app.data.repository.AppVersionChecker
import app.data.repository.PreferencesRepository
import app.repository.PremiumStateRepository
import app.insect.collections.CollectionsRepository
import app.lifecycle.ScopeCloser as ClosableScope
import app.mapper.remote.InsectDatabaseHolder
import objectinfo.MyInsectRepository as ObjectInfoRepositoryAuth
import app.repository.SightingRepository
import app.ui.objectinfo.ObjectInfoInResultViewModel
import insect.identifier.core.database.InsectDatabase
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        when (kind) {
            0 -> {
                return AppVersionChecker(scope.androidContext(), scope.get<HttpClientConfig>())
            }
            1 -> {
                return FloatingBannerPlateViewModel(scope.get<PremiumStateRepository>())
            }
            2 -> {
                // Destructuring reads parameters 0 and 1 by position, so the caller must pass the
                // args first and the ScopeCloser second. The declared types act as casts, so a
                // swapped or wrong-typed parameter fails here.
                val (args: ObjectInfoInResultArgs, closableScope: ClosableScope) = parameters
                return ObjectInfoInResultViewModel(args, scope.get<SavedStateHandle>(), closableScope, scope.get<ObjectInfoRepositoryAuth>(), scope.get<PremiumStateRepository>(), scope.get<PreferencesRepository>(), scope.get<ArchiveRepository>())
            }
            3 -> {
                return InsectDatabaseHolder(scope.get<InsectDatabase>())
            }
            4 -> {
                return ApiKeyProvider(scope.get<HttpClientConfig>())
            }
            5 -> {
                return UpdateCollectionsScheduler(scope.androidContext())
            }
            6 -> {
                // Each resolution builds a fresh Json, configured as baseJson (nulls encoded, no
                // contextual serializers), and pairs it with the application/json media type.
                val json = Json(from = baseJson) {}
                val mediaType = "application/json".toMediaType()
                return json.asConverterFactory(mediaType)
            }
            else -> {
                // Only the first resolution parameter is read, and it must be a
                // SelectCollectionMovingArgs or null.
                val (args: SelectCollectionMovingArgs?) = parameters
                // The three repositories and analytics come from the same scope. Any kind not
                // matched above, such as 7, builds this view model.
                return SelectInsectCollectionViewModel(args, scope.get<SavedStateHandle>(), scope.get<CollectionsRepository>(), scope.get<SightingRepository>(), scope.get<CollectionAnalytics>())
            }
        }
    }
}
