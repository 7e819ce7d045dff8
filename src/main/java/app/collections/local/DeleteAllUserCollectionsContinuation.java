/*
 * Resumable frame for DatabaseRepository.deleteAllUserCollections. A resume stores the incoming
 * value in result, marks state and runs that method again with this continuation.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {86,
        87}, m = "deleteAllUserCollections")
public final class DeleteAllUserCollectionsContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public DeleteAllUserCollectionsContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    // Called with the outcome of the awaited step. Whatever arrives, a value or a failure, is kept
    // in result before re-entry.
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.deleteAllUserCollections(this);
    }
}
