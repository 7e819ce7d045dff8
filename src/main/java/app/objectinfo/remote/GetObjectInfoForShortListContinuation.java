/*
 * Keeps the state of a suspended getObjectInfoForShortList call on ObjectInfoRemoteDataSourceImpl.
 * invokeSuspend records the resumed value, flags label and calls that method again with a null
 * list and itself.
 */
package app.objectinfo.remote;

import Lc.s_2;
import Pc.a_2;
import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.object_info.data.datasource.remote.ObjectInfoRemoteDataSourceImpl", f = "ObjectInfoRemoteDataSourceImpl.kt", l = {43}, m = "getObjectInfoForShort-gIAlu-s")
public final class GetObjectInfoForShortListContinuation extends c_2 {
    public int label;
    public final ObjectInfoRemoteDataSourceImpl outer;
    public Object result;

    public GetObjectInfoForShortListContinuation(ObjectInfoRemoteDataSourceImpl objectInfoRemoteDataSourceImpl, c_2 continuationContext) {
        super(continuationContext);
        this.outer = objectInfoRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE only sets the top bit; a label of 2, for example, becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object objectInfoForShortList = this.outer.getObjectInfoForShortList(null, this);
        return objectInfoForShortList == a_2.COROUTINE_SUSPENDED ? objectInfoForShortList : new s_2<>(objectInfoForShortList);
    }
}
