package app.analytics

/**
 * Analytics events of the main screen and its tabs.
 */
interface CaptureUseCase {
    enum class Tab {
        HOME,
        MY_INSECTS,
    }

    fun onMainScreenOpened()

    fun onDownloadButtonTapped()

    fun onSearchTapped()

    fun onTabSelected(tab: Tab)

    fun onShareAppTapped()
}
