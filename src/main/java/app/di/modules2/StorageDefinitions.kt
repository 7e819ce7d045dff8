package app.di.modules2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import api.RemoteApiManager
import app.collections.local.DatabaseRepository
import app.network.api.AggregateApi
import app.objectinfo.remote.ObjectInfoRemoteDataSourceImpl
import identification.result.appJson
import kotlinx.serialization.json.Json

/**
 * Storage definitions: remote data source, database repository and the serialization format.
 */

internal val remoteApiDataSourceFactory: Scope.(ParametersHolder) -> ObjectInfoRemoteDataSourceImpl = {
    ObjectInfoRemoteDataSourceImpl(get<RemoteApiManager>(RemoteApiManager::class, null, null), get<AggregateApi>(AggregateApi::class, null, null))
}

/**
 * DatabaseRepository takes only the InsectDatabase.
 */
internal val databaseRepository: Scope.(ParametersHolder) -> DatabaseRepository = {
    DatabaseRepository(get())
}

/**
 * The value is the app's Json format, configured with the app's contextual serializers. No other
 * input affects it.
 */
internal val flowBuilderCollector: Scope.(ParametersHolder) -> Json = {
    appJson
}

/**
 * The definitions above by the kind number the modules use: 1 the collections database repository.
 */
class StorageDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        else -> databaseRepository(scope, parameters)
    }
}
