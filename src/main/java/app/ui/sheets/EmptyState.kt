/*
 * Emits the empty-collection view as one layout node built from the caller's modifier. The node
 * holds an a3_2.a surface with a 24 corner radius, a border and
 * EmptyStateSingletons.surfaceContent, followed by an image aligned through boxScope. Bit 0 of
 * defaults means the modifier was left out. The low bits of changed, together with
 * composerImpl.s(), decide whether the body is skipped. On either path a restart lambda is stored.
 */
package app.ui.sheets

import A0.J1_2
import A0.P0_2
import b0.Y_2
import modifiers.insetPadding
import y0.a3_2

fun EmptyState(
    changed: Int,
    defaults: Int,
    composer: A0.k_2,
    modifier: androidx.compose.ui.d_2,
) {
    val composerImpl = composer.p(2006120240)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if (changed and 6 == 0) {
        (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // A dirty value of 2 or 6 masks to 2 here and may skip. A dirty value of 4 masks to 0 and
    // always runs the body.
    if (dirty and 3 == 2 && composerImpl.s()) {
        composerImpl.x()
    } else {
        val modifierCompanion: androidx.compose.ui.d_2 = androidx.compose.ui.d_2.a_2.a
        // The restart lambda also captures currentModifier, so after this replacement a rerun
        // receives modifierCompanion.
        if (modifierDefaulted != 0) {
            currentModifier = modifierCompanion
        }
        val fillElement = androidx.compose.foundation.layout.g_2.a
        val boxModifier = androidx.compose.foundation.layout.f_2.j(
            currentModifier.E(fillElement), 0.0f, 36f, 0.0f, 0.0f, 13
        )
        val measurePolicy = i0.h_2.e(M0.c_2.a_2.a, false)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.P()
        val materializedModifier = androidx.compose.ui.c_2.c(composerImpl, boxModifier)
        val nodeFactory = k1.g_2.a_2.b_4
        // Emit the box layout node inline.
        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.v(nodeFactory)
        } else {
            composerImpl.A()
        }
        J1_2.a(composerImpl, measurePolicy, k1.g_2.a_2.f)
        J1_2.a(composerImpl, localMap, k1.g_2.a_2.e_4)
        val setCompositeKeyHash = k1.g_2.a_2.g
        // The hash step is skipped only when O is false and f() already equals compositeKeyHash.
        if (composerImpl.O || composerImpl.f() != compositeKeyHash) {
            Y1.k_2.d(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        J1_2.a(composerImpl, materializedModifier, k1.g_2.a_2.d_4)
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val cardModifier = androidx.compose.foundation.layout.f_2.j(fillElement, 0.0f, 94f, 0.0f, 0.0f, 13)
        val cornerRadius = 24f
        val paddedModifier = insetPadding(cardModifier, 0.0f, cornerRadius, 5)
        val shape = p0.g_2.a(cornerRadius)
        val border = b0.s_2.a(1f, T0.z_2.c)
        a3_2.a(
            paddedModifier,
            shape,
            T0.B_2.c(4294045944L),
            0L,
            border,
            0.0f,
            EmptyStateSingletons.surfaceContent,
            composerImpl,
            1597824,
            40,
        )
        val imageModifier = boxScope.j(modifierCompanion, M0.c_2.a_2.b)
        Y_2.a(p1.b_2.a(2131165430, composerImpl, 0), imageModifier, null, null, 0.0f, null, composerImpl, 48, 120)
        composerImpl.T(true)
    }
    // This runs on both paths, so even a skipped call stores a lambda that reruns EmptyState with
    // bit 0 of changed set.
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            EmptyState(changed or 1, defaults, restartComposer, currentModifier)
        }
    }
}
