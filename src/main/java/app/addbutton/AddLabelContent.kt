/*
 * Renders the fixed "Add" text used as the FAB label.
 */
package app.addbutton

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun AddLabelContent() {
  Text("Add")
}
