package app.di.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.camera.info.CameraInfoProvider
import app.capture.PhotoFileStore
import app.db.explore.ExploreContentDbCallback
import app.analytics.firebase.FirebaseAnalyticsTracker
import lanbenex.FloatingBannerPlateViewModel
import search.ui.SearchViewModel
import app.imaging.UrlBase64Loader
import app.layout.DeferredAction
import insect.identifier.core.database.InsectDatabase
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition bodies of the app's services; [kind] selects which instance is built. Any other kind
 * fails when resolved.
 */
@Suppress("UNCHECKED_CAST")
class AppServiceDefinitions<T>(val kind: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = when (kind) {
        1 -> PhotoFileStore(scope.androidContext())
        2 -> UrlBase64Loader()
        // The schema is at version 2; databases of version 1 get the explore content table.
        5 -> Room.databaseBuilder(scope.androidContext(), InsectDatabase::class.java, "insect_id_database")
            .addMigrations(ExploreContentDbCallback(1, 2))
            .build()
        // The preferences DataStore; DeferredAction kind 1 yields its file, creating it if missing.
        6 -> PreferenceDataStoreFactory.create(
            produceFile = DeferredAction(scope.androidContext(), 1) as () -> File
        )
        7 -> CameraInfoProvider(scope.androidContext())
        8 -> FirebaseAnalyticsTracker(scope.androidContext())
        // The search screen's view model; its SearchArgs come as the first lookup parameter.
        9 -> SearchViewModel(parameters.get(), scope.get(), scope.get(), scope.get())
        10 -> FloatingBannerPlateViewModel(scope.get())
        else -> error("AppServiceDefinitions has no kind $kind")
    } as T
}
