/*
 * Applies one drag step to a CollapsingState, moving toolbarOffset and scrollOffset by the change
 * since the last value. It recomputes progress the same way consumeScroll does, then records the
 * value.
 */
package app.layout

import Yc.I_2

/** 드래그 처리 스텝 */
internal class DragStep(
    private val prevValue: I_2,
    private val owner: CollapsingState,
) : (Float, Float) -> Unit {
  override fun invoke(value: Float, velocity: Float) {
    // Equals value minus the previous value, e.g. 30 after 50 gives -20.
    val delta = -(prevValue.a - value)
    val offsetEnabled = owner.collapsingOption.offsetEnabled
    if (offsetEnabled) {
      owner.apply {
        toolbarOffset.h(toolbarOffset.l() - delta)
        if (toolbarOffset.l() < 0.0f) {
          setCollapseOffset(0.0f)
        }
      }
    }

    val scroll = owner.scrollOffset
    // Clamped to the same 0..maxScrollRange bounds as consumeScroll.
    scroll.h((scroll.l() - delta).coerceIn(0.0f, owner.maxScrollRange().toFloat()))
    val progress =
        if (owner.maxScrollRange() > 0) {
          1.0f - (owner.maxScrollRange() - scroll.l()) / owner.maxScrollRange()
        } else {
          0f
        }
    owner.progress.h(progress)
    // Stored so the next call measures its delta from this value.
    prevValue.a = value
  }
}
