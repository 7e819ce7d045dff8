/*
 * Each value names one entry point to the paywall, such as onboarding, a hit limit or app launch.
 */
package app.purchase

/** Where the paywall was opened from. */
enum class SubsSource {
    ONBOARDING,
    MAIN,
    ACCOUNT,
    EXPLORE,
    SEARCH,
    COLLECTION,
    CAROUSEL,
    OBJECT_INFO,
    SNAP_HISTORY,
    CAMERA_RECOGNITION_LIMITS,
    ADD_COLLECTION_LIMIT,
    ADD_ITEM_TO_COLLECTION_LIMIT,
    APP_LAUNCH,
    APP_EXPAND,
    SPECIAL_OFFER,
}
