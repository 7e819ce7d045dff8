/*
 * Supplies the content slot for the allow-access Button in PermissionRationaleContent: a single
 * white 14sp label read from the capture string resource.
 */
package app.camera3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import insect.identifier.R

internal object ButtonPreviews {
    internal val buttonLambda:@Composable RowScope.() -> Unit = {
        val s=stringResource(R.string.capture)
        val f=14.sp
        Text(text=s, color=Color.White, fontSize=f)
    }
}
