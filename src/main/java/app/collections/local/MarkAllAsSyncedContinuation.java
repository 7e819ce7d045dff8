/*
 * Resumable frame for DatabaseRepository.markAllAsSynced, holding the repository reference, the
 * last delivered value and a state word. Each resume re-enters that method with this object.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {147,
        148}, m = "markAllAsSynced")
public final class MarkAllAsSyncedContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public MarkAllAsSyncedContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // A saved state of 1 becomes 0x80000001, which is negative as an int, while its low bits
        // still read 1.
        this.state |= 0x80000000;
        return owner.markAllAsSynced(this);
    }
}
