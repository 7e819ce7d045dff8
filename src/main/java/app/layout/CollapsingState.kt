package app.layout

import A0.I0_2
import A0.R0_2
import A0.v1_2
import S0.d_2
import app.common.ValueProvider

// 접힘/펼침 상태를 계산하는 클래스
internal class CollapsingState(
    val density: F1.d_2,
    val minHeight: Float,
    val maxHeight: Float,
    val collapsingOption: CollapsingOption,
) {

  val progress = I0_2.a(0f)
  //스크롤 관련 offset 분리
  val toolbarOffset = I0_2.a(0f) //보이지 않는만큼(dy)
  val scrollOffset = I0_2.a(0f)   // 스크롤 거리(dy)
  val minHeightPx: Int = density.e1(minHeight)
  val maxHeightPx: Int = density.e1(maxHeight)

  val heightDp = v1_2.d(ValueProvider(this, 4))
  val heightPx = v1_2.d { density.e1((heightDp.value as F1.h_2).a) }
  val maxOffset = v1_2.d { minHeightPx - maxHeightPx }

  fun setCollapseOffset(offset: Float) {
    toolbarOffset.h(offset)
  }

  fun maxScrollRange(): Int = maxOffset.value

  fun consumeScroll(scroll: Float): Float {

    val old = scrollOffset.l()
    // coerceIn needs maxOffset >= 0; a negative maxOffset throws IllegalArgumentException.
    val newOffset = (old - scroll).coerceIn(0f, maxOffset.value.toFloat())
    // Example: old 40, scroll -30, max 50 gives new 50 and consumed -10. The other -20 is not
    // consumed.
    val consumed = old - newOffset
    scrollOffset.h(newOffset)

    val p =
        if (maxOffset.value > 0) {
          // 줄어든 비율로 progress 계산
          val shrink = maxOffset.value.toFloat() - scrollOffset.l()
          val ratio = shrink / maxOffset.value.toFloat()
          // Equals scrollOffset / maxOffset, so 50 of 200 gives 0.25.
          1f - ratio
        } else 0f

    progress.h(p)
    return consumed
  }

  fun onPreScroll(available: Long): Long {

    return when {
      // --------- 사용자가 콘텐츠를 "아래로" 스크롤 ---------
      d_2.g(available) < 0f -> { // 손가락을 아래로 끌어 => 컨테츠 위로
        // A negative amount is consumed only while scrollOffset is below maxOffset.
        if (scrollOffset.l() < maxOffset.value) {
          val scrollPx = d_2.g(available)
          val consumed = consumeScroll(scrollPx)
          R0_2.b(0f, consumed)
        } else {
          R0_2.b(0f, 0f)
        }
      }

      // --------- 콘텐츠를 "위로" 스크롤, 헤더 먼저 접기 ---------
      collapsingOption.offsetEnabled -> {
        // With offsetEnabled, scrollOffset moves only once toolbarOffset is at or below 0.
        if (toolbarOffset.l() <= 0f) {
          val scrollPx = d_2.g(available)
          val consumed = consumeScroll(scrollPx)
          R0_2.b(0f, consumed)
        } else {
          R0_2.b(0f, 0f)
        }
      }

      // --------- 헤더 고정 상태에서는 기본 스크롤 ---------
      else -> {
        // 손가락 위로 끌어 => 컨텐츠 아래로 , 보일 공간이 토옹해야됨
        if(scrollOffset.l() > 0f) {
          val scrollPx = d_2.g(available)
          val consumed = consumeScroll(scrollPx)
          R0_2.b(0f, consumed)
        } else {
          R0_2.b(0f, 0f)
        }
      }
    }
  }

  fun onPostFling(consumed: Long, available: Long) {
    if (collapsingOption.offsetEnabled) {
      // && binds before ||. The offset resets to 0 when it went negative, or when nothing was
      // consumed and available is positive.
      setCollapseOffset(toolbarOffset.l() - d_2.g(consumed))
      if (d_2.g(consumed) == 0f && d_2.g(available) > 0f || toolbarOffset.l() < 0f) {
        setCollapseOffset(0f)
      }
    }
  }

  companion object {
    val SAVER = J0.b_2.a(SaveFunction(0), RestoreFunction(0))
  }
}
