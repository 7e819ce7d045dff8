/*
 * Zero-argument function whose result depends on variant, and whose receiver is cast to the type
 * that variant expects, so a mismatch throws ClassCastException. Variant 0 passes the
 * VideoScreenContent owner through Qd.h_2.e and t_2.k. Variant 1 builds a c0_2 from a J0.m_2
 * receiver and O_2.d(). Variant 2 returns the receiver's d(). Any other variant yields q0_2.b when
 * d0.b_2.a(receiver) is non-null, else q0_2.a.
 */
package scope;

import Yc.s_2;

import kotlin.collections.F_2;
import kotlin.collections.O_2;
import kotlin.collections.t_2;
import kotlin.jvm.functions.Function0;

import l0.c0_2;

import q0.v0_2;

import t0.q0_2;
import t0.r0_2;

public final class ResultSupplier extends s_2 implements Function0 {
    public final int variant;
    public final Object receiver;

    public ResultSupplier(Object obj, int i) {
        super(0);
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return t_2.k(Qd.h_2.e(((VideoScreenContent) this.receiver).owner));
            case 1:
                F_2 fd = O_2.d();
                J0.m_2 owner = (J0.m_2) this.receiver;
                return new c0_2(owner, fd);
            case 2:
                return ((v0_2) this.receiver).d();
            default:
                r0_2 requestScope = (r0_2) this.receiver;
                return d0.b_2.a(requestScope) != null ? q0_2.b : q0_2.a;
        }
    }
}
