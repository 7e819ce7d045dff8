/*
 * A no-argument function that, on each call, reports whether invertedFraction of the held
 * CollapsingState is at most the fixed threshold, boxed as a Boolean.
 */
package app.ui.util;

import app.layout.CollapsingState;

import kotlin.jvm.functions.Function0;

public final class ThresholdPredicate implements Function0 {
    public final CollapsingState source;
    public final float threshold;

    public ThresholdPredicate(CollapsingState source, float threshold) {
        this.source = source;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        // Equality counts as true: with threshold 0.5, a fraction of exactly 0.5 yields true.
        return AnimationKt.invertedFraction(source) <= threshold;
    }
}
