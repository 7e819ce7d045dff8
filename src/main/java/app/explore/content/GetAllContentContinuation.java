package app.explore.content;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.explore.data.datasource.local.content.ExploreContentLocalDataSourceImpl", f = "ExploreContentLocalDataSourceImpl.kt", l = 29, m = "getAllContent")
public final class GetAllContentContinuation extends Qc.c_2 {
    public Object result;
    public int state;
    public final ExploreContentLocalDataSourceImpl dataSource;

    public GetAllContentContinuation(ExploreContentLocalDataSourceImpl dataSource, Qc.c_2 completion) {
        this.dataSource = dataSource;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit tells getAllContent this is a resumption, not a new call.
        this.state |= Integer.MIN_VALUE;
        return dataSource.getAllContent(this);
    }
}
