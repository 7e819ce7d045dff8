/*
 * Composable page content for one identified object in the result pager. It builds
 * ObjectInfoInResultArgs from the object and the page index. It keeps a remembered
 * PageScrolledToTopHandler tied to the view model and that index. It then renders
 * ObjectInfoInResultScreen.Content with both.
 */
package identification.history.result

import A0.k_2
import N2.n_2
import Xc.o_2
import app.collection.ObjectInfoInResultArgs
import app.ui.objectinfo.ObjectInfoInResultScreen
import identification.result.IdentificationResultUi

internal class RalvaRixContentLambda(
  private val navHostController: n_2,
  private val viewModel: IdentificationInHistoryViewModel
) : o_2 {
  override fun g(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
    val identifyObject = p1 as IdentificationResultUi.IdentifyObjectUi
    // The second argument is the pager page; it goes into the arguments and into the scroll
    // handler.
    val pageIndex = (p2 as Number).toInt()
    val composer = p3 as k_2
    val changed = (p4 as Number).toInt()
    val objectInfoArguments = ObjectInfoInResultArgs(
      trackingId = identifyObject.trackingId,
      objectId = identifyObject.serverObjectId,
      probability = identifyObject.probability,
      collectionItemLocalId = identifyObject.collectionLocalIdToAdd,
      userImage = identifyObject.userImage,
      fromHistory = identifyObject.fromHistory,
      currentPageIndex = pageIndex
    )
    composer.J(-2028053046)
    val viewModelChanged = composer.k(viewModel)
    // recreate the remembered handler when the view model or the page index changes
    val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.h(pageIndex)) || (changed and 0x30) == 32) or
      viewModelChanged
    var handler = composer.f()
    // A new handler is also made when nothing is remembered yet; otherwise a reused handler would
    // report scroll state for an old page index or view model.
    if (invalid || handler === k_2.a_2.a) {
      handler = PageScrolledToTopHandler(viewModel, pageIndex)
      composer.C(handler)
    }
    val onCurrentPageScrollEvent = handler as Function1<*, *>
    composer.B()
    ObjectInfoInResultScreen.Content(
      navHostController,
      objectInfoArguments,
      onCurrentPageScrollEvent,
      composer
    )
    return Unit
  }
}
