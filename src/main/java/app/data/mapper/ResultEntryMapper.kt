/*
 * Builds a ResultEntry from a ProductDetailsInfo by copying its ids and each pricing field one to
 * one.
 */
package app.data.mapper

import app.result.ResultEntry
import app.ui.callbacks.ProductDetailsInfo
import java.time.Period

/**
 * A trial counts as available whenever trialPeriod differs from Period.ZERO. For example, P7D
 * gives isAvailable true, while P0D equals Period.ZERO and gives false.
 */
fun ProductDetailsInfo.toResultEntry(): ResultEntry = ResultEntry(
    productId = productId,
    productType = productType,
    priceDetails = ResultEntry.PriceDetails(
        title = pricingInfo.title,
        description = pricingInfo.description,
        formattedPrice = pricingInfo.formattedPricePeriod,
        price = pricingInfo.price,
        priceCurrencyCode = pricingInfo.priceCurrencyCode,
        pricePeriod = pricingInfo.pricePeriod,
        trialPeriod = pricingInfo.trialPeriod,
    ),
    info = ResultEntry.TrialInfo(isAvailable = pricingInfo.trialPeriod != Period.ZERO),
)
