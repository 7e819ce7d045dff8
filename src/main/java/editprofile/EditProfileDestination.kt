/*
 * Builds the edit-profile screen. It gets its view model from Koin, collects the state flow so the
 * UI recomposes on each update, and hands MainScreen an action handler. It also listens for
 * one-off events and turns NavigateBack into a pop of the navigation back stack.
 */
package editprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.collections.components.MainScreen
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel

object EditProfileDestination {

    const val route = "EditProfile"

    @Composable
    fun Screen(navController: NavController) {
        val viewModel = koinViewModel<EditProfileViewModel>()
        val state: EditProfileStateUi by viewModel.mvi.state.collectAsState()

        MainScreen(
            state = state,
            onAction = remember(viewModel) { EditProfileActionHandler(viewModel) },
        )

        effect.CollectEventsUiEffect(viewModel.mvi.getEvents()) { event ->
            when (event) {
                EditProfileEventUi.NavigateBack -> navController.popBackStack()
            }
        }
    }
}
