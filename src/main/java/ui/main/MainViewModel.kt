/*
 * Keeps the main screen's selected tab through an MVI delegate and restores it from saved state.
 * User actions become state updates, analytics calls and one-off events. The view model also
 * collects the shared tab actions store, so other screens can switch tabs. On the first show for a
 * given saved state, it calls the sync controller and checks purchase history.
 */
package ui.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.CaptureUseCase
import app.billing.BillingDataSource
import app.mvi.createMviDelegate
import app.navigation.NavRoute
import app.navigation.ScreenStateHolder
import app.repository.SyncController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mainmodel.MainAction

class MainViewModel(
    private val savedState: SavedStateHandle,
    private val mainTabActionsInteractor: ScreenStateHolder,
    private val appLaunchRepository: BillingDataSource,
    private val rateUsInteractor: SyncController,
    private val trackerMainTabsAnalyticEvents: CaptureUseCase
) : ViewModel() {

    /**
     * The tab is read from saved state so the selection survives recreation, and falls back to
     * HOME when none was saved.
     */
    val mviDelegate = createMviDelegate<MainStateUi, MainEvent>(
        MainStateUi(
            savedState.get<MainTab>(CURRENT_TAB) ?: MainTab.HOME,
        ),
    )

    init {
        // Runs only once per saved state: the first time the main screen is shown
        if (savedState.get<Boolean>(VIEW_MAIN) != true) {
            // The flag is set first, so a view model rebuilt from the same saved state skips this
            // block.
            savedState[VIEW_MAIN] = true
            rateUsInteractor.onAppLaunchedAfterOnboarding()
            viewModelScope.launch {
                // The result is a Boolean, and the main-screen-opened event is tracked only when
                // it is true.
                val totalPurchases = appLaunchRepository.queryPurchaseHistory()
                if (totalPurchases) {
                    trackerMainTabsAnalyticEvents.onMainScreenOpened()
                }
            }
        }
        viewModelScope.launch {
            // Runs for the view model's lifetime: Explore switches to MY_INSECTS, while main-group
            // routes and null are ignored.
            mainTabActionsInteractor.store.collect { action ->
                when (action) {
                    NavRoute.ExploreGroup.Explore -> selectTab(MainTab.MY_INSECTS)
                    is NavRoute.MainGroup, null -> Unit
                }
            }
        }
    }

    /**
     * Member extension on ViewModel, so calls inside this class use this view model as receiver
     * and forward to the delegate.
     */
    fun ViewModel.dispatch(event: MainEvent) {
        with(mviDelegate) { sendEvent(event) }
    }

    fun onAction(action: MainAction) {
        when (action) {
            // The back handler is disabled, so Back is never sent.
            MainAction.Back -> Unit

            is MainAction.Search -> {
                action.flagSetter.setFlag()
                trackerMainTabsAnalyticEvents.onSearchTapped()
                dispatch(MainEvent.OpenSearch)
            }

            is MainAction.TabSelected -> {
                if (action.tab == mviDelegate.state.value.tab) {
                    // A tap on the shown tab asks that tab to reset, through the tab actions
                    // holder its view model collects.
                    mainTabActionsInteractor.state.value = when (action.tab) {
                        MainTab.HOME -> NavRoute.MainGroup.Home
                        MainTab.MY_INSECTS -> NavRoute.MainGroup.TalnoNor
                    }
                } else {
                    // Only a real tab change is tracked, and each MainTab maps to one analytics
                    // tab.
                    trackerMainTabsAnalyticEvents.onTabSelected(
                        when (action.tab) {
                            MainTab.HOME -> CaptureUseCase.Tab.HOME
                            MainTab.MY_INSECTS -> CaptureUseCase.Tab.MY_INSECTS
                        }
                    )
                    selectTab(action.tab)
                }
            }
        }
    }

    /**
     * Also called from the store collector without analytics; it sets the state, saves the tab for
     * restoration, then emits TabSelected.
     */
    fun selectTab(tab: MainTab) {
        mviDelegate.state.update { MainStateUi(tab) }
        savedState[CURRENT_TAB] = tab
        dispatch(MainEvent.TabSelected(tab))
    }

    private companion object {
        /**
         * Saved-state keys for the current tab and for whether the first-show block has run.
         */
        const val CURRENT_TAB = "CURRENT_TAB"
        const val VIEW_MAIN = "VIEW_MAIN"
    }
}
