package paywall.pricing

/**
 * Which paywall the prices are for: a trial offer or the regular plans.
 */
sealed interface PriceBanner {
    sealed interface Trial : PriceBanner {
        data object Default : Trial
    }

    data object Regular : PriceBanner
}
