package app.account

/**
 * Retrieves a URL from the provider and emits an event to open it in the app.
 */
class OpenUrlInAppEmitter(val viewModel: AccountSettingsViewModel) {
    suspend fun run() {
        val url = viewModel.appUrlsProvider.buildContactUsUrl()
        // Sent as a one-off event; the URL is never stored in state.
        viewModel.delegate.send(AccountEvent.OpenUrlInApp(url))
    }
}
