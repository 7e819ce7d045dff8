/*
 * Defers either EmptyState (kind 0) or SearchSection (any other kind) until the composer invokes
 * it, using a saved modifier and two ints.
 */
package app.ui;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.insect2.SearchComposables;

public final class DualComposable implements Function2 {
    public final Modifier modifier;
    public final int width;
    public final int flags;
    public final int kind;

    /**
     * The three int parameters map to width, flags and kind, in that order.
     */
    public DualComposable(Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.width = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        A0.k_2 composer = (A0.k_2) composerArg;
        ((Number) changedArg).intValue();
        switch (i) {
            case 0:
                // Here width, not flags, gets bit 0 and goes through R0_2.l, while flags goes in
                // raw. The default branch does the reverse.
                EmptyStateKt.EmptyState(R0_2.l(this.width | 1), this.flags, composer, this.modifier);
                return Unit.INSTANCE;
            default:
                SearchComposables.SearchSection(this.width, R0_2.l(this.flags | 1), composer, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
