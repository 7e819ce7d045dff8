package app.layout

import A0.R0_2
import S0.d_2
import Yc.H_2
import Yc.I_2

/** 오프셋 수렴 스텝 */
internal class SettleStep(
    private val isDone: H_2,
    private val prevValue: I_2,
    private val owner: CollapsingState,
) : (Float, Float) -> Unit {

  /**
   * Runs only until a step consumes nothing. After that, later animation frames are ignored.
   */
  override fun invoke(value: Float, velocity: Float) {
    if (!isDone.a) {
      val delta = value - prevValue.a
      prevValue.a = value

      val consumed = owner.onPreScroll(R0_2.b(0f, delta))
      owner.onPostFling(consumed, 0L)
      if (d_2.g(consumed) == 0f) {
        isDone.a = true
      }
    }
  }
}
