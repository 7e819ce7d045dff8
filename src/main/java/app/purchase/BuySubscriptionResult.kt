package app.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; every field must stay parcelable.
 */
@Parcelize
data class BuySubscriptionResult(
    val source: SubsSource,
    val isSubscriptionPurchased: Boolean,
) : Parcelable
