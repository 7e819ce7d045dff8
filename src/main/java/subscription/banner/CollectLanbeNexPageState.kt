/*
 * Builds and keeps updating the page content of the banner screen. Four view-model flows are
 * combined into a SubscriptionStateUi, and each one drives a special-offer timer whose ticks
 * PageStateMapper turns into page content. PageStateCollector writes each page into uiState and
 * ends the selection as unpurchased when the countdown hits zero.
 */
package subscription.banner

import app.result.ResultEntry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import paywall.pricing.PriceBanner
import subscription.banner.LanbeNexViewModel.SubscriptionStateUi

class CollectLanbeNexPageState(
    private val viewModel: LanbeNexViewModel
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() {
        // Every emission from any of the four inputs, including productDetailsFlow, reruns the
        // combiner and so refetches the dynamic subscription; combine waits until each input has
        // emitted once.
        combine(
            viewModel.subscriptionFlow.filterNotNull(),
            viewModel.isTrialSelected,
            viewModel.isWeeklySubsSelected,
            viewModel.billingProductInfoRepository.productDetailsFlow,
            PageStateCombiner(viewModel)::invoke
        )
            .flatMapLatest { subscriptionStateUi ->
                flow {
                    // flatMapLatest cancels the previous timer when a new state arrives, so only
                    // the newest selection's ticks reach the page; a new PageStateMapper is built
                    // per state with this flow's collector as its upstream.
                    viewModel.getSpecialOfferTimerFlow(subscriptionStateUi.subscription)
                        .collect(
                            PageStateMapper(
                                this,
                                subscriptionStateUi.subscription,
                                subscriptionStateUi.dynamicSubscription,
                                subscriptionStateUi.isTrialSelected,
                                subscriptionStateUi.isWeeklySubsSelected
                            )
                        )
                }
            }
            .collect(PageStateCollector(viewModel))
    }

    private class PageStateCombiner(
        private val viewModel: LanbeNexViewModel
    ) {
        suspend operator fun invoke(
            itSubscriptionFlow: PriceBanner,
            isTrialSelected: Boolean,
            isWeeklySubsSelected: Boolean,
            priceFlow: Map<String, ResultEntry>
        ): SubscriptionStateUi {
            // The price state is chosen from the banner and the trial selection together.
            val dynamicSub =
                viewModel.billingProductInfoRepository
                    .getDynamicSubscription(itSubscriptionFlow, isTrialSelected)
            return SubscriptionStateUi(
                itSubscriptionFlow,
                dynamicSub,
                isTrialSelected,
                isWeeklySubsSelected
            )
        }
    }

    private class PageStateCollector(
        private val viewModel: LanbeNexViewModel
    ) : FlowCollector<Pair<ContentState, Long?>> {
        override suspend fun emit(state: Pair<ContentState, Long?>) {

            val (specialOfferUiState, remainingTime) = state

            viewModel.uiState.state.update { previousState ->
                previousState.copy(
                    page = specialOfferUiState
                )
            }

            // Only an exact zero ends the selection; a null remaining time, meaning no timer
            // value, leaves it untouched.
            if (remainingTime == 0L) {
                viewModel.subscriptionStrategy.onSelectionChanged(false)
            }
        }
    }
}
