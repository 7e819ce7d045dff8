/*
 * Supplies a value chosen by kind. Kind 0 gives the toolbar's current height in whole pixels. Any
 * other kind maps the view model's PurchaseType group onto the search group enum and wraps it with
 * the repository in a new GroupSearchSource.
 */
package app.layout

import insect.identifier.core.api.model.enums.InsectPopularGroupData as SearchGroup
import melronor.SearchMelroNorViewModel
import app.purchase.PurchaseType
import search.GroupSearchSource

/**
 * kind 0 expects a CollapsingState owner. Any other kind expects a SearchMelroNorViewModel,
 * and a different owner throws ClassCastException.
 */
class ValueSupplier(private val owner: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? =
      when (kind) {
        0 -> {
          val state = owner as CollapsingState
          // Same value as the heightPx derived state, but computed fresh on each call.
          val heightPx = with(state.density) { state.heightDp.value.roundToPx() }
          heightPx
        }
        else -> {
          val vm = owner as SearchMelroNorViewModel
          vm.searchRepository.let { repo ->
            val group =
                when (vm.args.group) {
                  PurchaseType.BEETLES -> SearchGroup.BEETLES
                  PurchaseType.TRUE_BUGS -> SearchGroup.TRUE_BUGS
                  PurchaseType.GRASSHOPPERS_AND_CRICKETS -> SearchGroup.GRASSHOPPERS_AND_CRICKETS
                  PurchaseType.BUTTERFLIES_AND_MOTHS -> SearchGroup.BUTTERFLIES_AND_MOTHS
                  PurchaseType.FLIES -> SearchGroup.FLIES
                  PurchaseType.SPIDERS_AND_MITES -> SearchGroup.SPIDERS_AND_MITES
                  PurchaseType.MOLLUSCS_AND_WORMS -> SearchGroup.MOLLUSCS_AND_WORMS
                  PurchaseType.MYRIAPODS -> SearchGroup.MYRIAPODS
                  PurchaseType.BEES_WASPS_AND_ANTS -> SearchGroup.BEES_WASPS_AND_ANTS
                  PurchaseType.DRAGONFLIES_MAYFLIES -> SearchGroup.DRAGONFLIES_MAYFLIES
                }
            // A new source is built on each invocation, so callers do not share one.
            GroupSearchSource(group, repo)
          }
        }
      }
}
