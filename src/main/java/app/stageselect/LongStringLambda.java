/*
 * Re-runs ColoredLabel with two stored long colors, a text and a changed mask. The mask has bit 0
 * set and goes through R0_2.l first.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongStringLambda implements Function2 {
    public final long color;
    public final long backgroundColor;
    public final String text;
    public final int flags;

    /**
     * The text comes first here, but ColoredLabel receives color, backgroundColor, then text.
     */
    public LongStringLambda(String str, long j, long j2, int i) {
        this.color = j;
        this.backgroundColor = j2;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.k_2 composer = (A0.k_2) obj;
        ((Integer) obj2).intValue();
        // Stored flags of 8 are passed to R0_2.l as 9.
        int updated = R0_2.l(this.flags | 1);
        ItemRowsKt.ColoredLabel(this.color, this.backgroundColor, this.text, composer, updated);
        return Unit.a;
    }
}
