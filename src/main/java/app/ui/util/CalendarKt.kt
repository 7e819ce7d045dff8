/*
 * Checks whether two Calendar instances fall on the same calendar day.
 */
package app.ui.util

import java.util.Calendar

fun Calendar.isSameDay (other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR)
            && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
