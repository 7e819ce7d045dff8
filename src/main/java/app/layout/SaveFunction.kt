package app.layout

import androidx.compose.runtime.saveable.SaverScope

/**
 * The save half of a Saver. Kind 0, CollapsingState.SAVER's, keeps the density, the two heights,
 * the option and the three offsets, so the scrolled distance survives recreation; other kinds
 * save nothing.
 */
class SaveFunction(private val kind: Int) : (SaverScope, CollapsingState) -> List<Any>? {
  override fun invoke(scope: SaverScope, state: CollapsingState): List<Any>? =
      when (kind) {
        0 -> with(state) {
          listOf(density.density, density.fontScale, expandedHeight.value, collapsedHeight.value, collapsingOption.name,
              progress.floatValue, toolbarOffset.floatValue, scrollOffset.floatValue)
        }
        else -> null
      }
}
