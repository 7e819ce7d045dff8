/*
 * Abstract data-access contract for insect collections, their entries and cached object info. It
 * reads a collection by id, all collections, one insect by local id and unsynced entries. It also
 * inserts lists and object info, updates object info, and updates a set of entries for a
 * collection id. Every method ends with a continuation parameter and returns Object, matching how
 * Kotlin suspend functions appear from Java.
 */
package app.database;

import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.coroutine.ContinuationContext;
import app.database.model.InsectObjectInfoDb;
import insect.content.CollectionContinuation;
import insect.content.CollectionsContinuation;
import objectinfo.repository.GetCachedObjectInfoServerIds;

public abstract class InsectInCollectionDao {
    public abstract Object getCollectionById(long collectionId, @NotNull CollectionContinuation collectionContinuation);

    public abstract Object getCollections(@NotNull CollectionsContinuation collectionsContinuation);

    public abstract Object getInsectByLocalId(@NotNull String localId, @NotNull ContinuationContext continuationContext);

    public abstract Object getUnsyncedEntries(@NotNull GetCachedObjectInfoServerIds getCachedObjectInfoServerIds);

    public abstract Object insertAll(@NotNull List list, @NotNull ContinuationContext continuationContext);

    public abstract Object insertObjectInfo(@NotNull InsectObjectInfoDb insectObjectInfoDb, @NotNull ContinuationContext continuationContext);

    /**
     * Taking a LinkedHashSet means the entries arrive without duplicates and in their insertion
     * order.
     */
    public abstract Object updateInCollection(@NotNull LinkedHashSet linkedHashSet, long collectionId, @NotNull CollectionContinuation collectionContinuation);

    public abstract Object updateObjectInfo(@NotNull InsectObjectInfoDb insectObjectInfoDb, @NotNull ContinuationContext continuationContext);
}
