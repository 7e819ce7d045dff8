/*
 * Resume object for a suspend getAllContent call on ExploreContentLocalDataSourceImpl. It carries
 * the data source, the last resumed value and a state word, and resuming re-enters getAllContent
 * with this same object.
 */
package app.explore.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.explore.data.datasource.local.content.ExploreContentLocalDataSourceImpl", f = "ExploreContentLocalDataSourceImpl.kt", l = 29, m = "getAllContent")
public final class GetAllContentContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ExploreContentLocalDataSourceImpl dataSource;

    public GetAllContentContinuation(ExploreContentLocalDataSourceImpl dataSource, Continuation<Object> completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing sets the sign bit as a resume marker and keeps the lower state bits. Whatever
        // getAllContent then returns, including a suspension marker, is passed straight up.
        this.state |= Integer.MIN_VALUE;
        return dataSource.getAllContent(this);
    }
}
