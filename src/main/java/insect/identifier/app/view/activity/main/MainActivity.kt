package insect.identifier.app.view.activity.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.StartViewModel
import app.main.viewmodel.MainSetupDataCoroutine
import app.main.viewmodel.startupSequence
import app.ui.systembars.BarStyle
import app.ui.systembars.SystemBarsStyleUi
import insect.identifier.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.StateFlow
import state.ExpandedStateProvider

class MainActivity : AppCompatActivity(), ExpandedStateProvider {

    val mainViewModel: MainViewModel by viewModel()
    val stateViewModel: StartViewModel by viewModel()

    override fun expandedState(): StateFlow<Boolean> = mainViewModel.expandedFlow

    /**
     * Updates the status bar and navigation bar GUI appearance based on the provided style.
     *
     * @param style The SystemBarsStyle configuration to apply to the system bars.
     */
    fun updateSystemBars(style: SystemBarsStyleUi) {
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
        // The splash stays visible until uiState turns true; the condition is polled again
        // before each frame, so flipping the value ends the splash.
        splashScreen.setKeepOnScreenCondition { !stateViewModel.uiState.value }
        // Removing the view at once replaces the default exit animation.
        splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }

        // Applied before super.onCreate with the current style value, so the first frame is
        // already drawn edge-to-edge.
        updateSystemBars(stateViewModel.stateHolder.state.value)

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
        lifecycleScope.launch { MainSetupDataCoroutine(this@MainActivity)() }

    }

}
