/*
 * Converts Play Billing product and purchase objects into the app's aggregated info types. Pricing
 * comes from the subscription offers when present, falling back to one-time offer details.
 * Purchase mapping relies on product details already stored in the map under the purchase's
 * product id.
 */
package app.billing2

import app.ui.callbacks.InsectItem
import app.ui.callbacks.PricingInfo
import app.ui.callbacks.ProductDetailsInfo
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.time.Period

/**
 * Blank or unparsable ISO 8601 strings become Period.ZERO instead of throwing; "P1M" gives one
 * month and "bad" gives zero.
 */
internal fun parsePeriod(iso8601Period: String): Period =
    if (iso8601Period.isBlank()) Period.ZERO else runCatching { Period.parse(iso8601Period) }
        .getOrDefault(Period.ZERO)

/** ProductDetails → агрегированный [ProductDetailsInfo]. */
internal fun ProductDetails.toProductDetailsInfo(): ProductDetailsInfo {
    val pricing: PricingInfo = subscriptionOfferDetails?.let { offers ->
        val offer = offers.firstOrNull() ?: error("No subscriptionDetails in ProductDetails $this")
        val phases = offer.pricingPhases.pricingPhaseList
        // A phase priced at 0 micros is taken as the free trial, and the first non-zero phase is
        // the paid price, or the last phase if all are free. For phases [P1W at 0, P1M at
        // 4990000], the trial is one week and the price is 4990000 / 1E6 = 4.99.
        val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
        val paid = phases.firstOrNull { it.priceAmountMicros != 0L } ?: phases.last()

        val trialPeriod = trial?.let { parsePeriod(it.billingPeriod) } ?: Period.ZERO
        PricingInfo(title = title,
            description = description,
            trialPeriod = trialPeriod,
            formattedPricePeriod = paid.formattedPrice,
            price = paid.priceAmountMicros / 1E6,
            priceCurrencyCode = paid.priceCurrencyCode,
            pricePeriod = parsePeriod(paid.billingPeriod))

    } ?: oneTimePurchaseOfferDetails?.let { one ->
        PricingInfo(title = title,
            description = description,
            trialPeriod = Period.ZERO,
            formattedPricePeriod = one.formattedPrice,
            price = one.priceAmountMicros / 1E6,
            priceCurrencyCode = one.priceCurrencyCode,
            pricePeriod = Period.ZERO)

    } ?: error("No ProductDetails $this")

    return ProductDetailsInfo(productId = productId,
        productType = productType,
        pricingInfo = pricing)
}

/** Purchase + детали → агрегированный [InsectItem]. */
internal fun Purchase.toPurchaseInfo(productDetailsMap: LinkedHashMap<String, ProductDetails?>): InsectItem {
    // The purchase's last product id is used, and a missing or null map entry throws at the !!
    // below.
    val productId = products.last()
    val details = productDetailsMap[productId]!!
    return InsectItem(productDetailsInfo = details.toProductDetailsInfo(),
        purchaseState = purchaseState,
        developerPayload = developerPayload,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId,
        originalJson = originalJson,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken,
        signature = signature,
        productId = productId)
}
