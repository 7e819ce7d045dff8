/*
 * Draws one category card's inside: an icon chosen by the category's enum position, placed at the
 * bottom-right corner, with the localized label over it at the top-left.
 */
package app.insect2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.purchase.PurchaseType
import app.search.getLabelResId
import app.ui.headers.ColorPalette
import insect.identifier.R

/**
 * The match is on ordinal, not name. Reordering PurchaseType changes which icon each category
 * gets, and any entry with ordinal 10 or more throws NoWhenBranchMatchedException during
 * composition.
 */
@Composable
fun CategoryIconContent(category: PurchaseType) {
    // One icon per category, in declaration order
    val iconRes = when (category.ordinal) {
        0 -> R.drawable.ic_category_rewards
        1 -> R.drawable.ic_category_shoes
        2 -> R.drawable.ic_category_workouts
        3 -> R.drawable.ic_category_gyms
        4 -> R.drawable.ic_category_pools
        5 -> R.drawable.ic_category_health
        6 -> R.drawable.ic_category_steps
        7 -> R.drawable.ic_category_equipment
        8 -> R.drawable.ic_category_workwear
        9 -> R.drawable.ic_category_powersupplements
        else -> throw NoWhenBranchMatchedException()
    }
    // Box children draw in order, so the Text declared after the Image is drawn above it where
    // they overlap.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
        // The label comes from the category's getLabelResId extension and is resolved to a string
        // in the current locale.
        val labelResId = category.getLabelResId()
        val label = stringResource(id = labelResId)
        Text(
            text = label,
            modifier = Modifier.padding(16.dp),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )
    }
}
