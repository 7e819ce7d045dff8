/*
 * Shows a permission explanation chosen by PermissionRationaleType: a white title and a centered
 * description taken from the type's string resources. An allow-access button is added only for the
 * NO_PERMISSION type. Its taps go straight to onAllowAccessClicked, and this composable keeps no
 * state of its own.
 */
package app.camera3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

@Composable
fun PermissionRationaleContent(
    modifier: Modifier = Modifier,
    type: PermissionRationaleType,
    onAllowAccessClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val fontSize = 20.sp
        // The title has no textAlign, so if it wraps onto more lines they are start-aligned,
        // unlike the centered description below.
        Text(
            text=stringResource(type.titleResId),
            color=Color.White,
            fontSize=fontSize,
            fontWeight=FontWeight.SemiBold
        )
        Spacer(modifier=Modifier.height(16.dp))

        Text(
            text=stringResource(type.descriptionResId),
            color=Color.White,
            fontSize=18.sp,
            fontWeight=FontWeight.Normal,
            textAlign=TextAlign.Center
        )

        // For any other type the column ends after the description, with no spacer and no button.
        if (type == PermissionRationaleType.NO_PERMISSION) {
            Spacer(modifier = Modifier.height(20.dp))
            val colors = ButtonDefaults.buttonColors(backgroundColor=ColorPalette.primary)
            // CircleShape rounds both ends fully, and the label comes from
            // ButtonPreviews.buttonLambda rather than from the type.
            Button(onClick=onAllowAccessClicked, shape=CircleShape, colors=colors, content=ButtonPreviews.buttonLambda)
        }
    }
}
