/*
 * Account-screen state; defaults: no user, not premium, idle auth, logout dialog hidden.
 */
package app.account

import app.mvi.UiState

data class AccountStateUi(
    val currentUser: CurrentUser? = null,
    val isPremium: Boolean = false,
    val authProcessState: AuthProcessState = AuthProcessState.Idle,
    val showConfirmLogoutDialog: Boolean = false,
) : UiState
