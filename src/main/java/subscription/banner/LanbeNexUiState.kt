package subscription.banner

import app.insect.UiText
import app.mvi.UiEvent
import app.mvi.UiState
import app.purchase.BuySubscriptionResult

/**
 * State of the paywall: the page shown, the billing connection error flag and an error to show.
 */
data class LanbeNexUiState(
    val page: ContentState = ContentState.Loading,
    val isBillingConnectionError: Boolean = false,
    val error: Throwable? = null,
) : UiState

/**
 * The page of the paywall: loading, the trial plans page or the special offer page.
 */
sealed interface ContentState {
    data object Loading : ContentState

    sealed interface Trial : ContentState {
        data class Page(val trialPageItem: TrialPageItem) : Trial
    }

    sealed interface PageState : ContentState {
        data class PageItem(val specialOfferTimerItem: PriceItem) : PageState
    }
}

/**
 * The plans page: the yearly and the weekly plan with their prices and the free trial switch.
 */
data class TrialPageItem(
    val isTrial: Boolean,
    val isYearly: Boolean,
    val isSpecialOffer: Boolean,
    val title: UiText.TextRes,
    val isWeeklySubsSelected: Boolean,
    val subscribeDescription: UiText.TextRes,
    val yearlyPriceValue: String,
    val yearlyPrice: UiText.TextResFormat,
    val yearlyPriceContext: UiText.TextResFormat,
    val specialOffer: UiText,
    val weeklyPriceValue: String,
    val weeklyPrice: UiText.TextResFormat,
)

/**
 * The special offer page: the discount, its countdown and the regular and discounted prices.
 */
data class PriceItem(
    val discountTitle: UiText.TextResFormat,
    val discountDate: UiText.TextResFormat,
    val mainPriceValue: String,
    val offerPriceValue: String,
    val weeklyOfferPriceValue: String,
    val mainPrice: UiText.TextResFormat,
    val offerPrice: UiText.TextResFormat,
)

/**
 * One-off events of the paywall for its destination.
 */
sealed interface BannerEvent : UiEvent {
    /** Close the paywall. */
    data object Dismiss : BannerEvent

    /** Leave the paywall opened from onboarding for the main screen. */
    data object Free : BannerEvent

    /** Open a link (terms of use, privacy policy). */
    data class OpenTerms(val url: String) : BannerEvent

    /** Close the paywall and hand the result back to the screen that opened it. */
    data class Purchase(val result: BuySubscriptionResult) : BannerEvent
}

/**
 * The purchase could not be started: billing is unavailable or the product is not known.
 */
class NetworkError : Exception()
