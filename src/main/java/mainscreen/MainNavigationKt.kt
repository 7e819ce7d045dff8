/*
 * Lays out the main screen as a Scaffold holding the bottom bar and a centered, docked search
 * button, and fills its body with a nested NavHost for the tab screens. Actions from the bar, the
 * button and the back handler all leave through one onAction callback. Two controllers stay
 * separate: tabNavController switches content inside the body, while navController is handed to
 * the tab screens.
 */
package mainscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import ui.gradient.GradientBackgrounds.gradientBackground
import app.home.HomeTabScreen
import mainmodel.MainAction
import ui.main.MainStateUi
import talnonor.TalnoNorTabScreen

@Composable
internal fun BackButton(
    onAction: (MainAction) -> Unit,
) {
    // Registered but disabled, so back presses are not intercepted
    BackHandler(enabled = false) {
        onAction(MainAction.Back)
    }
}

@Composable
fun MainContent(
    navController: NavController,
    tabNavController: NavHostController,
    state: MainStateUi,
    onAction: (MainAction) -> Unit,
) {
    // Side padding is zero, and the bottom padding is cut by 24dp so content runs under the bar's
    // rounded top; e.g. 80dp becomes 56dp. The gradient is applied before the padding, so it fills
    // the padded area too.
    Scaffold(
        bottomBar = {
            BottomBar(state.tab, onAction)
        },
        floatingActionButton = {
            FabButton(onAction)
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true,
    ) { innerPadding ->
        MainNavHost(
            Modifier.withGradientBackground().padding(
                start = 0.dp,
                top = innerPadding.calculateTopPadding(),
                end = 0.dp,
                bottom = innerPadding.calculateBottomPadding() - 24.dp,
            ),
            navController,
            tabNavController,
            onAction,
        )
    }
}

@Composable
internal fun MainNavHost(
    modifier: Modifier,
    navController: NavController,
    tabNavController: NavHostController,
    onAction: (MainAction) -> Unit,
) {
    // The body starts on "HomeTab"; routes that navigate tabNavController must match these
    // strings.
    NavHost(
        navController = tabNavController,
        startDestination = "HomeTab",
        modifier = modifier,
    ) {
        composable("HomeTab") {
            // Tab screens receive the outer navController, not tabNavController.
            HomeTabScreen.Screen(navController)
            BackButton(onAction)
        }
        composable("TalnoNorTab") {
            TalnoNorTabScreen.Screen(navController)
            BackButton(onAction)
        }
    }
}

/**
 * Passes three light color stops and 35.0f to gradientBackground.
 */
fun Modifier.withGradientBackground(): Modifier {
    return gradientBackground(
        listOf(
            Color(0xFFFFE5CC),
            Color(0xFFF3E3DD),
            Color(0xFFE0DDF0),
        ),
        35.0f,
    )
}
