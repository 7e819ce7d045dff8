/*
 * Models the two shapes of price the paywall can show. PriceState pairs a main price with an offer
 * price, and TrialPriceState pairs weekly and yearly plans with their trial details. Each shape
 * has a Real variant built from ResultEntry values and a Default variant made of preformatted
 * strings.
 */
package paywall.pricing

import app.result.ResultEntry

sealed interface PriceDisplay {

    sealed interface PriceState : PriceDisplay {
        data class RealPriceState(
            val mainProductInfo: ResultEntry,
            val offerProductInfo: ResultEntry,
        ) : PriceState

        data class DefaultPriceState(
            val mainPrice: String,
            val offerPrice: String,
        ) : PriceState
    }

    sealed interface TrialPriceState : PriceDisplay {
        data class RealTrialState(
            val weeklyProductInfo: ResultEntry,
            val yearlyProductInfo: ResultEntry,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : TrialPriceState

        data class DefaultTrialState(
            val weeklyPrice: String,
            val trialDays: Int,
            val yearlyPrice: String = "\$29.99",
            val yearlyTrialDays: Int,
        ) : TrialPriceState
    }
}
