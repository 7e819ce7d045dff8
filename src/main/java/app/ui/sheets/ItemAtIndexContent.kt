package app.ui.sheets

import collectionstate.CollectionAction
import collectionstate.CollectionItem
import j0.d_2

/**
 * Content for one index: CollectionItem.Empty draws EmptyState, and CollectionItem.Insect draws a
 * swipe row.
 */
class ItemAtIndexContent(
    val onAction: (CollectionAction) -> Unit,
    val items: List<CollectionItem>,
) : Yc.s_2(4), Xc.o_2<d_2, Int, A0.k_2, Int, Unit> {

    override fun g(scope: d_2, index: Int, composer: A0.k_2, changed: Int) {
        val dirty = if (changed and 6 == 0) {
            (if (composer.I(scope)) 4 else 2) or changed
        } else {
            changed
        }
        val dirtyWithIndex = if (changed and 0x30 == 0) {
            dirty or (if (composer.h(index)) 32 else 16)
        } else {
            dirty
        }
        if (dirtyWithIndex and 0x93 == 146 && composer.s()) {
            composer.x()
        } else {
            // index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
            val item = items[index]
            composer.J(-1078084565)
            val isEmpty = item == CollectionItem.Empty
            val modifier = androidx.compose.ui.d_2.a_2.a
            if (isEmpty) {
                composer.J(1627792788)
                EmptyState(0, 0, composer, d_2.b(scope, modifier))
                composer.B()
            } else {
                // Any other CollectionItem subtype calls B() to balance its J() and then throws
                // NoWhenBranchMatchedException. A new subtype needs its own branch here.
                if (item !is CollectionItem.Insect) {
                    composer.J(1627791064)
                    composer.B()
                    throw NoWhenBranchMatchedException()
                }
                composer.J(1627796196)
                SwipeToDismissItem(d_2.b(scope, modifier), item, onAction, composer, 0, 0)
                composer.B()
            }
            composer.B()
        }
    }
}
