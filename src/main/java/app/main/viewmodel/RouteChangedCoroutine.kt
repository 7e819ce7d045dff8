/*
 * Waits on the view model's route debouncer with 500L, then shows startup banners.
 */
package app.main.viewmodel

class RouteChangedCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.routeDebouncer.await(500L)
        viewModel.showStartupBanners()
    }
}
