package app.account

/**
 * Refreshes the user's consent status.
 */
class RefreshConsentStatus(
    val viewModel: AccountSettingsViewModel
) {
    suspend operator fun invoke() {
        // Only reloads the store; hasConsentSettings is set only by the init load.
        viewModel.userConsentStatusInteractor.load()
    }
}
