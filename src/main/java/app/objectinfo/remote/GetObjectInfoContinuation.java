/*
 * Carries the suspended state of ObjectInfoRemoteDataSourceImpl.getObjectInfo: the outer instance,
 * a label and the value it was resumed with. Resuming calls getObjectInfo again with this object
 * as the last argument.
 */
package app.objectinfo.remote;

import Lc.s_2;
import Pc.a_2;
import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.object_info.data.datasource.remote.ObjectInfoRemoteDataSourceImpl", f = "ObjectInfoRemoteDataSourceImpl.kt", l = {18}, m = "getObjectInfo-gIAlu-s")
public final class GetObjectInfoContinuation extends c_2 {
    public int label;
    public final ObjectInfoRemoteDataSourceImpl outer;
    public Object result;

    public GetObjectInfoContinuation(ObjectInfoRemoteDataSourceImpl objectInfoRemoteDataSourceImpl, c_2 continuationContext) {
        super(continuationContext);
        this.outer = objectInfoRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object object = this.outer.getObjectInfo(null, this);
        return object == a_2.COROUTINE_SUSPENDED ? object : new s_2<>(object);
    }
}
