/*
 * Picks one font size for a piece of text and hands the text, with a style built around that size,
 * to Y3_2.c. The single entry point c casts its untyped arguments and merges the explicit style
 * arguments over a base style. It then derives a measurer and a scaler from the box scope and the
 * text settings. A size comes from the preset list or, when that yields nothing, from an integer
 * pixel range built from a minimum, a maximum and a step. Intermediate values are rebuilt only
 * when their checks report true or their stored slot is empty, and are reused otherwise.
 */
package app.ui.text

import A0.k_2
import A0.n1_2
import F1.q_2
import F1.r_2
import F1.t_2
import Xc.n_2
import i0.o_2
import l1.q0_2
import q0.m0_2
import t1.E_2
import t1.G_2
import t1.K_2
import y0.Y3_2

/**
 * Content of a `BoxWithConstraints`: resolves the text style, picks a font size from the
 * presets or from the min/max/step range that fits the box, and draws the text.
 */
class BoxWithConstraintsText(
    val color: Long,
    val style: K_2,
    val fontStyle: y1.l_2?,
    val fontWeight: y1.n_2?,
    val fontFamily: y1.e_2?,
    val letterSpacing: Long,
    val textDecoration: E1.i_2?,
    val alignment: M0.c_2,
    val lineSpacingRatio: Float,
    val text: t1.b_2,
    val maxLines: Int,
    val softWrap: Boolean,
    val density: F1.d_2,
    val minFontSize: Long,
    val maxFontSize: Long,
    val stepSize: Long,
    val overflow: Int,
    val minLines: Int,
    val inlineContent: State<Map<String, m0_2>>,
    val onTextLayout: (E_2) -> Unit,
    val presetsValidity: PresetsValidity,
    val preferredValues: State<List<t_2>>
) : n_2 {

    /**
     * The three arguments arrive untyped and are cast to the box scope, composerImpl and an Int
     * flag set, so a wrong type raises ClassCastException. The flags decide whether the body is
     * skipped and, through the mask test at 113, whether the scaler is rebuilt.
     */
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        val boxScope = scope as o_2
        val composerImpl = composer as k_2
        var dirty = (changed as Number).toInt()
        if ((dirty and 6) == 0) {
            // When the masked low bits are clear, they are set to 4 if composerImpl.I(boxScope)
            // reports true and to 2 otherwise; a 4 here makes the test at 113 true and forces a
            // new scaler.
            dirty = dirty or if (composerImpl.I(boxScope)) 4 else 2
        }
        // When the masked flags match and composerImpl.s() is true, only composerImpl.x() runs,
        // and no size is chosen and no text call is made.
        if ((dirty and 0x13) == 18 && composerImpl.s()) {
            composerImpl.x()
        } else {
            val localStyle = composerImpl.m(Y3_2.a_5) as K_2
            // 16L marks an unspecified color
            val currentColor = if (color == 16L) style.b() else color
            // Each null or unspecified argument falls back to the matching field of style.a, so
            // passing null keeps the base style's value.
            val currentFontStyle = fontStyle ?: style.a.d
            val currentFontWeight = fontWeight ?: style.a.c
            val defaultFontFamily = fontFamily ?: style.a.f
            val currentLetterSpacing = if (Cd.b_2.g(letterSpacing)) style.a.h else letterSpacing
            val currentTextDecoration = textDecoration ?: style.a.m
            // Map the alignment's horizontal part to a text alignment
            val defaultTextAlign2 = if (alignment == M0.c_2.a_2.a || alignment == M0.c_2.a_2.d || alignment == M0.c_2.a_2.g) {
                5
            } else {
                if (alignment == M0.c_2.a_2.b || alignment == M0.c_2.a_2.e || alignment == M0.c_2.a_2.h) {
                    3
                } else {
                    if (alignment == M0.c_2.a_2.c || alignment == M0.c_2.a_2.f || alignment == M0.c_2.a_2.i) 6 else Int.MIN_VALUE
                }
            }
            val mergedStyle = localStyle.e(
                K_2.a(
                    style,
                    currentColor,
                    0L,
                    currentFontWeight,
                    currentFontStyle,
                    defaultFontFamily,
                    currentLetterSpacing,
                    currentTextDecoration,
                    defaultTextAlign2,
                    0L,
                    null,
                    null,
                    null,
                    16740178
                )
            )
            // The same three locals are read twice. The first set feeds the scaler and the second
            // set feeds the measurer, so a change to one read must be made to both.
            val currentLayoutDirection = composerImpl.m(q0_2.l_3) as r_2
            val currentDensity = composerImpl.m(q0_2.f_4) as F1.d_2
            val currentFontFamilyResolver = composerImpl.m(q0_2.i_4) as y1.e_2.a_2
            val fontFamilyResolver2 = composerImpl.m(q0_2.i_4) as y1.e_2.a_2
            val density2 = composerImpl.m(q0_2.f_4) as F1.d_2
            val layoutDirection2 = composerImpl.m(q0_2.l_3) as r_2
            val empty = k_2.a_2.a
            // The `or` operator is used instead of `||`, so every check call runs even after an
            // earlier one reports true. A new measurer is built only when a check is true or the
            // slot holds the empty marker.
            val measurerInvalid = composerImpl.I(fontFamilyResolver2) or composerImpl.I(density2) or
                composerImpl.I(layoutDirection2) or composerImpl.h(8)
            var measurer = composerImpl.f()
            if (measurerInvalid || measurer === empty) {
                measurer = G_2(fontFamilyResolver2, density2, layoutDirection2, 8)
                composerImpl.C(measurer)
            }
            val textMeasurer = measurer as G_2
            var factor = lineSpacingRatio
            // Any ratio that is NaN, infinite or below 1 becomes 1. For example, 0.8 becomes 1,
            // while 1.5 stays and later scales the line height.
            if (factor.isInfinite() || factor.isNaN() || !(factor >= 1.0f)) {
                factor = 1f
            }
            // Each J call is closed by a later B call, here at 134. The blocks opened at 135 and
            // 136 close at 153 and 154, so keep the calls paired when editing.
            composerImpl.J(-1417135308)
            val scalerInvalid = ((dirty and 0xe) == 4) or (composerImpl.I(mergedStyle) or composerImpl.g(factor)) or
                composerImpl.I(text) or composerImpl.h(maxLines) or composerImpl.I(currentLayoutDirection) or
                composerImpl.c(softWrap) or composerImpl.I(currentDensity) or
                composerImpl.k(currentFontFamilyResolver) or composerImpl.I(textMeasurer)
            var scaler = composerImpl.f()
            if (scalerInvalid || scaler === empty) {
                scaler = SpanStyleScaler(
                    mergedStyle,
                    factor,
                    boxScope,
                    text,
                    maxLines,
                    currentLayoutDirection,
                    softWrap,
                    currentDensity,
                    currentFontFamilyResolver,
                    textMeasurer
                )
                composerImpl.C(scaler)
            }
            val spanStyleScaler = scaler as SpanStyleScaler
            composerImpl.B()
            composerImpl.J(-1417115695)
            composerImpl.J(-1417115027)
            // With VALID presets the list is used exactly as given, with no filtering or sorting.
            val layoutState: List<t_2>? = if (presetsValidity == PresetsValidity.VALID) {
                preferredValues.value
            } else {
                composerImpl.J(-171143786)
                val presetsInvalid = composerImpl.I(preferredValues)
                var sorted = composerImpl.f()
                if (presetsInvalid || sorted === empty) {
                    // Otherwise, entries whose a fails t_2.d are dropped and the rest are sorted
                    // with CollectionSelectMode. An empty result becomes null, which sends
                    // selection to the range path below.
                    val filtered = preferredValues.value.filter { t_2.d(it.a) }
                    sorted = if (filtered.isEmpty()) null else filtered.sortedWith(CollectionSelectMode())
                    composerImpl.C(sorted)
                }
                @Suppress("UNCHECKED_CAST")
                val presets = sorted as List<t_2>?
                composerImpl.B()
                presets
            }
            composerImpl.B()
            composerImpl.B()
            // PlaceholderUtils.select gets the list indices, a PlaceholderLambda over the same
            // list and the scaler. Its result is cast to t_2.
            val selectedSpec = if (layoutState != null) {
                PlaceholderUtils.select(layoutState.indices, PlaceholderLambda(layoutState, 0), spanStyleScaler) as t_2
            } else {
                null
            }
            composerImpl.J(-1417115347)
            val selectedFontSize = if (selectedSpec == null) {
                // This path runs only when no preset was selected. The two values from boxScope
                // are packed into maxDpSize.
                val maxDpSize = n1_2.a(boxScope.c(), boxScope.i())
                composerImpl.J(1724201701)
                composerImpl.J(-1091604990)
                val maxInvalid = composerImpl.i(maxFontSize) or composerImpl.i(maxDpSize) or composerImpl.I(density)
                var maxPx = composerImpl.f()
                if (maxInvalid || maxPx === empty) {
                    // Both dimensions are converted through density into one Long, holding one
                    // value in the upper 32 bits and one in the lower. The smaller half becomes
                    // the cap. A valid maxFontSize is then clamped into 0..cap, so a 40 px request
                    // against a 30 px cap gives 30.
                    val longMaxPx = q_2.b(density.e1(F1.j_2.b(maxDpSize)), density.e1(F1.j_2.a(maxDpSize)))
                    var intMaxPx = Math.min((longMaxPx shr 32).toInt(), (longMaxPx and 0xFFFFFFFFL).toInt())
                    if (t_2.d(maxFontSize)) {
                        intMaxPx = density.S0(maxFontSize).coerceIn(0..intMaxPx)
                    }
                    maxPx = intMaxPx
                    composerImpl.C(maxPx)
                }
                val maxFontSizeInPx = (maxPx as Number).toInt()
                composerImpl.B()
                composerImpl.J(-1091593929)
                val minInvalid = composerImpl.i(minFontSize) or composerImpl.h(maxFontSizeInPx) or composerImpl.I(density)
                var minPx = composerImpl.f()
                if (minInvalid || minPx === empty) {
                    // A minimum failing t_2.d falls back to 0. Otherwise it is clamped into
                    // 0..maxFontSizeInPx, which keeps it at or below the maximum.
                    minPx = if (t_2.d(minFontSize)) {
                        density.S0(minFontSize).coerceIn(0..maxFontSizeInPx)
                    } else {
                        0
                    }
                    composerImpl.C(minPx)
                }
                val minFontSizeInPx = (minPx as Number).toInt()
                composerImpl.B()
                composerImpl.J(-1091587109)
                val stepInvalid = composerImpl.i(stepSize) or composerImpl.h(minFontSizeInPx) or
                    composerImpl.h(maxFontSizeInPx) or composerImpl.I(density)
                var stepPx = composerImpl.f()
                if (stepInvalid || stepPx === empty) {
                    // The step is at least 1 px, and exactly 1 when stepSize fails t_2.d.
                    // IntProgression.step throws on a step of 0.
                    stepPx = if (t_2.d(stepSize)) {
                        var px = density.S0(stepSize)
                        if (px < 1) {
                            px = 1
                        }
                        px
                    } else {
                        1
                    }
                    composerImpl.C(stepPx)
                }
                val stepSizeInPx = (stepPx as Number).toInt()
                composerImpl.B()
                composerImpl.J(-1091579473)
                val rangeInvalid = composerImpl.h(minFontSizeInPx) or composerImpl.h(maxFontSizeInPx) or
                    composerImpl.h(stepSizeInPx)
                var range = composerImpl.f()
                if (rangeInvalid || range === empty) {
                    // The range starts at the minimum and stops at the last value not above the
                    // maximum. For example, min 12, max 30 and step 4 give 12, 16, 20, 24 and 28,
                    // so 30 is never tried.
                    range = (minFontSizeInPx..maxFontSizeInPx).step(stepSizeInPx)
                    composerImpl.C(range)
                }
                val candidates = range as IntProgression
                composerImpl.B()
                composerImpl.B()
                composerImpl.J(-1417087062)
                val resolverInvalid = composerImpl.I(density)
                var resolver = composerImpl.f()
                if (resolverInvalid || resolver === empty) {
                    // The resolver depends only on density, so it is rebuilt only when
                    // composerImpl.I(density) reports true or the slot is empty.
                    resolver = DimensionResolverLambda(density, 0)
                    composerImpl.C(resolver)
                }
                val dimensionResolver = resolver as DimensionResolverLambda
                composerImpl.B()
                (PlaceholderUtils.select(candidates, dimensionResolver, spanStyleScaler) as t_2).a
            } else {
                // The selected preset's a field is used directly as the size, bypassing the min,
                // max and step values.
                selectedSpec.a
            }
            composerImpl.B()
            val inlineContentMap = inlineContent.value
            // The check applied to letterSpacing at 63 is applied here to the chosen size. If it
            // holds, IllegalArgumentException is thrown before any style is built.
            if (Cd.b_2.g(selectedFontSize)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
            // The line-height argument is the numeric size times factor, with the bits of
            // selectedFontSize under the mask 0xFF00000000L carried over. For example, a size of
            // 20 with a factor of 1.2 gives 24.
            val resolvedStyle = K_2.a(
                mergedStyle,
                0L,
                selectedFontSize,
                null,
                null,
                null,
                0L,
                null,
                0,
                Cd.b_2.i(t_2.c(selectedFontSize) * factor, selectedFontSize and 0xFF00000000L),
                null,
                null,
                null,
                16646141
            )
            // overflow, softWrap, maxLines, minLines, the inline content map and onTextLayout pass
            // through unchanged; only the style differs from what the caller supplied.
            Y3_2.c(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                overflow,
                softWrap,
                maxLines,
                minLines,
                inlineContentMap,
                onTextLayout,
                resolvedStyle,
                composerImpl,
                0,
                0,
                2046
            )
        }
        // Unit is returned from both the skipped branch and the branch that calls Y3_2.c.
        return Unit
    }
}
