package navigation

import N2.T_2
import N2.k_2
import N2.n_2
import Z.o_2
import androidx.compose.runtime.Composable
import editprofile.EditProfileDestination
import ui.main.MainDestination

class NavGraphContentFunction(
    private val graph: n_2,
    private val type: Int
) : @Composable o_2.(k_2) -> Unit {
    @Composable
    override fun invoke(contentScope: o_2, route: k_2) {
        // Type 0 needs graph to be a T_2, or the cast throws ClassCastException. Any other value
        // shows the edit profile screen.
        when (type) {
            0 -> MainDestination.Screen(
                appState = graph as T_2
            )
            else -> EditProfileDestination.Screen(
                appState = graph
            )
        }
    }
}
