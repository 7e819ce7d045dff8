/*
 * Builds service objects for Koin definitions, choosing the type by caseId and resolving every
 * dependency from the Scope passed as p1; p2 is never read.
 */
package app.di

import app.analytics6.EventSink
import app.camera.CameraAnalyticsTracker
import app.settings.DeviceSettings
import api.RemoteApiManagerImpl
import app.network.api.AggregateApi
import app.network.api.ProfileAndCollectionsApi
import config.ApiConfigDefinition
import app.capture.PhotoFileStore as FileStore
import app.token.TokenUpdateController
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class ServiceFactoryLambda(
    private val caseId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The cast runs before the switch, so each case, including ones that need no dependency,
        // fails if p1 is not a Scope.
        val scope = p1 as Scope
        return when (caseId) {
            0 -> CameraAnalyticsTracker(scope.get<EventSink>())

            1 -> DeviceSettings(scope.get<DataStore<Preferences>>())

            2 -> FileStore(scope.androidContext())

            else -> {
                val tokenController = scope.get<TokenUpdateController>()
                val aggregateApi = scope.get<AggregateApi>()
                val profileAndCollectionsApi = scope.get<ProfileAndCollectionsApi>()
                scope.getProperty<ApiConfigDefinition>("ApiConfig")
                RemoteApiManagerImpl(tokenController, aggregateApi, profileAndCollectionsApi)
            }
        }
    }
}
