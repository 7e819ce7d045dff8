package ui.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.CaptureUseCase
import app.billing.BillingDataSource
import app.mvi.createMviDelegate
import app.navigation.MainTabAction
import app.navigation.ScreenStateHolder
import app.repository.SyncController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(
    private val savedState: SavedStateHandle,
    private val mainTabActionsInteractor: ScreenStateHolder,
    private val appLaunchRepository: BillingDataSource,
    private val rateUsInteractor: SyncController,
    private val trackerMainTabsAnalyticEvents: CaptureUseCase
) : ViewModel() {

    /**
     * The initial tab comes from SavedStateHandle, so the selected tab survives process
     * recreation.
     */
    private val mviDelegate = createMviDelegate<MainEvent, MainStateUi>(
        MainStateUi(
            savedState.get<MainTab>(CURRENT_TAB) ?: MainTab.HOME,
        ),
    )

    init {
        // Runs only once per saved state: the first time the main screen is shown
        if (savedState.get<Boolean>(VIEW_MAIN) != true) {
            // The flag is set before the async work, so a recreated ViewModel skips the pause and
            // the analytics call.
            savedState[VIEW_MAIN] = true
            rateUsInteractor.pause()
            viewModelScope.launch {
                val totalPurchases = appLaunchRepository.queryPurchaseHistory()
                // The capture fires only when queryPurchaseHistory returns true.
                if (totalPurchases) {
                    trackerMainTabsAnalyticEvents.capture()
                }
            }
        }
        viewModelScope.launch {
            mainTabActionsInteractor.store.collect { action ->
                when (action) {
                    // Only the Explore action switches tabs here; every MainGroup action is
                    // ignored.
                    MainTabAction.ExploreGroup.Explore -> selectTab(MainTab.MY_INSECTS)
                    is MainTabAction.MainGroup -> Unit
                }
            }
        }
    }

    /**
     * As a member extension, this is callable only inside this class's scope.
     */
    fun ViewModel.dispatch(event: MainEvent) {
        mviDelegate.send(this, event)
    }

    fun selectTab(tab: MainTab) {
        mviDelegate.state.update { MainStateUi(tab) }
        // Persisted so the constructor reopens this tab after recreation.
        savedState[CURRENT_TAB] = tab
        dispatch(MainEvent.TabSelected(tab))
    }

    private companion object {
        const val CURRENT_TAB = "CURRENT_TAB"
        const val VIEW_MAIN = "VIEW_MAIN"
    }
}
