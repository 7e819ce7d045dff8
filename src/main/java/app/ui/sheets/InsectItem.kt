/*
 * Provides two rows for the collection list. SwipeToDismissItem wraps an insect row in
 * SwipeToDismissAnchoredDraggable with only the EndToStart direction, enabled unless
 * item.isSelectionMode is true. A dismiss sends CollectionAction.DeleteItem and the row's click
 * callback sends OpenItem, while ItemSurfaceContent gets the same onAction and item.
 * ItemPlaceholder emits an a3_2.a surface with AppColors.surface, a 24 corner radius and
 * InsectItemSingletons.placeholderContent. Both functions fold their parameters into dirty bits,
 * may skip their body, and store a restart lambda that reruns them with bit 0 of changed set.
 */
package app.ui.sheets

import A0.P0_2
import card.InsectInfoItemSurface
import card.buildCaption
import collectionstate.CollectionAction
import collectionstate.CollectionItem
import i0.v0_2
import swipe.SwipeToDismissAnchoredDraggable
import theme.AppColors
import y0.C0_2
import y0.a3_2

fun SwipeToDismissItem(
    modifier: androidx.compose.ui.d_2,
    item: CollectionItem.Insect,
    onAction: (CollectionAction) -> Unit,
    composer: A0.k_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer.p(-568154998)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if (changed and 6 == 0) {
        (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // item uses bits 4–5 (32 or 16) and onAction uses bits 7–8 (256 or 128). k() fills a pair only
    // when the caller left it at 0.
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composerImpl.k(item)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.k(onAction)) 256 else 128)
    }
    // 0x93 == 146 needs bit 0 clear and each parameter at its lower value. With changed 0 and
    // every check false, dirty is 2 + 16 + 128 = 146 and the body may skip. If k(item) is true,
    // dirty is 162, which masks to 130, so the body runs.
    if (dirty and 0x93 == 146 && composerImpl.s()) {
        composerImpl.x()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = androidx.compose.ui.d_2.a_2.a
        }
        val directions = setOf(C0_2.EndToStart)
        // Swiping is disabled while items are being selected.
        val swipeEnabled = !item.isSelectionMode
        composerImpl.J(-1464153328)
        // This is true only when k(onAction) returned true at the top. Together with a fresh
        // k(item), it decides whether the stored dismiss lambda is rebuilt.
        val onActionChanged = dirty and 0x380 == 256
        val dismissChanged = composerImpl.k(item) or onActionChanged
        var onDismiss = composerImpl.f()
        if (dismissChanged || onDismiss === A0.k_2.a_2.a) {
            // The dismissed direction is ignored, so any completed dismiss deletes this item.
            onDismiss = { _: C0_2 -> onAction(CollectionAction.DeleteItem(item)) }
            composerImpl.C(onDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissCallback = onDismiss as (C0_2) -> Unit
        composerImpl.T(false)
        // The last argument keeps only the modifier bits of dirty (0xe) and ORs in the fixed bits
        // 0x1b0180.
        SwipeToDismissAnchoredDraggable(
            currentModifier,
            null,
            directions,
            swipeEnabled,
            onDismissCallback,
            InsectItemSingletons.swipeBackground,
            I0.c_2.b(1104451157, object : Xc.n_2<v0_2, A0.k_2, Int, Unit> {
                override fun c(scope: v0_2, itemComposer: A0.k_2, itemChanged: Int) {
                    if (itemChanged and 0x11 == 16 && itemComposer.s()) {
                        itemComposer.x()
                    } else {
                        val image = item.image
                        val title = t1.b_2(6, item.title, null)
                        // buildCaption gets an identity formatter, so the caption text is used as
                        // is.
                        val captionFormat = { text: String -> text }
                        val caption = buildCaption(item.caption, item.captionDetail, captionFormat)
                        itemComposer.J(-736181697)
                        val clickChanged = itemComposer.I(onAction) or itemComposer.k(item)
                        var onClick = itemComposer.f()
                        if (clickChanged || onClick === A0.k_2.a_2.a) {
                            onClick = { onAction(CollectionAction.OpenItem(item)) }
                            itemComposer.C(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickCallback = onClick as () -> Unit
                        itemComposer.B()
                        InsectInfoItemSurface(
                            null,
                            image,
                            title,
                            caption,
                            onClickCallback,
                            I0.c_2.b(-1317477407, ItemSurfaceContent(onAction, item), itemComposer),
                            itemComposer,
                            196608,
                            1,
                        )
                    }
                }
            }, composerImpl),
            composerImpl,
            dirty and 0xe or 0x1b0180,
        )
    }
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            SwipeToDismissItem(currentModifier, item, onAction, restartComposer, changed or 1, defaults)
        }
    }
}

fun ItemPlaceholder(
    changed: Int,
    defaults: Int,
    composer: A0.k_2,
    modifier: androidx.compose.ui.d_2,
) {
    val composerImpl = composer.p(-473507056)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if (changed and 6 == 0) {
        (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if (dirty and 3 == 2 && composerImpl.s()) {
        composerImpl.x()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = androidx.compose.ui.d_2.a_2.a
        }
        // currentModifier is combined with g_2.c before the call. The radius of 24 matches the
        // radius of EmptyState's surface.
        a3_2.a(
            currentModifier.E(androidx.compose.foundation.layout.g_2.c),
            p0.g_2.a(24f),
            AppColors.surface,
            0L,
            null,
            0.0f,
            InsectItemSingletons.placeholderContent,
            composerImpl,
            1572864,
            56,
        )
    }
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            ItemPlaceholder(changed or 1, defaults, restartComposer, currentModifier)
        }
    }
}
