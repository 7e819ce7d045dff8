/*
 * Keeps DatabaseRepository.markUserCollectionAsDeleted paused between its steps, holding the
 * repository, an InsectCollectionDb record, an isDeleted flag and the delivered result. Resuming
 * stores that result, flags state and calls the method again with this continuation.
 */
package app.collections.local;

import app.database.model.InsectCollectionDb;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {80,
        81, 82}, m = "markUserCollectionAsDeleted")
public final class MarkUserCollectionAsDeletedContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    // Typed as the database record rather than Object, unlike the collection fields in the other
    // continuations.
    public InsectCollectionDb collection;
    public Object result;
    public boolean isDeleted;
    public int state;
    public final DatabaseRepository owner;

    public MarkUserCollectionAsDeletedContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.markUserCollectionAsDeleted(null, false, this);
    }
}
