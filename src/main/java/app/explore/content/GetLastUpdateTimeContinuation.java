/*
 * Resume object for getLastUpdateTime on ExploreContentLocalDataSourceImpl. Resuming stores the
 * value, sets the sign bit of state and re-enters getLastUpdateTime with itself.
 */
package app.explore.content;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.explore.data.datasource.local.content.ExploreContentLocalDataSourceImpl", f = "ExploreContentLocalDataSourceImpl.kt", l = 53, m = "getLastUpdateTime")
public final class GetLastUpdateTimeContinuation extends Qc.c_2 {
    public final ExploreContentLocalDataSourceImpl dataSource;
    public Object result;
    public int state;

    public GetLastUpdateTimeContinuation(ExploreContentLocalDataSourceImpl dataSource, Qc.c_2 completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object a) {
        result = a;
        // The OR leaves the lower state bits intact and only adds the sign bit.
        state |= Integer.MIN_VALUE;
        return dataSource.getLastUpdateTime(this);
    }
}
