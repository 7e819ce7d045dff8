/*
 * Draws the bottom action bar of a result page: a white, elevated strip holding a round retake
 * button and a wide add-to-collection button. Both buttons drop their own elevation and take their
 * content from ButtonContents, so the strip's shadow is the only one.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ResultActions(
    modifier: Modifier = Modifier,
    onRetakeClick: () -> Unit,
    onAddToCollectionClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = Color.White,
        elevation = 4.dp
    ) {
        // The navigation-bar padding sits outside the 16dp row padding, so the buttons clear the
        // system navigation and still keep their own margin.
        Box(modifier = Modifier.navigationBarsPadding()) {
            Row(modifier = Modifier.padding(16.dp)) {
                // A 56dp square with CircleShape makes a round, icon-only button on a light tinted
                // background.
                Button(
                    onClick = onRetakeClick,
                    modifier = Modifier.size(56.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE9E7F5)),
                    content = ButtonContents.iconButtonContent
                )
                Spacer(modifier = Modifier.width(16.dp))
                Button(
                    onClick = onAddToCollectionClick,
                    modifier = Modifier.weight(1f).height(56.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    content = ButtonContents.textButtonContent
                )
            }
        }
    }
}
