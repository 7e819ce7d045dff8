/*
 * Draws the delete hint for a swiped row. A delete icon sits above a white, bold, 14 sp delete
 * label. The two are centered on each other and held at the end edge of the available space.
 */
package app.ui.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import insect.identifier.R

object SwipeDismissLabel {

    @Composable
    operator fun invoke() {

        // fillMaxSize with 24 dp padding keeps the icon and text at least 24 dp inside the edges
        // of the uncovered area.
        Box(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            // CenterEnd places the column at the trailing edge. That is the side a swipe toward
            // the start uncovers, the same direction DismissHandler treats as a delete.
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon has no contentDescription, so screen readers rely on the delete text
                // below it.
                Image(
                    painter = painterResource(R.drawable.ic_swipe_delete),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.delete),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
