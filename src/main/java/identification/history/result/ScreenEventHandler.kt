/*
 * Serves two callbacks chosen by fId. With 0, the argument must be a SelectCollectionResult and
 * the receiver the view model, which gets CollectionForAddItemSelected. Any other id expects
 * navigation options as the argument and a receiver of type T_2. From that receiver it derives the
 * pop-up target, then sets the options from PopUpToConfigLambda(1).
 */
package identification.history.result

import N2.K_2
import N2.N_2
import N2.T_2
import N2.W_2
import N2.e0_2
import app.collection.SelectCollectionResult
import app.layout.PopUpToConfigLambda
import pe.r_2
import pe.x_2

internal class ScreenEventHandler(
  private val receiver: Any?,
  private val fId: Int
) : Function1<Any?, Unit> {
  /**
   * The caller must pair fId with matching receiver and argument types, since each branch casts
   * them without checks.
   */
  override fun invoke(p0: Any?): Unit = when (fId) {
    0 -> {
      val selectedCollection = p0 as SelectCollectionResult
      val event = UiEvent.CollectionForAddItemSelected(selectedCollection)
      val viewModel = receiver as IdentificationInHistoryViewModel
      viewModel.onAction(event)
    }

    else -> {
      val navOptions = p0 as W_2
      // id of the last destination reached from the navigation graph
      val rootRoute = (x_2.n(
        r_2.e(
          N_2.a,
          (receiver as T_2).g()
        )
      ) as K_2).f
      val popUpToAction = PopUpToConfigLambda(1)
      navOptions.d = rootRoute
      navOptions.f = false
      val popUpToOptions = e0_2()
      popUpToAction.invoke(popUpToOptions)
      // This overwrites the false set just above with the value PopUpToConfigLambda put into
      // popUpToOptions.
      navOptions.f = popUpToOptions.a
      navOptions.g = popUpToOptions.b
      navOptions.b = true
      navOptions.c = true
    }
  }
}
