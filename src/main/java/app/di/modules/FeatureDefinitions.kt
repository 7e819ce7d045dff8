package app.di.modules

import app.analytics.appsflyer.AppsflyerAnalytics
import app.imaging.ExifImageSizeReader
import app.tips.data.DataStoreTipsRepository
import org.koin.android.ext.koin.androidContext
import specialoffer.SpecialOfferRepositoryImpl
import storage.SpecialOfferLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of feature services; [kind] selects which instance is built. Any other kind
 * fails when resolved.
 */
@Suppress("UNCHECKED_CAST")
class FeatureDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        2 -> ExifImageSizeReader()
        5 -> DataStoreTipsRepository(scope.get())
        6 -> AppsflyerAnalytics(scope.androidContext())
        // The special offer ("LocaleProvider" in ModuleInit), its expiry kept in the preferences.
        7 -> SpecialOfferRepositoryImpl(SpecialOfferLocalDataSource(scope.get()))
        else -> error("FeatureDefinitions has no kind $kind")
    } as T
}
