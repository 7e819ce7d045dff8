/*
 * Holds the banner's BannerState in an MVI store that starts at Idle, and changes it from two
 * sources: premium status and plate actions. A true premium value forces Hidden, while Dismissed
 * and Clicked each set their state after a 500 ms delay.
 */
package lanbenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.mvi.UiEvent
import app.mvi.createMviDelegate
import app.repository.PremiumStateRepository

class FloatingBannerPlateViewModel(
    private val premiumStateRepository: PremiumStateRepository
) : ViewModel() {

    val store = createMviDelegate<BannerState, UiEvent>(BannerState.Idle)
    private val plateState: MutableStateFlow<BannerState>
        get() = store.state

    init {
        viewModelScope.launch {
            premiumStateRepository.getPremiumFlow()
                .filter { it }
                .collect {
                    // Only true emissions get here, so a false premium value changes nothing.
                    plateState.value = BannerState.Hidden
                }
        }
    }

    fun onAction(action: BannerAction) {
        when (action) {
            BannerAction.Dismissed -> {
                viewModelScope.launch {
                    delay(500)
                    plateState.value = BannerState.Dismissed
                }
            }

            BannerAction.Clicked -> {
                // Idle is checked at call time, before the delay, so repeated Clicked calls while
                // Idle each schedule a switch to Shown.
                if (plateState.value == BannerState.Idle) {
                    viewModelScope.launch {
                        delay(500)
                        plateState.value = BannerState.Shown
                    }
                }
            }
        }
    }
}
