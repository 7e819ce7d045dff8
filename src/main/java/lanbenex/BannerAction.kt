package lanbenex

/**
 * User actions on the floating banner plate.
 */
sealed interface BannerAction {
    data object Clicked : BannerAction

    data object Dismissed : BannerAction
}
