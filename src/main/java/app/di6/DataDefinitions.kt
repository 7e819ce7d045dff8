/*
 * Builds data-layer objects for Koin, with the constructor's kind selecting what one invocation
 * returns. Each dependency is pulled from the resolving scope, so every type fetched here must be
 * declared in a loaded module or resolution throws.
 */
package app.di6

import androidx.work.WorkerParameters
import api.HttpClientHolder
import app.collections.domain.CollectionAggregator
import usecase.CollectionSyncService
import app.data.repository.RemoteConfigRepositoryImpl
import app.imaging.Base64Loader
import app.insect.collections.CollectionsRepository
import app.user.local.CollectionDao
import app.mapper.remote.SpeciesDao
import insect.identifier.features.collections.data.worker.UpdateInsectCollectionsWorker
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope

class DataDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        when (kind) {
            0 -> {
                return RemoteConfigRepositoryImpl(scope.get<CoroutineScope>())
            }
            1 -> {
                val context = scope.androidContext()
                // The WorkerParameters come from resolution parameter 0, so whoever requests this
                // worker must pass them first.
                val workerParameters: WorkerParameters = parameters[0]
                return UpdateInsectCollectionsWorker(context, workerParameters, scope.get<CollectionsRepository>(), scope.get<CollectionSyncService>())
            }
            2 -> {
                return CollectionAggregator(scope.get<SpeciesDao>(), scope.get<CollectionDao>(), scope.get<Base64Loader>())
            }
            else -> {
                // Only an OkHttpClient registered under this exact qualifier matches, and an
                // unqualified client is not used. Every kind other than 0 to 2 lands here.
                val client = scope.get<OkHttpClient>(named("CLIENT_HTTP_1_1"))
                return HttpClientHolder(client)
            }
        }
    }
}
