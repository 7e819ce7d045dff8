package app.purchase

import android.os.Parcelable
import app.domain.model.PremiumState
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; every field must stay parcelable.
 */
@Parcelize
data class BuySubscriptionResult(
    val source: SubsSource,
    val isSubscriptionPurchased: Boolean,
) : Parcelable {
    /** Whether the paywall ended with the user holding a subscription. */
    val isPurchased: Boolean get() = isSubscriptionPurchased

    /** The premium state the paywall left the user in. */
    val premiumState: PremiumState get() = if (isSubscriptionPurchased) PremiumState.PREMIUM else PremiumState.NO_PREMIUM

    /** The paywall's purchase: successful once the user holds a subscription. */
    val purchase: Purchase get() = Purchase(isSubscriptionPurchased)

    class Purchase(private val successful: Boolean) {
        fun isSuccessful(): Boolean = successful
    }
}
