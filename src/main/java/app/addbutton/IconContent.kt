/*
 * Draws the add drawable as the FAB icon; the null contentDescription marks it decorative for
 * accessibility.
 */
package app.addbutton

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import insect.identifier.R

@Composable
internal fun IconContent() {
  Icon(painter = painterResource(id = R.drawable.ic_fab_add), contentDescription = null)
}
