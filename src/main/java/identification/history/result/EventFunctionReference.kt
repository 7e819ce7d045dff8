/*
 * Adapts IdentificationInHistoryViewModel.onAction into a UiEvent callback by casting the receiver
 * it was built with.
 */
package identification.history.result

import Yc.p_2

internal class EventFunctionReference(p0: Int, p1: Any?, p2: Class<*>, p3: String, p4: String, p5: Int) :
  p_2(
    p0,
    p1,
    p2,
    p3,
    p4,
    p5
  ),
  Function1<UiEvent, Unit> {
  override fun invoke(p0: UiEvent) {
    val viewModel = b as IdentificationInHistoryViewModel
    return viewModel.onAction(p0)
  }
}
