/*
 * Tracks how far a collapsing toolbar has shrunk, for nested scrolling. scrollOffset holds the
 * shrink distance in pixels, clamped to 0..maxOffset; height and progress are derived from it,
 * with progress running from 0 when expanded to 1 when fully collapsed. onPreScroll sends each
 * scroll delta through consumeScroll, which clamps the offset, updates progress and reports how
 * much was used. toolbarOffset is kept apart, moved by setCollapseOffset and onPostFling, and
 * while offsetEnabled is set it decides whether downward finger drags may expand the toolbar.
 */
package app.layout

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// 접힘/펼침 상태를 계산하는 클래스
class CollapsingState(
    val density: Density,
    val expandedHeight: Dp,
    val collapsedHeight: Dp,
    val collapsingOption: CollapsingOption,
) {

  /**
   * Written only by consumeScroll, so it stays stale until the next scroll.
   */
  val progress = mutableFloatStateOf(0f)
  //스크롤 관련 offset 분리
  val toolbarOffset = mutableFloatStateOf(0f) //보이지 않는만큼(dy)
  val scrollOffset = mutableFloatStateOf(0f)   // 스크롤 거리(dy)
  /**
   * Pixel sizes are fixed at construction; a later density change does not update them.
   */
  val expandedHeightPx: Int = with(density) { expandedHeight.roundToPx() }
  val collapsedHeightPx: Int = with(density) { collapsedHeight.roundToPx() }

  // The toolbar is the expanded height less the scrolled distance.
  val heightDp = derivedStateOf { with(density) { (expandedHeightPx - scrollOffset.floatValue).toDp() } }
  /**
   * Rounds the derived Dp back to whole pixels, so it follows scrollOffset through heightDp.
   */
  val heightPx = derivedStateOf { with(density) { heightDp.value.roundToPx() } }
  /**
   * Scroll range in pixels, e.g. 200 expanded minus 56 collapsed gives 144.
   */
  val maxOffset = derivedStateOf { expandedHeightPx - collapsedHeightPx }

  /** The toolbar's current height. */
  val height: Dp
    get() = heightDp.value

  fun setCollapseOffset(offset: Float) {
    toolbarOffset.floatValue = offset
  }

  fun maxScrollRange(): Int = maxOffset.value

  /**
   * A negative scroll grows the offset: with old 100, scroll -60 and max 144, the result is
   * clamped from 160 to 144 and -44 is returned as consumed.
   */
  fun consumeScroll(scroll: Float): Float {

    val old = scrollOffset.floatValue
    val newOffset = (old - scroll).coerceIn(0f, maxOffset.value.toFloat())
    val consumed = old - newOffset
    scrollOffset.floatValue = newOffset

    // Equals scrollOffset / maxOffset: offset 72 of 144 gives shrink 72, ratio 0.5, progress 0.5.
    // A zero range yields 0.
    val p =
        if (maxOffset.value > 0) {
          // 줄어든 비율로 progress 계산
          val shrink = maxOffset.value.toFloat() - scrollOffset.floatValue
          val ratio = shrink / maxOffset.value.toFloat()
          1f - ratio
        } else 0f

    progress.floatValue = p
    return consumed
  }

  /**
   * Negative y collapses until maxOffset; other y values expand, gated by toolbarOffset when
   * offsetEnabled and by a positive scrollOffset otherwise. A zero y reaches consumeScroll and
   * consumes nothing.
   */
  fun onPreScroll(available: Offset): Offset {

    return when {
      // --------- 사용자가 콘텐츠를 "아래로" 스크롤 ---------
      available.y < 0f -> { // 손가락을 아래로 끌어 => 컨테츠 위로
        if (scrollOffset.floatValue < maxOffset.value) {
          val scrollPx = available.y
          val consumed = consumeScroll(scrollPx)
          Offset(0f, consumed)
        } else {
          Offset(0f, 0f)
        }
      }

      // --------- 콘텐츠를 "위로" 스크롤, 헤더 먼저 접기 ---------
      collapsingOption.offsetEnabled -> {
        if (toolbarOffset.floatValue <= 0f) {
          val scrollPx = available.y
          val consumed = consumeScroll(scrollPx)
          Offset(0f, consumed)
        } else {
          Offset(0f, 0f)
        }
      }

      // --------- 헤더 고정 상태에서는 기본 스크롤 ---------
      else -> {
        // 손가락 위로 끌어 => 컨텐츠 아래로 , 보일 공간이 토옹해야됨
        if(scrollOffset.floatValue > 0f) {
          val scrollPx = available.y
          val consumed = consumeScroll(scrollPx)
          Offset(0f, consumed)
        } else {
          Offset(0f, 0f)
        }
      }
    }
  }

  /**
   * The && binds tighter than ||, so the offset resets to 0 when nothing was consumed with space
   * left, or when it went below zero.
   */
  fun onPostFling(consumed: Offset, available: Offset) {
    if (collapsingOption.offsetEnabled) {
      setCollapseOffset(toolbarOffset.floatValue - consumed.y)
      if (consumed.y == 0f && available.y > 0f || toolbarOffset.floatValue < 0f) {
        setCollapseOffset(0f)
      }
    }
  }

  companion object {
    val SAVER = Saver(SaveFunction(0), RestoreFunction(0))
  }
}
