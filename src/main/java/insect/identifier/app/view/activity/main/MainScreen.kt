package insect.identifier.app.view.activity.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import app.events.OnboardingRoute
import app.main.MainRoute
import app.ui2.FlagSetter
import app.ui2.LocalFlagSetter
import navigation.NavHost
import org.koin.compose.koinInject

/**
 * Root content of [MainActivity]: the app's navigation host, starting on onboarding until it has
 * been completed, else on the main screen. Screens get the haptic feedback through
 * [LocalFlagSetter].
 */
@Composable
fun MainScreen(
    activity: MainActivity,
    startFromOnboarding: Boolean,
) {
    val appState = rememberNavController()
    CompositionLocalProvider(LocalFlagSetter provides koinInject<FlagSetter>()) {
        NavHost(
            appState = appState,
            startDestination = if (startFromOnboarding) OnboardingRoute.route else MainRoute.route,
        )
    }
}
