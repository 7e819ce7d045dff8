/*
 * Two-argument suspend lambda that casts its receiver to x2.b_2 and calls d on it with the stored
 * key, finishing without suspending. create builds a new instance that shares the key and binds
 * the receiver, and invoke runs create and then invokeSuspend at once, so each call works on its
 * own receiver.
 */
package datastore2;

import Lc.t_2;

import Qc.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Qc.e_2(c = "insect.identifier.core.datastore.DataStoreExtKt$remove$2", f = "DataStoreExt.kt", l = {}, m = "invokeSuspend")
public final class RemoveSuspendLambda extends i_2 implements Function2 {
    public final x2.f_2.a_2<Object> key;
    public Object receiver;

    public RemoveSuspendLambda(x2.f_2.a_2<Object> key, Oc.a_2<? super RemoveSuspendLambda> continuation) {
        super(2, (Oc.a_2) continuation);
        this.key = key;
    }

    @Override
    public final Oc.a_2<Unit> create(Object obj, Oc.a_2<?> continuation) {
        RemoveSuspendLambda removeSuspendLambda = new RemoveSuspendLambda(this.key, (Oc.a_2) continuation);
        // Must be set before invokeSuspend runs, because that method casts this field and calls
        // it.
        removeSuspendLambda.receiver = obj;
        return (Oc.a_2<Unit>) (Oc.a_2) removeSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoveSuspendLambda) (Object) create((x2.b_2) obj, (Oc.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Pc.a_2 coroutineSingletons = Pc.a_2.COROUTINE_SUSPENDED;
        t_2.b(obj);
        ((x2.b_2) this.receiver).d(this.key);
        return Unit.a;
    }
}
