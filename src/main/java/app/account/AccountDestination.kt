/*
 * Composable entry for the account screen: it obtains two Koin view models, collects their state
 * flows and renders AccountScreen with both. Account actions and settings actions each go to their
 * own when block. There they either update the view model's delegate state directly, launch a
 * suspend operation in that view model's scope, or emit a one-shot event. Two collectors at the
 * end turn those events into NavController calls or into activity calls (share sheet, custom tab).
 * Sign-in and logout share authProcessState as a guard, so only one auth operation starts while it
 * is Idle.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.R
import app.account.ui.AccountScreen
import app.insect.UiText
import analytics.subscription.DynamicSubscriptionEvent
import androidx.navigation.NavController
import editprofile.EditProfileDestination
import effect.CollectEventsUiEffect
import app.ui.util.findActivity
import app.ui.util.resolveText
import app.ui.util2.openCustomTab
import app.ui.util2.shareText
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

object AccountDestination {

    @Composable
    fun Screen(navController: NavController) {
        val viewModel = koinViewModel<AccountViewModel>()
        val settingsViewModel = koinViewModel<AccountSettingsViewModel>()

        val accountState = viewModel.state.collectAsState()
        val settingsState = settingsViewModel.state.collectAsState()

        AccountScreen(
            state = accountState.value,
            settingsState = settingsState.value,
            onAction = { action ->
                val state = viewModel.delegate.state
                when (action) {
                    // Back, edit profile and subscriptions only emit effects; the navigation
                    // itself happens in the effect collector below.
                    AccountAction.BackBtnClicked -> {
                        viewModel.sendEffect(AccountEffect.CloseScreen)
                    }
                    AccountAction.EditProfileBtnClicked -> {
                        viewModel.sendEffect(AccountEffect.OpenEditProfile)
                    }
                    AccountAction.SubsPlateClicked -> {
                        // OpenSubs() takes its default source, SubsSource.ACCOUNT.
                        viewModel.sendEffect(AccountEffect.OpenSubs())
                    }
                    AccountAction.SignInWithGoogleClicked -> {
                        // State is set to Loading before the coroutine launches, so a second tap
                        // fails this Idle check at once instead of starting another sign-in.
                        if (state.value.authProcessState == AuthProcessState.Idle) {
                            state.update { it.copy(authProcessState = AuthProcessState.Loading) }
                            viewModel.viewModelScope.launch {
                                // Runs in viewModelScope, so it survives recomposition but is
                                // cancelled along with the view model.
                                signInWithGoogle(viewModel)
                            }
                        }
                    }
                    is AccountAction.SignInWithFacebookClicked -> {
                        // Facebook sign-in is not handled.
                    }
                    AccountAction.LogoutBtnClicked -> {
                        // Only shows the dialog; logging out waits for LogoutDialogDismissed with
                        // confirmed set.
                        state.update { it.copy(showConfirmLogoutDialog = true) }
                    }
                    is AccountAction.LogoutDialogDismissed -> {
                        // The dialog closes on every dismissal, but logout starts only if
                        // confirmed and Idle: confirmed=true while Loading just closes the dialog.
                        state.update { it.copy(showConfirmLogoutDialog = false) }
                        val isConfirmed = action.confirmed
                        if (isConfirmed && state.value.authProcessState == AuthProcessState.Idle) {
                            state.update { it.copy(authProcessState = AuthProcessState.LoggingOut) }
                            viewModel.viewModelScope.launch {
                               logout(viewModel)
                            }
                        }
                    }
                    // Returning to Idle re-enables both the sign-in and the logout guards above.
                    AccountAction.SignInErrorDismissed -> {
                        state.update { it.copy(authProcessState = AuthProcessState.Idle) }
                    }
                }
            },
            onSettingsAction = { action ->
                val state = settingsViewModel.delegate.state
                when (action) {
                    SettingsAction.ShareClicked -> {
                        // A format resource whose single argument is another string resource; both
                        // are resolved later against the Context in the settings event collector.
                        val text = UiText.TextResFormat(
                            resId = R.string.share_text,
                            args = listOf(UiText.TextRes(R.string.download_android_app)),
                        )
                        val title = UiText.TextRes(R.string.share_title)
                        // Emits into the settings delegate's event stream, which the second
                        // collector below turns into a share sheet.
                        settingsViewModel.onEvent(AccountEvent.ShareContent(title = title, content = text))
                    }
                    SettingsAction.UnitSystemClicked -> {
                        state.update { it.copy(showUnitSystemDialog = true) }
                    }
                    is SettingsAction.UnitSystemSelected -> {
                        // The dialog closes on every selection, and a null unitSystem closes it
                        // without launching an update.
                        state.update { it.copy(showUnitSystemDialog = false) }
                        action.unitSystem?.let {
                            settingsViewModel.viewModelScope.launch {
                                UnitSystemUpdate(settingsViewModel, it).run()
                            }
                        }
                    }
                    // These toggles change no state here; each runs as a suspend operation in the
                    // settings view model's scope.
                    SettingsAction.SaveMediaToggled -> {
                        settingsViewModel.viewModelScope.launch {
                            ToggleSaveMedia(settingsViewModel).run()
                        }
                    }
                    SettingsAction.HapticToggled -> {
                        settingsViewModel.viewModelScope.launch {
                            ToggleHaptic(settingsViewModel).run()
                        }
                    }
                    SettingsAction.ContactUsClicked -> {
                        settingsViewModel.viewModelScope.launch {
                            OpenUrlInAppEmitter(settingsViewModel).run()
                        }
                    }
                    SettingsAction.TermsClicked -> {
                        // Terms, privacy and account deletion only emit OpenUrlInApp with the
                        // constants at the bottom of this object.
                        settingsViewModel.onEvent(AccountEvent.OpenUrlInApp(TERMS_URL))
                    }
                    SettingsAction.PrivacyClicked -> {
                        settingsViewModel.onEvent(AccountEvent.OpenUrlInApp(PRIVACY_URL))
                    }
                    SettingsAction.ConsentClicked -> {
                        settingsViewModel.viewModelScope.launch {
                            // Called through its invoke operator rather than run().
                            RefreshConsentStatus(settingsViewModel)()
                        }
                    }
                    SettingsAction.DeleteAccountClicked -> {
                        settingsViewModel.onEvent(AccountEvent.OpenUrlInApp(DELETE_ACCOUNT_URL))
                    }
                }
            },
        )

        val accountEvents = viewModel.events
        // Maps each AccountEffect to a NavController call; the when covers all three effects.
        effect.CollectEventsUiEffect(accountEvents) { event ->
            when (event) {
                AccountEffect.CloseScreen -> {
                    navController.popBackStack()
                }
                AccountEffect.OpenEditProfile -> {
                    navController.navigate(EditProfileDestination.route)
                }
                is AccountEffect.OpenSubs -> {
                    // The route is built by serializing the effect's source into the subscription
                    // destination's event.
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source))
                }
            }
        }

        // Read during composition and captured by the collector, which needs it to find the
        // activity and resolve UiText.
        val context = LocalContext.current
        effect.CollectEventsUiEffect(settingsViewModel.delegate.getEvents()) { event ->
            when (event) {
                is AccountEvent.ShareContent -> {
                    // Content and title stay UiText until delivery and are resolved here with the
                    // current context.
                    context.findActivity().shareText(event.content.resolveText(context), event.title.resolveText(context))
                }
                is AccountEvent.OpenUrlInApp -> {
                    context.findActivity().openCustomTab(event.url)
                }
            }
        }
    }

    /**
     * Used only by the settings handler above, each opened in a custom tab.
     */
    private const val TERMS_URL = "https://vendor.example/insectid_android/terms/en"
    private const val PRIVACY_URL = "https://vendor.example/insectid_android/privacy/en/"
    private const val DELETE_ACCOUNT_URL = "https://product.example/accountdeletion/"
}
