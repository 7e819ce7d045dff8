package singletons

import app.insect.collections.CollectionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of the shared repositories; [kind] selects which instance is built: 4 the
 * collections repository over the local, remote, work and sync sources.
 */
class SingletonFactories(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        else -> CollectionsRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
