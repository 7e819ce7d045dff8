/*
 * Rebuilds a collapsing-toolbar state from the flat saved list. It reads each entry by its
 * position in SaveFunction's order and casts it back to its saved type.
 */
package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** The restore half of a Saver; kind 0 rebuilds the CollapsingState that SaveFunction(0) saved. */
class RestoreFunction(private val kind: Int) : (List<Any>) -> CollapsingState? {
  override fun invoke(saved: List<Any>): CollapsingState? =
      when (kind) {
        0 -> CollapsingState(
            Density(saved[0] as Float, saved[1] as Float),
            Dp(saved[2] as Float),
            Dp(saved[3] as Float),
            CollapsingOption.valueOf(saved[4] as String),
        ).apply {
          // The offsets are set after construction, which restores the saved scroll position.
          progress.floatValue = saved[5] as Float
          toolbarOffset.floatValue = saved[6] as Float
          scrollOffset.floatValue = saved[7] as Float
        }
        else -> null
      }
}
