package paywall.pricing

import app.result.ResultEntry

sealed interface PriceDisplay {

    /**
     * Real holds product entries. Default holds plain price strings instead.
     */
    sealed interface PriceState : PriceDisplay {
        data class Real(
            val mainProductInfo: ResultEntry,
            val offerProductInfo: ResultEntry,
        ) : PriceState

        data class Default(
            val mainPrice: String,
            val offerPrice: String,
        ) : PriceState
    }

    sealed interface TrialPriceState : PriceDisplay {
        /**
         * Trial flags are separate, so either product can have a trial alone.
         */
        data class Real(
            val weeklyProductInfo: ResultEntry,
            val yearlyProductInfo: ResultEntry,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : TrialPriceState

        /**
         * Only yearlyPrice has a default. Every other field must be passed.
         */
        data class Default(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String = "\$29.99",
            val yearlyTrialDays: Int,
        ) : TrialPriceState
    }
}
