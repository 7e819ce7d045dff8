/*
 * Minimal continuation for DatabaseRepository.getAllItemsInCollections with no saved locals. It
 * keeps only the delivered result and the state word, and re-enters that method on each resume.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = 108, m = "getAllItemsInCollections")
public final class GetAllItemsInCollectionsContinuation extends ContinuationImpl {
    /**
     * Value handed to invokeSuspend by the last resumption. It is written before the owner's
     * method is called again, so that call finds the fresh value here.
     */
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public GetAllItemsInCollectionsContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.getAllItemsInCollections(this);
    }
}
