/*
 * Resume state for getObjectInfoForShort on ObjectInfoRemoteDataSourceImpl. The resumed value is
 * stored in result and label is flagged. The outer method is then re-entered with null as its item
 * argument and this object as its last.
 */
package app.objectinfo.remote;

import Lc.s_2;
import Pc.a_2;
import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.object_info.data.datasource.remote.ObjectInfoRemoteDataSourceImpl", f = "ObjectInfoRemoteDataSourceImpl.kt", l = {37}, m = "getObjectInfoForShort-gIAlu-s")
public final class GetObjectInfoForShortContinuation extends c_2 {
    public int label;
    public final ObjectInfoRemoteDataSourceImpl outer;
    public Object result;

    public GetObjectInfoForShortContinuation(ObjectInfoRemoteDataSourceImpl objectInfoRemoteDataSourceImpl, c_2 continuationContext) {
        super(continuationContext);
        this.outer = objectInfoRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objectInfoForShort = this.outer.getObjectInfoForShort(null, this);
        // A returned a_2.COROUTINE_SUSPENDED passes through unchanged; any other value is wrapped
        // in a new s_2.
        return objectInfoForShort == a_2.COROUTINE_SUSPENDED ? objectInfoForShort : new s_2<>(objectInfoForShort);
    }
}
