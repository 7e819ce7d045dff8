/*
 * Hosts the insight screen. It gets the view model from Koin with the route arguments, renders the
 * current state and turns one-off events into navigation. State is observed as Compose state, so
 * each new value recomposes the screen. Events are collected separately and mapped to popping the
 * back stack, pushing another insight route or launching the video activity. UI actions go back to
 * the view model through onAction.
 */
package ralvarix

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.ui.content.showCollapsingToolbar
import effect.CollectEventsUiEffect
import syrino.RalvaRixArgs
import syrino.RalvaRixDestination as RalvaRixRoute
import insect.identifier.features.video.ui.VideoActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object RalvaRixDestination {
    @Composable
    fun Screen(navController: NavController, args: RalvaRixArgs) {
        // Passing args through parametersOf is how the contentId reaches the view model's
        // constructor.
        val viewModel: RalvaRixViewModel = koinViewModel(
            parameters = { parametersOf(args) }
        )

        // Recomposes whenever the view model replaces the state value.
        val state by viewModel.state.state.collectAsState()

        showCollapsingToolbar(state, viewModel::onAction)

        val context = LocalContext.current
        // OpenRalvaRix pushes another instance of this screen, so insights stack and each
        // CloseScreen pops only one.
        effect.CollectEventsUiEffect(viewModel.state.getEvents()) {
            when (it) {
                RalvaRixAction.CloseScreen -> navController.navigateUp()

                is RalvaRixAction.OpenRalvaRix ->
                    navController.navigate(
                        RalvaRixRoute.destination.buildRoute(RalvaRixArgs(
                            contentId = it.contentId
                        ))
                    )

                is RalvaRixAction.OpenVideo -> {
                    // The video id travels as an Intent extra under the key "videoId", and the
                    // activity starts from the composition's context rather than through the nav
                    // graph.
                    val intent = Intent(context, VideoActivity::class.java)
                    intent.putExtra("videoId", it.videoId)
                    context.startActivity(intent)
                }

            }
        }
    }
}
