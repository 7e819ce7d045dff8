/*
 * Turns each special-offer timer tick into page content for the current banner and passes it,
 * paired with the raw tick, to the upstream collector. A Trial banner builds a Trial.Page from a
 * trial price state, taking prices and flags from a RealTrialState or, for a DefaultTrialState,
 * from fixed fallback values. A Regular banner builds a PageItem with the main and offer prices, a
 * computed discount and an mm:ss countdown. The constructor values stay fixed for one mapper, so
 * the timer value is the only input that changes between its emissions.
 */
package subscription.banner

import app.insect.UiText
import app.price.PriceFormatter
import insect.identifier.R
import kotlinx.coroutines.flow.FlowCollector
import paywall.pricing.PriceDisplay
import paywall.pricing.PriceBanner
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * CollectLanbeNexPageState passes isTrialSelected as showOffer and isWeeklySubsSelected as
 * isYearly.
 */
class PageStateMapper(
    private val upstream: FlowCollector<Pair<ContentState, Long?>>,
    private val subscriptionState: PriceBanner,
    private val dynamicSubscription: PriceDisplay,
    private val showOffer: Boolean,
    private val isYearly: Boolean

) : FlowCollector<Long?> {

    override suspend fun emit(specialOfferTimerFlow: Long?) {

        val specialOfferUiState = when (subscriptionState) {
            is PriceBanner.Trial -> {
                // require throws IllegalArgumentException unless the price state belongs to the
                // trial family that matches this banner.
                require(dynamicSubscription is PriceDisplay.TrialPriceState)

                // Exactly one of these casts is expected to succeed; every realSub!! below relies
                // on defaultSub being null only when the state is a RealTrialState.
                val defaultSub =
                    dynamicSubscription as? PriceDisplay.TrialPriceState.DefaultTrialState
                val realSub =
                    dynamicSubscription as? PriceDisplay.TrialPriceState.RealTrialState

                // With a DefaultTrialState both trial flags are true and the yearly price is the
                // literal fallback string; otherwise they come from the real yearly and weekly
                // product infos.
                ContentState.Trial.Page(
                    trialPageItem = TrialPageItem(
                        isTrial = defaultSub?.let { true } ?: realSub!!.hasWeeklyTrial,
                        isYearly = defaultSub?.let { true } ?: realSub!!.hasYearlyTrial,
                        isSpecialOffer = showOffer,

                        title = UiText.TextRes(
                            if (showOffer.not()) R.string.subscribe_now_title
                            else R.string.subscribe_now_title_new
                        ),

                        isWeeklySubsSelected = isYearly,
                        subscribeDescription = UiText.TextRes(R.string.try_for_free_button),

                        yearlyPriceValue = defaultSub?.let { "\$29.99" }
                            ?: realSub!!.yearlyProductInfo.priceDetails.formattedPrice,
                        yearlyPrice = UiText.TextResFormat(
                            R.string.yearly_subscription_price_tag,
                            listOf(
                                (defaultSub?.let { "\$29.99" }
                                    ?: realSub!!.yearlyProductInfo.priceDetails.formattedPrice)
                            )
                        ),
                        yearlyPriceContext = UiText.TextResFormat(
                            R.string.weekly_subscription_price_tag,
                            listOf(
                                PriceFormatter.applyMultiplier(
                                    defaultSub?.let { "\$29.99" }
                                        ?: realSub!!.yearlyProductInfo.priceDetails.formattedPrice,
                                    0.01923,
                                    false
                                ).toString()
                            )
                        ),
                        specialOffer = if (showOffer && (defaultSub?.let { true }
                                ?: realSub!!.hasWeeklyTrial)
                        ) {
                            // Chosen only when showOffer is set and the weekly trial applies,
                            // which is always true for the default state; the phrase gets the
                            // trial day count from trialDays or the weekly product's trial period.
                            UiText.TextResFormat(
                                R.string.weekly_subscription_special_offer_phrase,
                                listOf((defaultSub?.trialDays
                                    ?: realSub!!.weeklyProductInfo.priceDetails.trialPeriod.days))
                            )
                        } else {
                            // Every other case falls back to the cancel-anytime text.
                            UiText.TextRes(R.string.cancel_anytime)
                        },

                        weeklyPriceValue = defaultSub?.weeklyPrice
                            ?: realSub!!.weeklyProductInfo.priceDetails.formattedPrice,
                        weeklyPrice = if (showOffer && (defaultSub?.let { true }
                                ?: realSub!!.hasWeeklyTrial)
                        ) {
                            // The same condition as specialOffer picks the free-offer wording;
                            // both branches format the same weekly price value.
                            UiText.TextResFormat(
                                R.string.start_a_free_offer,
                                listOf((defaultSub?.weeklyPrice
                                    ?: realSub!!.weeklyProductInfo.priceDetails.formattedPrice))
                            )
                        } else {
                            UiText.TextResFormat(
                                R.string.weekly_subscription_price_tag,
                                listOf((defaultSub?.weeklyPrice
                                    ?: realSub!!.weeklyProductInfo.priceDetails.formattedPrice))
                            )
                        }
                    )
                )
            }


            // Matched by equality rather than by type, so Regular is a single instance.
            PriceBanner.Regular -> {
                // The regular banner needs a price state from the non-trial family, or require
                // throws.
                require(dynamicSubscription is PriceDisplay.PriceState)
                // A null tick gives an empty string through orEmpty; 125 seconds gives 2 minutes
                // and 5 seconds, shown as "02:05", and minutes are not capped, so 6000 gives
                // "100:00".
                val countDownTimer = specialOfferTimerFlow?.let { seconds ->
                    val minutes = TimeUnit.SECONDS.toMinutes(seconds)
                    val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
                    "${minutes.toString().padStart(2, '0')}:${
                        remainingSeconds.toString().padStart(2, '0')
                    }"
                }.orEmpty()

                val default = dynamicSubscription as? PriceDisplay.PriceState.DefaultPriceState
                val real = dynamicSubscription as? PriceDisplay.PriceState.RealPriceState

                // Both prices come from the default state's fields or from the real main and offer
                // products' formatted prices.
                val mainPrice =
                    default?.mainPrice ?: real!!.mainProductInfo.priceDetails.formattedPrice
                val offerPrice =
                    default?.offerPrice ?: real!!.offerProductInfo.priceDetails.formattedPrice

                // The offer price is scaled by 7/365 with lenient parsing to get the per-week
                // figure shown below.
                val offerPriceWeekly = PriceFormatter.applyMultiplier(
                    price = offerPrice,
                    multiplier = 7.0 / 365.0,
                    isLenient = true
                ).toString()

                // 1. Calculate discount percentage
                val (mainPriceFormat, mainValue) = PriceFormatter.detectFormat(
                    mainPrice,

                    )

                // Each price keeps its own detected format, and the numeric part can be null when
                // detection fails.
                val (offerPriceFormat, offerValue) = PriceFormatter.detectFormat(offerPrice)

                // The discount stays 50 when either price fails to detect or parse; with a main
                // price of 40.00 and an offer of 10.00, 10/40 = 0.25, which becomes 25 and gives a
                // discount of 75.
                var discount = 50
                if (mainValue != null && offerValue != null) {
                    val mainValueDouble = mainPriceFormat.parsePrice(mainValue)
                    if (mainValueDouble != null) {
                        val offerValueDouble = offerPriceFormat.parsePrice(offerValue)
                        if (offerValueDouble != null) {
                            // An offer above the main price gives a negative discount, and an
                            // offer of zero gives 100.
                            discount =
                                100 - ((offerValueDouble / mainValueDouble) * 100).roundToInt()
                        }
                    }
                }

                ContentState.PageState.PageItem(
                    specialOfferTimerItem = PriceItem(
                        discountTitle = UiText.TextResFormat(R.string.special_offer_off, listOf(discount)),
                        discountDate = UiText.TextResFormat(
                            R.string.special_offer_expired_within,
                            listOf(countDownTimer)
                        ),

                        mainPriceValue = mainPrice,
                        offerPriceValue = offerPrice,
                        weeklyOfferPriceValue = offerPriceWeekly,

                        mainPrice = UiText.TextResFormat(
                            R.string.special_offer_discounted_prices,
                            listOf(mainPrice, offerPrice)
                        ),
                        offerPrice = UiText.TextResFormat(
                            R.string.weekly_subscription_special_offer_price_per_week,
                            listOf(offerPriceWeekly)
                        )
                    )
                )
            }
        }

        // The raw tick travels with the page so that PageStateCollector can see when the countdown
        // reaches zero.
        upstream.emit(specialOfferUiState to specialOfferTimerFlow)
    }
}
