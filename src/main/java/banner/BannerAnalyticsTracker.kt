/*
 * Turns banner impressions and taps into analytics events sent through the injected EventSink.
 * Both tracking methods get the placement string from the same private mapping, so a show and a
 * tap from one source report the same placement. The show event also carries a mode chosen per
 * source.
 */
package banner

import analytics.purchase.AnalyticsEvent
import analytics.purchase.PurchaseEventProductInfo
import analytics.purchase.SubscriptionEvent
import app.analytics6.EventSink

class BannerAnalyticsTracker(private val analyticEventTracker: EventSink) : BannerTracker {
  /**
   * Maps a source to its placement name, then appends "_nat" to every source except SPECIAL_OFFER.
   * For example, DETAILS gives "expand_banner_nat" and SPECIAL_OFFER stays "special_offer".
   * Sources without their own branch, such as ACCOUNT or SEARCH, fall through to
   * "plate_banner_nat".
   */
  private fun BannerTracker.BannerSource.getPlaceValue(): String {
    val isNativeOffer = this == BannerTracker.BannerSource.SPECIAL_OFFER
    val origin = when (this) {
      BannerTracker.BannerSource.ONBOARDING -> "onboarding_banner"
      BannerTracker.BannerSource.DETAILS -> "expand_banner"
      BannerTracker.BannerSource.LAUNCH -> "launch_banner"
      BannerTracker.BannerSource.COLLECTION_LIMIT -> "limit_collection_banner"
      BannerTracker.BannerSource.INSECT_LIMIT -> "limit_insects_banner"
      BannerTracker.BannerSource.IDENTIFY_LIMIT -> "limit_identification_banner"
      BannerTracker.BannerSource.SPECIAL_OFFER -> "special_offer"
      else -> "plate_banner"
    }

    return if (isNativeOffer) origin else origin.plus("_nat")
  }

  override fun trackBannerTap(
    bannerId: String,
    productInfo: PurchaseEventProductInfo,
    isEnabled: Boolean,
    from: BannerTracker.BannerSource,
  ) {
    // The tap is reported as a SubscriptionEvent that carries the product info and the same
    // placement string trackBannerShow uses for this source.
    analyticEventTracker.trackEvent(
      SubscriptionEvent(
        bannerId = bannerId,
        productInfo = productInfo,
        isRestored = isEnabled,
        placement = from.getPlaceValue(),
      ),
    )
  }

  override fun trackBannerShow(bannerId: String, from: BannerTracker.BannerSource) {
    val placeValue = from.getPlaceValue()

    // The mode is null for placements that have none, so the event is built here rather than
    // through track, whose params are non-null.
    analyticEventTracker.trackEvent(object : AnalyticsEvent(
      "event_banner_show",
      "banner_id" to bannerId,
      "placement" to placeValue,
      "mode" to when (from) {
        // This when has no else branch and is used as a value, so it must stay exhaustive: a new
        // source needs a mode entry here before the code compiles.
        BannerTracker.BannerSource.DETAILS -> null
        BannerTracker.BannerSource.LAUNCH -> null
        BannerTracker.BannerSource.NATIVE_PLATE -> "main"
        BannerTracker.BannerSource.ACCOUNT -> "account"
        BannerTracker.BannerSource.CAROUSEL -> "carousel"
        BannerTracker.BannerSource.SNAP_HISTORY -> "snap_history"
        BannerTracker.BannerSource.COLLECTION -> "collection"
        BannerTracker.BannerSource.DOI -> "DOI"
        BannerTracker.BannerSource.SEARCH -> "search"
        BannerTracker.BannerSource.EXPLORE -> "explore"
        BannerTracker.BannerSource.SPECIAL_OFFER -> null
        BannerTracker.BannerSource.ONBOARDING -> null
        BannerTracker.BannerSource.INSECT_LIMIT -> null
        BannerTracker.BannerSource.IDENTIFY_LIMIT -> null
        BannerTracker.BannerSource.COLLECTION_LIMIT -> null
      }
    ) {})
  }
}
