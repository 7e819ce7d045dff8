/*
 * Tracks whether the app is in the foreground by watching MainActivity start and stop through
 * application-wide activity callbacks. It publishes the result as a StateFlow and starts or stops
 * the navigator and the network connection to match. The state stays NOT_INITIALIZED until
 * MainActivity first starts. While a VideoActivity is marked open, stopping MainActivity is not
 * treated as going to the background, so opening video from the main screen keeps the app in the
 * foreground.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import app.connection.ConnectionController
import app.connection.FlowProvider
import app.provider.ActivityNavigator
import billing.state.AppState
import insect.identifier.app.view.activity.main.MainActivity
import insect.identifier.features.video.ui.VideoActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLog

internal class AppLifecycleObserver(
    application: Application,
    private val activityProviderInstaller: ActivityNavigator,
    private val networkStateManager: ConnectionController,
) : FlowProvider,
    DefaultLifecycleObserver {
    /**
     * Exposed read-only through getConnectionFlow; StateFlow skips values equal to the current
     * one, so collectors see each foreground or background change once.
     */
    private val appState: MutableStateFlow<AppState> = MutableStateFlow(AppState.NOT_INITIALIZED)
    override fun getConnectionFlow(): StateFlow<AppState> = appState.asStateFlow()

    init {
        // Callbacks are registered during construction, so this object must exist before the
        // activities it should observe start.
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                // Set when a VideoActivity is created and cleared when one is destroyed; it is a
                // single flag, not a count of open instances.
                private val videoOpen = AtomicBoolean(false)

                override fun onActivityCreated(
                    activity: Activity,
                    bundle: Bundle?,
                ) {
                    if (activity is VideoActivity) videoOpen.set(true)
                }

                override fun onActivityStarted(activity: Activity) {
                    if (activity is MainActivity) {
                        AppLog.log("App go to FOREGROUND")
                        // The navigator is launched from the started activity before the state
                        // flips to FOREGROUND and the connection opens.
                        activityProviderInstaller.launchFrom(activity)
                        appState.update { AppState.FOREGROUND }
                        networkStateManager.connect()
                    }
                }

                override fun onActivityResumed(activity: Activity) = Unit

                override fun onActivityPaused(activity: Activity) = Unit

                override fun onActivityStopped(activity: Activity) {
                    // Stopping MainActivity while the video flag is set keeps the foreground
                    // state, the navigator and the connection as they are.
                    if (activity is MainActivity && !videoOpen.get()) {
                        AppLog.log("App go to BACKGROUND")
                        activityProviderInstaller.dismiss()
                        appState.update { AppState.BACKGROUND }
                        networkStateManager.disconnect()
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) = Unit

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity is VideoActivity) videoOpen.set(false)
                }
            },
        )
    }
}
