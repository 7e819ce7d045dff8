/*
 * Each invoke builds a new instance and resolves its dependencies from the scope doing the lookup.
 * Whether that instance is shared therefore depends on how the definition is registered.
 */
package app.di.modules

import app.imaging.ImageCropperImpl
import app.recognition.RecognitionLimitsInteractorImpl
import app.analytics.qonversion.QonversionAnalytics
import app.analytics4.AnalyticConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies; [kind] selects which instance is built. Any other kind fails when resolved.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        1 -> ImageCropperImpl(scope.get())
        // The four dependencies are resolved by type, in constructor parameter order.
        4 -> RecognitionLimitsInteractorImpl(scope.get(), scope.get(), scope.get(), scope.get())
        // Reads the project key from the Koin property AnalyticConfig. That property must be set
        // before kind 5 resolves, or getProperty throws.
        5 -> QonversionAnalytics(
            scope.androidContext(),
            scope.getProperty<AnalyticConfig>("AnalyticConfig").qonversionProjectKey
        )
        else -> error("ViewModelDefinitions has no kind $kind")
    } as T
}
