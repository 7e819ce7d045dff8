/*
 * Lays out the account screen as one vertically scrolling column under a top bar whose background
 * tracks the scroll offset, then adds a loading overlay and the settings panel. AccountScreen
 * branches on whether state.currentUser is null and on state.isPremium. Every tap goes out as an
 * AccountAction or SettingsAction through the two callbacks. One ScrollState is shared by the
 * column, the top bar and a reset effect, and AccountTopBar turns its pixel offset into a
 * background alpha.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import insect.identifier.R
import app.account.AccountAction
import app.account.AccountSettingsStateUi
import app.account.AccountStateUi
import app.account.AuthProcessState
import app.account.SettingsAction
import app.premium.PremiumBanner
import mainscreen.withGradientBackground
import app.ui.home.HomeScreen

@Composable
fun AccountScreen(
    state: AccountStateUi,
    settingsState: AccountSettingsStateUi,
    onAction: (AccountAction) -> Unit,
    onSettingsAction: (SettingsAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withGradientBackground()
    ) {
        // This state is remembered across recompositions. The same instance drives verticalScroll,
        // gives AccountTopBar its offset and is reset by the LaunchedEffect below.
        val scrollState = rememberScrollState()
        val user = state.currentUser

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            val isPremium = state.isPremium

            // A signed-in user sees the profile header; with no user, the sign-in panel from
            // ActionsSection takes its place.
            if (user != null) {
                ProfileContent.UserInfo(user, isPremium)
            } else {
                ActionsSection(onAction)
            }

            if (!isPremium) {
                PremiumBanner(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    onClick = { onAction(AccountAction.SubsPlateClicked) }
                )
            }

            SettingsScreen(
                state = settingsState,
                onAction = onSettingsAction,
            )

            // Only a signed-in user has a profile to edit, so the button and its 16dp gap appear
            // only when user is non-null.
            if (user != null) {
                ClickableSection.ActionButton(onClick = { onAction(AccountAction.EditProfileBtnClicked) })
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Trailing space as tall as the navigation bar lets the last item scroll clear of the
            // bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }

        val isRegistered = user != null
        // The bar is emitted after the Column, so Box draws it over the scrolling content. Reading
        // scrollState.value here makes it recompose on every scroll change.
        AccountTopBar(isRegistered, scrollState.value, onAction)

        // Jump back to the top whenever the signed-in user changes.
        LaunchedEffect(user) {
            // Scrolling by the negated offset lands exactly at 0, so from 350px it scrolls by
            // -350. On first composition the offset is already 0 and nothing moves.
            scrollState.scrollBy((0 - scrollState.value).toFloat())
        }
    }

    // The loading overlay covers the screen while a sign-in or logout runs.
    if (state.authProcessState == AuthProcessState.Loading || state.authProcessState == AuthProcessState.LoggingOut) {
        HomeScreen()
    }

    // This panel is composed last, after the overlay, and receives both state objects and both
    // callbacks.
    SettingsPanel(
        state = state,
        settingsState = settingsState,
        onAction = onAction,
        onSettingsAction = onSettingsAction,
    )
}

/**
 * Back button and, for a registered user, the logout button. The background fades in over the
 * first 100dp of scrolling.
 */
@Composable
fun AccountTopBar(
    isRegistered: Boolean,
    scrollOffsetPx: Int,
    onAction: (AccountAction) -> Unit
) {
    val density = LocalDensity.current
    // The remember is keyed on scrollOffsetPx, so a new derived state is built for each new
    // offset. WidthFraction receives the offset together with the current density.
    val backgroundAlpha = remember(scrollOffsetPx) { derivedStateOf(WidthFraction(scrollOffsetPx, density)) }
    Column(
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF5E3D9).copy(alpha = backgroundAlpha.value))
    ) {
        // The spacer matches the status bar height, so the row sits below the bar while the tinted
        // background still reaches behind it.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onAction(AccountAction.BackBtnClicked) }) {
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
            }
            // The weighted spacer takes all leftover width and pushes the logout icon to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            if (isRegistered) {
                IconButton(onClick = { onAction(AccountAction.LogoutBtnClicked) }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ExitToApp, contentDescription = stringResource(2131689501))
                }
            }
        }
    }
}
