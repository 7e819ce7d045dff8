/*
 * Two-argument suspend lambda that updates one key on an x2.b_2 receiver. A non-null newValue is
 * passed with the key to e, while a null newValue leads to d with the key, the same call
 * RemoveSuspendLambda makes. create copies the value, data store and key into a fresh instance
 * bound to the receiver, and invoke runs it at once without suspending.
 */
package datastore2;

import Lc.t_2;

import Qc.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t2.j_2;

@Qc.e_2(c = "insect.identifier.core.datastore.DataStoreExtKt$set$2", f = "DataStoreExt.kt", l = {}, m = "invokeSuspend")
public final class SetSuspendLambda extends i_2 implements Function2 {
    public final j_2<x2.f_2> dataStore;
    public final x2.f_2.a_2<Object> key;
    public final Object newValue;
    public Object receiver;

    public SetSuspendLambda(Oc.a_2 continuation, Object obj, j_2 dataStore, x2.f_2.a_2 key) {
        super(2, continuation);
        this.newValue = obj;
        this.dataStore = dataStore;
        this.key = key;
    }

    @Override
    public final Oc.a_2<Unit> create(Object obj, Oc.a_2<?> continuation) {
        SetSuspendLambda setSuspendLambda = new SetSuspendLambda(continuation, this.newValue, this.dataStore, this.key);
        setSuspendLambda.receiver = obj;
        return (Oc.a_2<Unit>) (Oc.a_2) setSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetSuspendLambda) (Object) create((x2.b_2) obj, (Oc.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Pc.a_2 coroutineSingletons = Pc.a_2.COROUTINE_SUSPENDED;
        t_2.b(obj);
        x2.b_2 preferences = (x2.b_2) this.receiver;
        // Null is the signal to take the d branch, so a null value is never handed to e.
        if (this.newValue != null) {
            preferences.e(this.key, this.newValue);
        } else {
            preferences.d(this.key);
        }
        return Unit.a;
    }
}
