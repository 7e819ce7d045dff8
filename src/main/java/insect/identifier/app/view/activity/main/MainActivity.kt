package insect.identifier.app.view.activity.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.StartViewModel
import app.main.viewmodel.mainSetupDataCoroutine
import app.ui.systembars.BarStyle
import app.ui.systembars.SystemBarsStyle
import insect.identifier.R
import j.e_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ExpandedStateProvider
import ve.W_2

class MainActivity : e_2(), ExpandedStateProvider {

    val mainViewModel: MainViewModel by viewModel()
    val stateViewModel: StartViewModel by viewModel()

    override fun expandedState(): W_2<Boolean> = mainViewModel.expandedFlow

    /**
     * Updates the status bar and navigation bar GUI appearance based on the provided style.
     *
     * @param style The SystemBarsStyle configuration to apply to the system bars.
     */
    fun updateSystemBars(style: SystemBarsStyle) {
        // updating the status bar GUI style according to the style configuration
        val statusBarStyle = when (style.statusBar) {
            BarStyle.LIGHT -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            BarStyle.DARK -> SystemBarStyle.dark(Color.TRANSPARENT)
        }

        // updating the navigation bar GUI style according to the style configuration
        val navigationBarStyle = when (style.navigationBar) {
            BarStyle.LIGHT -> {
                SystemBarStyle.light(
                    // set the navigation bar color to transparent if it is transparent, otherwise set it to black
                    scrim = if (style.isTransparentNavigationBar) Color.TRANSPARENT else getColor(R.color.primary_black),
                    darkScrim = Color.TRANSPARENT
                )
            }

            BarStyle.DARK -> SystemBarStyle.dark(Color.TRANSPARENT)
        }

        // apply the new style to the system bars
        enableEdgeToEdge(statusBarStyle = statusBarStyle, navigationBarStyle = navigationBarStyle)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // the splash screen is installed before super.onCreate
        val splashScreen = installSplashScreen()
        // The splash stays visible while keepSplashScreen is true; the condition is polled again
        // before each frame, so flipping the value ends the splash.
        splashScreen.setKeepOnScreenCondition { stateViewModel.keepSplashScreen.value }
        // Removing the view at once replaces the default exit animation.
        splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }

        // Applied before super.onCreate with the current style value, so the first frame is
        // already drawn edge-to-edge.
        updateSystemBars(stateViewModel.stateHolder.systemBars.style.value)

        super.onCreate(savedInstanceState)


        // A null bundle means a fresh start; after recreation the launch is not tracked again.
        if (savedInstanceState == null) {
            stateViewModel.appLaunchTracker.trackLaunch()

            // viewModelScope keeps the startup sequence running across activity recreation.
            stateViewModel.viewModelScope.launch {
                stateViewModel.startupSequence()
            }
        }

        // Blocks the main thread until the check returns, because the start destination must be
        // fixed before composition.
        val startFromOnboarding = runBlocking { !stateViewModel.onboardingFirstLaunch.isCompleted() }

        setContent {
            MainScreen(
                activity = this@MainActivity,
                startFromOnboarding = startFromOnboarding
            )
        }

        // Cancelled when this activity is destroyed and launched again on every onCreate.
        lifecycle.coroutineScope.launch { mainSetupDataCoroutine() }

    }

}
