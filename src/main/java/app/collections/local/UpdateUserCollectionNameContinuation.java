/*
 * Continuation for DatabaseRepository.updateUserCollectionName, holding the repository, a name
 * string, an isSynced flag and the last result across its pauses. Each resume stores the value,
 * flags state and calls the method again with this object.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {70,
        71}, m = "updateUserCollectionName")
public final class UpdateUserCollectionNameContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public String name;
    public Object result;
    public boolean isSynced;
    public int state;
    public final DatabaseRepository owner;

    public UpdateUserCollectionNameContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The top bit is OR-ed in, so state 1 becomes 0x80000001 and its low bits still read 1.
        this.state |= 0x80000000;
        return owner.updateUserCollectionName(0L, null, false, this);
    }
}
