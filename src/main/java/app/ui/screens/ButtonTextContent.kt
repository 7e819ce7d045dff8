/*
 * Renders the add-to-collection label, used as the wide action button's content in ResultActions.
 */
package app.ui.screens

import insect.identifier.R

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun ButtonTextContent() {
    Text(stringResource(R.string.add_to_collection))
}
