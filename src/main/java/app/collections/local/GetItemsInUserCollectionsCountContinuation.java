/*
 * Resumable frame for DatabaseRepository.getItemsInUserCollectionsCount, keeping the repository
 * reference, the last delivered value and the state word across pauses.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {91,
        92}, m = "getItemsInUserCollectionsCount")
public final class GetItemsInUserCollectionsCountContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public GetItemsInUserCollectionsCountContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The OR only forces the top bit and leaves the low bits intact, so applying it twice to
        // 0x80000002 still gives 0x80000002.
        this.state |= 0x80000000;
        return owner.getItemsInUserCollectionsCount(this);
    }
}
