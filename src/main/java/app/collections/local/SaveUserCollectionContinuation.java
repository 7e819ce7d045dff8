/*
 * Continuation for DatabaseRepository.saveUserCollection, keeping the repository, the collection,
 * an Iterator named items and the last result across pauses. On resume it records the value, flags
 * state and re-enters the method with itself.
 */
package app.collections.local;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {58,
        60}, m = "saveUserCollection")
public final class SaveUserCollectionContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public Object collection;
    public Object result;
    // Kept as an Iterator rather than as a collection, so the iterator object and its position
    // survive between resumes instead of being recreated.
    public Iterator items;
    public int state;
    public final DatabaseRepository owner;

    public SaveUserCollectionContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.saveUserCollection(null, this);
    }
}
