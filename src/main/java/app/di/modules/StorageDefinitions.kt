package app.di.modules

import app.recognition.datasource.RecognitionTestImageLocalDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of storage sources; [kind] selects which instance is built. Any other kind
 * fails when resolved.
 */
@Suppress("UNCHECKED_CAST")
class StorageDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        2 -> RecognitionTestImageLocalDataSourceImpl(scope.androidContext(), scope.get())
        else -> error("StorageDefinitions has no kind $kind")
    } as T
}
