/*
 * Supplies the extra content that SwipeToDismissItem passes to InsectInfoItemSurface for each row.
 * Nothing is drawn unless item.isSelectionMode is true. In that case e0_2.a is called with
 * item.isSelected as its checked value and a callback that sends CollectionAction.ToggleSelection
 * for the item. Its q0_2 colors come from values read with composer.m from g0_2.a_5 and l0_2.a_5,
 * and they are stored through f()/C().
 */
package app.ui.sheets

import collectionstate.CollectionAction
import collectionstate.CollectionItem
import i0.v0_2
import y0.e0_2
import y0.f0_2
import y0.g0_2
import y0.l0_2
import y0.q0_2

/**
 * Keeping onAction and item as fields lets one instance act as the three-argument content passed
 * through I0.c_2.b.
 */
class ItemSurfaceContent(
    val onAction: (CollectionAction) -> Unit,
    val item: CollectionItem.Insect,
) : Xc.n_2<v0_2, A0.k_2, Int, Unit> {

    override fun c(scope: v0_2, composer: A0.k_2, changed: Int) {
        // changed and 0x11 == 16 needs bit 4 set and bit 0 clear. Only then can s() lead to
        // skipping.
        if (changed and 0x11 == 16 && composer.s()) {
            composer.x()
        } else {
            if (item.isSelectionMode) {
                var uncheckedBorderColor = T0.B_2.b(2054450000)
                val colorScheme = g0_2.a_5
                val boxColor = (composer.m(colorScheme) as f0_2).e()
                if (0x1d and 2 != 0) {
                    uncheckedBorderColor = T0.z_2.b(0.6f, (composer.m(colorScheme) as f0_2).c())
                }
                val checkmarkColor = (composer.m(colorScheme) as f0_2).f()
                val onSurfaceColor = (composer.m(colorScheme) as f0_2).c()
                val localContentColor = l0_2.a_5
                val contentColor = (composer.m(localContentColor) as T0.z_2).a
                if ((composer.m(colorScheme) as f0_2).g()) {
                    T0.B_2.g(contentColor)
                } else {
                    T0.B_2.g(contentColor)
                }
                val disabledColor = T0.z_2.b(0.38f, onSurfaceColor)
                val boxContentColor = (composer.m(localContentColor) as T0.z_2).a
                if ((composer.m(colorScheme) as f0_2).g()) {
                    T0.B_2.g(boxContentColor)
                } else {
                    T0.B_2.g(boxContentColor)
                }
                val disabledBoxColor = T0.z_2.b(0.38f, boxColor)
                // A change in boxColor, checkmarkColor, disabledColor or disabledBoxColor rebuilds
                // colors; otherwise the stored q0_2 is reused.
                val colorsChanged = composer.i(boxColor) or
                    ((0x30 and 0x70 xor 0x30) > 32 && composer.i(uncheckedBorderColor) || (0x30 and 0x30) == 32) or
                    composer.i(checkmarkColor) or
                    composer.i(disabledColor) or
                    composer.i(disabledBoxColor)
                var colors = composer.f()
                if (colorsChanged || colors === A0.k_2.a_2.a) {
                    val transparentCheckmark = T0.z_2.b(0.0f, checkmarkColor)
                    val transparentBox = T0.z_2.b(0.0f, boxColor)
                    val transparentDisabled = T0.z_2.b(0.0f, disabledColor)
                    // q0_2 takes eleven colors by position, so the order sets each one's role.
                    // boxColor, disabledColor and disabledBoxColor each appear twice.
                    colors = q0_2(
                        checkmarkColor,
                        transparentCheckmark,
                        boxColor,
                        transparentBox,
                        disabledColor,
                        transparentDisabled,
                        disabledBoxColor,
                        boxColor,
                        uncheckedBorderColor,
                        disabledColor,
                        disabledBoxColor,
                    )
                    composer.C(colors)
                }
                val checkboxColors = colors as q0_2
                composer.J(-310288962)
                // The new checked Boolean is ignored and every change sends ToggleSelection. The
                // shown state therefore moves only when item.isSelected changes.
                val callbackChanged = composer.I(onAction) or composer.k(item)
                var onCheckedChange = composer.f()
                if (callbackChanged || onCheckedChange === A0.k_2.a_2.a) {
                    onCheckedChange = { _: Boolean -> onAction(CollectionAction.ToggleSelection(item)) }
                    composer.C(onCheckedChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckedChangeCallback = onCheckedChange as (Boolean) -> Unit
                composer.B()
                e0_2.a(item.isSelected, onCheckedChangeCallback, null, false, null, checkboxColors, composer, 0)
            }
        }
    }
}
