/*
 * Continuation for DatabaseRepository.getCollection, keeping a collectionId string, the latest
 * result and a state word while the lookup is paused.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = 54, m = "getCollection")
public final class GetCollectionContinuation extends ContinuationImpl {
    public String collectionId;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public GetCollectionContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // The owner is called back with this continuation as its last argument. Whatever it
        // returns, a value or the suspension marker, goes back to the resumer unchanged.
        return owner.getCollection(null, this);
    }
}
