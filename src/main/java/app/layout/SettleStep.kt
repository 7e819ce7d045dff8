/*
 * Feeds the change in an animated value into onPreScroll and onPostFling. It stops for good once a
 * step consumes nothing.
 */
package app.layout

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/** 오프셋 수렴 스텝 */
internal class SettleStep(
    private val isDone: Ref.BooleanRef,
    private val prevValue: Ref.FloatRef,
    private val owner: CollapsingState,
) : (Float, Float) -> Unit {

  override fun invoke(value: Float, velocity: Float) {
    // After isDone is set, later calls change nothing, even if the offsets could move again.
    if (!isDone.element) {
      val delta = value - prevValue.element
      prevValue.element = value

      val consumed = owner.onPreScroll(Offset(0f, delta))
      owner.onPostFling(consumed, Offset.Zero)
      if (consumed.y == 0f) {
        isDone.element = true
      }
    }
  }
}
