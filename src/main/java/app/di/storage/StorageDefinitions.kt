package app.di.storage

import app.storage.LocalStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition body of the app module's local storage (kind 1, the only kind). */
class StorageDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LocalStorageImpl()
}
