/*
 * Koin definition that builds one of four services from dependencies looked up in the resolving
 * scope, chosen by caseId; the parameters holder is never read. Case 0 makes
 * InsectListCallbacksImpl with no dependencies. Case 1 makes an AuthRepository and case 2 the
 * remote recognition data source. Any other value makes a CollectionsSyncStore backed by the
 * preferences DataStore.
 */
package app.di3

import api.RemoteApiManager
import collections.sync.CollectionsSyncStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.lifecycle2.FacebookAuthManager
import app.lifecycle2.GoogleAuthManager
import app.objectinfo.remote.ObjectInfoRemoteDataSourceImpl as RemoteRecognitionDataSourceImpl
import app.ui.callbacks.InsectListCallbacksImpl
import auth.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinitions(
    val caseId: Int,
) : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val scope = p1
        when (caseId) {
            0 -> return InsectListCallbacksImpl()

            1 -> {
                // The first argument is resolved by the type inferred from the constructor, while
                // the two auth managers are looked up by explicit class.
                return AuthRepository(
                    scope.get(),
                    scope.get<GoogleAuthManager>(GoogleAuthManager::class, null, null),
                    scope.get<FacebookAuthManager>(FacebookAuthManager::class, null, null),
                )
            }

            2 -> {
                return RemoteRecognitionDataSourceImpl(
                    scope.get<RemoteApiManager>(RemoteApiManager::class, null, null),
                    scope.get(),
                )
            }

            else -> {
                // The lookup key is the raw DataStore class, because generics are erased, so
                // Preferences is not part of the match.
                return CollectionsSyncStore(
                    scope.get<DataStore<Preferences>>(DataStore::class, null, null),
                )
            }
        }
    }
}
