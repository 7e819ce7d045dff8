/*
 * Draws a pager control row: a previous arrow, a one-based "page/count" label and a next arrow,
 * separated by fixed 100 dp spacers. The arrow icons swap under right-to-left layout so each
 * button points the way it moves.
 */
@file:JvmName("PagerControlsKt")

package app.ui.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import insect.identifier.R

/**
 * The callbacks are passed through unchanged; the bar keeps no page state, so the caller must
 * update page after each click.
 */
@Composable
fun PagerNavigationBar(
    modifier: Modifier,
    page: Int,
    pageCount: Int,
    onPreviousPageClicked: () -> Unit,
    onNextPageClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PagerNavigationButton(PagerDirection.Previous, onPreviousPageClicked)

        Spacer(modifier = Modifier.width(100.dp))

        // page is zero-based, so page 0 of 5 shows as 1/5; no clamping is done, so out-of-range
        // values show as given.
        Text(
            text = "${(page + 1)}/$pageCount",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
        )

        Spacer(modifier = Modifier.width(100.dp))

        PagerNavigationButton(PagerDirection.Next, onNextPageClicked)
    }
}

@Composable
fun PagerNavigationButton(
    drawable: PagerDirection,
    onClick: () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    // In RTL, Previous shows the forward arrow and Next the back arrow, because the Row mirrors
    // its children and places Previous on the right.
    val resource = when (drawable) {
        PagerDirection.Previous -> if (isRtl) R.drawable.ic_arrow_forward else R.drawable.ic_arrow_back
        PagerDirection.Next -> if (isRtl) R.drawable.ic_arrow_back else R.drawable.ic_arrow_forward
    }

    IconButton(
        onClick = onClick,
        modifier = Modifier.size(48.dp),
    ) {
        androidx.compose.foundation.Image(
            painter = painterResource(id = resource),
            contentDescription = null,
        )
    }
}
