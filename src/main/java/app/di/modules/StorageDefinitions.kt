package app.di.modules

import app.recognition.datasource.RecognitionTestImageLocalDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of storage sources; [kind] selects which instance is built. Kinds whose class
 * is not in the app yet fail when resolved.
 */
@Suppress("UNCHECKED_CAST")
class StorageDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        2 -> RecognitionTestImageLocalDataSourceImpl(scope.androidContext(), scope.get())
        else -> error("StorageDefinitions kind $kind: the class it builds is missing from the app")
    } as T
}
