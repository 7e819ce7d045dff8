package app.account.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountAction
import app.account.AccountSettingsState
import app.account.AccountState
import app.account.LoadState
import app.account.SettingsAction
import app.ui.components.ActionButton
import app.ui.gradient.screenBackground
import app.ui.home.HomeScreen

@Composable
fun AccountScreen(
    state: AccountState,
    settingsState: AccountSettingsState,
    onAction: (AccountAction) -> Unit,
    onSettingsAction: (SettingsAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
    ) {
        // Created here so the scrolling column and the top bar read the same offset.
        val scrollState = rememberScrollState()
        val user = state.currentUser

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            val isPremium = state.isPremium

            // Without a signed-in user the signed-out section appears in place of the user
            // details.
            if (user != null) {
                UserInfo(user, isPremium)
            } else {
                ActionsSection(onAction)
            }

            if (!isPremium) {
                ActionButton(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    onClick = { onAction(AccountAction.Logout) }
                )
            }

            SettingsScreen(
                settingsState = settingsState,
                onAction = onSettingsAction,
            )

            // The button and its spacer appear only when a user is signed in.
            if (user != null) {
                AccountActionButton(onClick = { onAction(AccountAction.Logout) })
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Keeps the last item clear of the navigation bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }

        val isRegistered = user != null
        // Placed after the column so it draws over the scrolled content; scrollState.value is read
        // here, so every scroll recomposes it.
        AccountTopBar(null, isRegistered, scrollState.value, onAction)

        // Jump back to the top whenever the signed-in user changes.
        LaunchedEffect(user) {
            // Scrolling by minus the current offset returns to 0; on first composition the offset
            // is 0, so this does nothing.
            scrollState.scrollBy((0 - scrollState.value).toFloat())
        }
    }

    // Only the Idle and Done states compose HomeScreen; any other LoadState leaves it out.
    if (state.authProcessState == LoadState.Idle || state.authProcessState == LoadState.Done) {
        HomeScreen()
    }

    // Composed on every pass, whatever the auth or user state.
    SettingsPanel(
        state = state,
        settingsState = settingsState,
        onAction = onAction,
        onSettingsAction = onSettingsAction,
    )
}
