/*
 * Draws the collection select button text from a string resource. Writing ButtonLabel() runs
 * invoke through the operator overload.
 */
package app.ui.sheets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import insect.identifier.R

object ButtonLabel {

    @Composable
    operator fun invoke() {
        Text(text = stringResource(R.string.collection_select_button))
    }
}
