/*
 * Lays out the collection through j0.b_2.a with the caller's list state. A spacing of 16 is used
 * for the arrangement and for the content padding, and the navigation bar height is added at the
 * bottom. The entries come from Be.c_2(2, items, onAction), which is stored through f()/C() and
 * rebuilt only when items or onAction changes. There is no defaults parameter, so the modifier is
 * always the caller's.
 */
package app.ui.sheets

import A0.P0_2
import collectionstate.CollectionAction
import collectionstate.CollectionItem
import i0.m0_2
import insets.rememberNavigationBarHeight
import j0.D_2

fun InsectList(
    modifier: androidx.compose.ui.d_2,
    state: D_2,
    items: List<CollectionItem>,
    onAction: (CollectionAction) -> Unit,
    composer: A0.k_2,
    changed: Int,
) {
    val composerImpl = composer.p(-1902336628)
    var dirty = if (changed and 6 == 0) {
        (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composerImpl.I(state)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.k(items)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.k(onAction)) 2048 else 1024)
    }
    // 0x493 == 1170 needs bit 0 clear and all four pairs at their lower value. With changed 0 and
    // every check false, dirty is 2 + 16 + 128 + 1024 = 1170.
    if (dirty and 0x493 == 1170 && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.p0()
        if (changed and 1 != 0 && !composerImpl.a0()) {
            composerImpl.x()
        }
        composerImpl.U()
        val navigationBarHeight = rememberNavigationBarHeight(null, composerImpl, 1)
        val listModifier = modifier.E(androidx.compose.foundation.layout.g_2.c)
        val spacing = 16f
        // Keep the last item clear of the navigation bar.
        val bottomPadding = (navigationBarHeight.value as F1.h_2).a + spacing
        val contentPadding = m0_2(spacing, spacing, spacing, bottomPadding)
        val arrangement = i0.d_2.g(spacing)
        composerImpl.J(-1477319298)
        // This is true only when k(onAction) returned true at the top. A changed items list also
        // rebuilds the content.
        val contentChanged = composerImpl.k(items) or (dirty and 0x1c00 == 2048)
        var content = composerImpl.f()
        if (contentChanged || content === A0.k_2.a_2.a) {
            content = Be.c_2(2, items, onAction)
            composerImpl.C(content)
        }
        @Suppress("UNCHECKED_CAST")
        val listContent = content as Function1<Any?, Unit>
        composerImpl.T(false)
        // dirty and 0x70 forwards only the bits for state.
        j0.b_2.a(
            listModifier,
            state,
            contentPadding,
            false,
            arrangement,
            null,
            null,
            false,
            listContent,
            composerImpl,
            dirty and 0x70 or 0x6000,
            232,
        )
    }
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            InsectList(modifier, state, items, onAction, restartComposer, changed or 1)
        }
    }
}
