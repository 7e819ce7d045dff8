/*
 * Continuation for DatabaseRepository.checkSavedCollectionAdded. It carries the repository, a name
 * string and the last result across pauses, and resuming it feeds the delivered value back into
 * that method.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {21,
        22}, m = "checkSavedCollectionAdded")
public final class CheckSavedCollectionAddedContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object result;
    public String name;
    public int state;
    public final DatabaseRepository owner;

    public CheckSavedCollectionAddedContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The high bit flags a resumption and the low bits are kept, so state 1 turns into
        // 0x80000001.
        this.state |= 0x80000000;
        return owner.checkSavedCollectionAdded(this);
    }
}
