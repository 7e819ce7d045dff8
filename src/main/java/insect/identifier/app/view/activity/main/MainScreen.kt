package insect.identifier.app.view.activity.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import analytics.subscription.DynamicSubscriptionEvent
import app.main.viewmodel.RouteChangedCoroutine
import app.main.viewmodel.SubscriptionAction
import effect.CollectEventsUiEffect
import app.events.OnboardingRoute
import app.main.MainRoute
import app.ui2.FlagSetter
import app.ui2.LocalFlagSetter
import navigation.NavHost
import org.koin.compose.koinInject

/**
 * Root content of [MainActivity]: the app's navigation host, starting on onboarding until it has
 * been completed, else on the main screen. Screens get the haptic feedback through
 * [LocalFlagSetter]. The current route goes to the activity's MainViewModel, which offers the
 * startup banners (special, launch and expand offers) on main; each opens the paywall.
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
        val mainViewModel = activity.mainViewModel
        val route = appState.currentBackStackEntryAsState().value?.destination?.route
        LaunchedEffect(route) {
            mainViewModel.bannerText.value = route ?: ""
            RouteChangedCoroutine(mainViewModel)()
        }
        CollectEventsUiEffect(mainViewModel.specialOfferAction) { action ->
            when (action) {
                is SubscriptionAction.OpenSubs -> appState.navigate(DynamicSubscriptionEvent.EVENT.serialize(action.source))
            }
        }
    }
}
