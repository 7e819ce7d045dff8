/*
 * Composable body that lays out a resolved label and a checkbox bound to checked and
 * onCheckedChange. It takes the skip path when nothing changed. Otherwise it opens a node with a
 * measure policy, local map, key hash and modifier set through J1_2.a. It then emits the text and
 * checkbox as children and closes the node with H().
 */
package app.ui.page

import A0.J1_2
import A0.k_2
import app.insect.UiText
import app.types.ValueFactory
import app.ui.util.resolveComposeText
import y0.Y3_2
import y0.d3_2
import y0.e3_2

class LabeledCheckboxContent(
    val titleSource: UiText.TextRes,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
) : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        // A value of 2 in the low two bits means the inputs are unchanged. In that case x() is
        // called, provided the composer also allows skipping through s().
        if ((changed and 3) == 2 && composer.s()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.a
            val paddedModifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.g_2.c, 32f, 0.0f, 10f, 0.0f, 10
            )
            val verticalAlignment = M0.c_2.a_2.k
            val measurePolicy = i0.s0_2.b(i0.d_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val materializedModifier = androidx.compose.ui.c_2.c(composer, paddedModifier)
            val constructor = k1.g_2.a_2.b_4
            // When u() returns null, V5.b_2.k() runs and an NPE is thrown before any node work
            // starts.
            if (composer.u() == null) {
                V5.b_2.k()
                throw NullPointerException()
            }
            composer.r()
            if (composer.l()) {
                composer.v(constructor)
            } else {
                composer.A()
            }
            J1_2.a(composer, measurePolicy, k1.g_2.a_2.f)
            J1_2.a(composer, localMap, k1.g_2.a_2.e_4)
            val setCompositeKeyHash = k1.g_2.a_2.g
            // The key hash is written only on the l() path or when f() differs from it.
            if (composer.l() || composer.f() != compositeKeyHash) {
                T6.q_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            J1_2.a(composer, materializedModifier, k1.g_2.a_2.d_4)
            val textModifier = i0.w0_2.a.b(modifier, true)
            // ValueFactory.packInt(16) yields 0x141800000, the float 16 with bit 32 set.
            Y3_2.b(resolveComposeText(titleSource, composer).toString(), textModifier, T0.z_2.b, ValueFactory.packInt(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
            val baseColor = T0.z_2.c
            val colors = d3_2.a(baseColor, T0.B_2.c(4286027337L), 1.0f, baseColor, T0.B_2.c(4291018213L), 1.0f, composer, 960)
            e3_2.a(checked, onCheckedChange, null, false, null, colors, composer, 0, 28)
            // This pairs with the r() call above, so it must stay on the same non-skipped path.
            composer.H()
        }
    }
}
