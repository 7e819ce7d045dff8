/*
 * Holds the paused state of DatabaseRepository.changeCollectionForItems between suspensions: the
 * repository, a replace flag, the target collection, the items and an iterator over them. On
 * resume, invokeSuspend records the delivered value, raises the top bit of state and re-enters the
 * same repository method with this object.
 */
package app.collections.local;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.collections.data.datasource.local.InsectCollectionsLocalDataSourceImpl", f = "InsectCollectionsLocalDataSourceImpl.kt", l = {152,
        153, 155, 157}, m = "changeCollectionForItems")
public final class ChangeCollectionForItemsContinuation extends ContinuationImpl {
    public DatabaseRepository dataSource;
    public boolean replaceExisting;
    public Object collection;
    public Object items;
    public Iterator iterator;
    public Object result;
    public int state;
    public final DatabaseRepository owner;

    public ChangeCollectionForItemsContinuation(DatabaseRepository owner, ContinuationImpl continuationcontext) {
        super(continuationcontext);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in 0x80000000 sets the sign bit and leaves the low bits alone, so a state of 3
        // becomes 0x80000003, which is negative as an int.
        this.state |= 0x80000000;
        return owner.changeCollectionForItems(null, null, null, false, this);
    }
}
