/*
 * Reports the pager's current page count to a callback once, without suspending. create builds a
 * fresh copy carrying the same callback and pager state. invoke creates that copy for the given
 * completion and runs invokeSuspend on it with Unit. invokeSuspend passes the result to Lc.t_2.b,
 * reads pagerState.j() and hands that number to onPageCount.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m0.T_2;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.compose.IdentificationResultSuccessContentKt$IdentificationResultSuccessContent$3$1", f = "IdentificationResultSuccessContent.kt", l = {}, m = "invokeSuspend")
public final class IdentificationResultCountCoroutine extends Qc.i_2 implements Function2 {
    public final Function1<Integer, Unit> onPageCount;
    public final T_2 pagerState;

    public IdentificationResultCountCoroutine(Function1<? super Integer, Unit> onPageCount, T_2 pagerState, Oc.a_2<? super IdentificationResultCountCoroutine> completion) {
        super(2, (Oc.a_2) completion);
        this.onPageCount = (Function1<Integer, Unit>) onPageCount;
        this.pagerState = pagerState;
    }

    @Override
    public final Oc.a_2<Unit> create(Object value, Oc.a_2<?> completion) {
        // Each call creates a new instance that shares onPageCount and pagerState with this one;
        // the value argument is ignored.
        return (Oc.a_2<Unit>) (Oc.a_2) new IdentificationResultCountCoroutine(this.onPageCount, this.pagerState, (Oc.a_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast to se.I_2, which throws for any other type, though the copy
        // never uses it.
        return ((IdentificationResultCountCoroutine) (Object) create((se.I_2) scope, (Oc.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pc.a_2 suspended = Pc.a_2.COROUTINE_SUSPENDED;
        Lc.t_2.b(result);
        // The count is read at the moment this runs, so a later change in the pager is not
        // reported unless the block runs again.
        int pageCount = this.pagerState.j();
        Integer count = new Integer(pageCount);
        this.onPageCount.invoke(count);
        return Unit.INSTANCE;
    }
}
