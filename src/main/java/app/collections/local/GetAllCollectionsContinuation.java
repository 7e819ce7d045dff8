/*
 * Carries DatabaseRepository.getAllCollections across a pause. Besides the result and the state,
 * it keeps a collectionId string; the owner reference is fixed at construction.
 */
package app.collections.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = 49, m = "getAllCollections")
public final class GetAllCollectionsContinuation extends ContinuationImpl {
    public String collectionId;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public GetAllCollectionsContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit is raised on every resume, so a state of 0 becomes exactly 0x80000000,
        // which is Integer.MIN_VALUE.
        this.state |= 0x80000000;
        return owner.getAllCollections(this);
    }
}
