/*
 * Resumable frame for DatabaseRepository.deleteAllMarkedAsDeleted, which takes no argument besides
 * the continuation. Only the repository reference, the delivered result and a state word are kept.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {142,
        143}, m = "deleteAllMarkedAsDeleted")
public final class DeleteAllMarkedAsDeletedContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public DeleteAllMarkedAsDeletedContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Passes this same object back into the owner's method, so the saved fields and the
        // flagged state travel with the call.
        return owner.deleteAllMarkedAsDeleted(this);
    }
}
