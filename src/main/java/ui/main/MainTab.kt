package ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import insect.identifier.R

/**
 * Tabs of the main screen's bottom bar, each with its route in the tab navigation host, its icon
 * and its label.
 */
enum class MainTab(
    val route: String,
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
) {
    HOME("HomeTab", R.drawable.ic_tab_home, R.string.tab_home),
    MY_INSECTS("TalnoNorTab", R.drawable.ic_tab_my_insects, R.string.tab_my_insects),
}
