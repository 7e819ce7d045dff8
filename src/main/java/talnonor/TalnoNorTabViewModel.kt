/*
 * Drives the TalnoNor tab screen through an MVI delegate that holds TalnoNorState and emits
 * TalnoNorNavEvent values. UI input arrives through handleAction, which updates the isOnTop flag,
 * records an explore analytics event or sends a navigation event. Alongside this, the view model
 * collects pending routes from the shared ScreenStateHolder, starting from init. The Explore and
 * TalnoNor routes become switch-tab or reset events and are then cleared.
 */
package talnonor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.LanguageRepository
import app.mvi.createMviDelegate
import app.navigation.NavRoute
import app.navigation.ScreenStateHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TalnoNorTabViewModel(
    private val mainTabActionsInteractor: ScreenStateHolder,
    private val trackerExploreAnalyticEvents: LanguageRepository,
) : ViewModel() {

    val state = createMviDelegate<TalnoNorState, TalnoNorNavEvent>(TalnoNorState(true))

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            mainTabActionsInteractor.store.collect(ActionCollector())
        }
    }

    fun handleAction(action: TalnoNorAction) {
        when (action) {
            TalnoNorAction.AccountSettingsBtnClicked -> sendEvent(TalnoNorNavEvent.OpenAccountSettings)
            is TalnoNorAction.ContentScrolledToTop -> state.state.update { it.copy(isOnTop = action.isOnTop) }
            is TalnoNorAction.TalnoNorTabClicked -> {
                // Only selecting EXPLORE is tracked. Selecting COLLECTIONS records nothing.
                when (action.tab) {
                    TabsTalnoNor.EXPLORE -> {
                        trackerExploreAnalyticEvents.trackExploreOpened(LanguageRepository.ExploreOpenedFrom.TalnoNorSubtab)
                    }

                    TabsTalnoNor.COLLECTIONS -> Unit
                }
            }

            TalnoNorAction.TalnoNorTabReselected -> {
                // Reselecting the tab sends the same ResetTab event that a pending TalnoNor route
                // produces.
                sendEvent(TalnoNorNavEvent.ResetTab)
            }

            TalnoNorAction.SnapHistoryBtnClicked -> sendEvent(TalnoNorNavEvent.OpenSnapHistory)
        }
    }

    fun ViewModel.sendEvent(event: TalnoNorNavEvent) {
        // Forwards the event to the MVI delegate by calling sendEvent with state as the receiver.
        with(state) { sendEvent(event) }
    }

    // Handles pending main tab actions and marks each one as consumed afterwards.
    private inner class ActionCollector : FlowCollector<NavRoute?> {
        override suspend fun emit(value: NavRoute?) {
            when (value) {
                NavRoute.ExploreGroup.Explore -> {
                    // The Explore route opens the EXPLORE tab.
                    sendEvent(TalnoNorNavEvent.SwitchTab(tab = TabsTalnoNor.EXPLORE))
                    // compareAndSet clears the route only if it still equals this value, so a
                    // route stored in the meantime stays pending.
                    mainTabActionsInteractor.state.compareAndSet(value, null)
                }

                // Home and an empty value need no tab change, so the stored route is left
                // untouched.
                NavRoute.MainGroup.Home, null -> Unit

                NavRoute.MainGroup.TalnoNor -> {
                    // A TalnoNor route resets the current tab instead of switching it, and is then
                    // cleared the same way.
                    sendEvent(TalnoNorNavEvent.ResetTab)
                    mainTabActionsInteractor.state.compareAndSet(value, null)
                }
            }
        }
    }
}
