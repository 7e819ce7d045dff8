/*
 * Zero-argument function switched on variant, with the receiver cast per branch. Variant 0
 * collects two V_2 values derived from the VideoScreenContent owner into t_2.j. Any other variant
 * calls c() on an x_2 receiver and returns Unit.
 */
package scope;

import Yc.s_2;

import d.x_2;

import kotlin.Unit;
import kotlin.collections.t_2;
import kotlin.jvm.functions.Function0;

import od.V_2;

public final class ValueSupplier extends s_2 implements Function0 {
    public final int variant;
    public final Object receiver;

    public ValueSupplier(Object obj, int i) {
        super(0);
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                VideoScreenContent videoScreenContent = (VideoScreenContent) this.receiver;
                return t_2.j(new V_2[]{Qd.h_2.f(videoScreenContent.owner), Qd.h_2.g(videoScreenContent.owner)});
            default:
                ((x_2) this.receiver).c();
                return Unit.a;
        }
    }
}
