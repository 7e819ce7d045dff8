/*
 * Stores the state of a suspended getObjectInfoList call on ObjectInfoRemoteDataSourceImpl. On
 * resume it saves the value, sets the top bit of label and re-enters getObjectInfoList with a null
 * list and this object.
 */
package app.objectinfo.remote;

import Lc.s_2;
import Pc.a_2;
import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.object_info.data.datasource.remote.ObjectInfoRemoteDataSourceImpl", f = "ObjectInfoRemoteDataSourceImpl.kt", l = {24, 25}, m = "getObjectInfo-gIAlu-s")
public final class GetObjectInfoListContinuation extends c_2 {
    public ObjectInfoRemoteDataSourceImpl dataSource;
    public int label;
    public final ObjectInfoRemoteDataSourceImpl outer;
    public Object result;

    public GetObjectInfoListContinuation(ObjectInfoRemoteDataSourceImpl objectInfoRemoteDataSourceImpl, c_2 continuationContext) {
        super(continuationContext);
        this.outer = objectInfoRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objectInfoList = this.outer.getObjectInfoList(null, this);
        // Anything other than the suspension marker a_2.COROUTINE_SUSPENDED is wrapped in a new
        // s_2 before it is returned.
        return objectInfoList == a_2.COROUTINE_SUSPENDED ? objectInfoList : new s_2<>(objectInfoList);
    }
}
