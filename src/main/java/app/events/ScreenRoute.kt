package app.events

import android.os.Parcelable
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import insect.identifier.R
import kotlinx.parcelize.Parcelize

/**
 * Content shown by the onboarding screen. Parcelable, so the current item can be kept in the
 * SavedStateHandle.
 */
sealed interface ScreenRoute : Parcelable {
    /** The animated splash. */
    @Parcelize
    data object DetailRoute : ScreenRoute

    /** Blank content, before the splash has finished. */
    @Parcelize
    data object HomeRoute : ScreenRoute

    /** The sign-in step. */
    @Parcelize
    data object SearchRoute : ScreenRoute

    /** The onboarding pages, each with its animation, title and subtitle. */
    @Parcelize
    enum class DefaultRoute(
        @RawRes val animationRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
    ) : ScreenRoute {
        PAGE_1(R.raw.onboarding_page_1, R.string.onboarding_page_1_title, R.string.onboarding_page_1_subtitle),
        PAGE_2(R.raw.onboarding_page_2, R.string.onboarding_page_2_title, R.string.onboarding_page_2_subtitle),
        PAGE_3(R.raw.onboarding_page_3, R.string.onboarding_page_3_title, R.string.onboarding_page_3_subtitle),
    }
}
