/*
 * Continuation for DatabaseRepository.hasAnyNotSyncedOrDeletedCollectionsOrItems, holding the
 * repository reference between pauses. On resume it saves the incoming value, flags state and
 * calls that method again with itself.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {132,
        135}, m = "hasAnyNotSyncedOrDeletedCollectionsOrItems")
public final class HasAnyNotSyncedOrDeletedContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public int state;
    // Final and set once in the constructor, so every resume of this object returns to the same
    // repository instance.
    public final DatabaseRepository owner;

    public HasAnyNotSyncedOrDeletedContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.hasAnyNotSyncedOrDeletedCollectionsOrItems(this);
    }
}
