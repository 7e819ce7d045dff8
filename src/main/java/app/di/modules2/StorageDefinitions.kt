package app.di.modules2

import api.RemoteApiManager
import insect.identifier.core.database.InsectDatabase
import app.collections.local.DatabaseRepository
import remote.RemoteApiDataSourceImpl
import identification.result.AppModuleInitializer

/**
 * Storage definitions: remote data source, database repository and the serialization format.
 */

internal val remoteApiDataSourceFactory: hf.a_2.(ef.a_2) -> RemoteApiDataSourceImpl = {
    RemoteApiDataSourceImpl(d<RemoteApiManager>(null, RemoteApiManager::class, null))
}

/**
 * DatabaseRepository takes only the InsectDatabase.
 */
internal val databaseRepository: hf.a_2.(ef.a_2) -> DatabaseRepository = {
    DatabaseRepository(d<InsectDatabase>(null, InsectDatabase::class, null))
}

/**
 * The value is produced by Ie.s_2.a from an AppModuleInitializer constructed with 6. No other
 * input affects it.
 */
internal val flowBuilderCollector: hf.a_2.(ef.a_2) -> Ie.b_2 = {
    Ie.s_2.a(AppModuleInitializer(6))
}
