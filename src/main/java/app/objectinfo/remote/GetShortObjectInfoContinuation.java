/*
 * Suspended-call state for getShortObjectInfo on ObjectInfoRemoteDataSourceImpl. invokeSuspend
 * stores the resumed value in result, marks label and calls getShortObjectInfo again, passing null
 * for the list and this object.
 */
package app.objectinfo.remote;

import Lc.s_2;
import Pc.a_2;
import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.features.object_info.data.datasource.remote.ObjectInfoRemoteDataSourceImpl", f = "ObjectInfoRemoteDataSourceImpl.kt", l = {61}, m = "getShortObjectInfo-gIAlu-s")
public final class GetShortObjectInfoContinuation extends c_2 {
    public int label;
    public final ObjectInfoRemoteDataSourceImpl outer;
    public Object result;

    public GetShortObjectInfoContinuation(ObjectInfoRemoteDataSourceImpl objectInfoRemoteDataSourceImpl, c_2 continuationContext) {
        super(continuationContext);
        this.outer = objectInfoRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the top bit changes here: a label of 0 becomes Integer.MIN_VALUE and a label of 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object shortObjectInfo = this.outer.getShortObjectInfo(null, this);
        return shortObjectInfo == a_2.COROUTINE_SUSPENDED ? shortObjectInfo : new s_2<>(shortObjectInfo);
    }
}
