/*
 * Declares the local store for user collections and their items: two reactive views, of one
 * collection and of its items, each keyed by UUID, plus read, write, sync-flag and deletion
 * operations. Most operations take a ContinuationImpl last, in the Kotlin suspend style, so they
 * may return the suspension marker instead of a value. updateItem, insertItem and updateCollection
 * take no continuation argument.
 */
package app.collections.local;

import java.io.Serializable;
import java.util.Set;
import java.util.UUID;

import app.collections.model.Group;
import app.collections.model.ItemEntry;
import app.common.ErrorData;
import app.data.repository.DelegatingFlow;
import app.insect.collections.CollectionItemUpdate;
import app.insect.collections.CollectionUpdate;
import app.insect.collections.GetTotalUserCollectionsCountContinuation;
import app.insect.collections.UpdateItemInCollectionsObjectInfoIdContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface InsectCollectionsLocalDataSource {
    @NotNull
    FlowMapper getUserDao();

    @NotNull
    ErrorData getCollectionDao();

    @NotNull
    DelegatingFlow getCollectionFlow(@NotNull UUID collectionId);

    /**
     * The returned SwitchableFlow wraps an upstream flow and uses its index field to pick the
     * downstream wrapper.
     */
    @NotNull
    SwitchableFlow getCollectionItemsFlow(@NotNull UUID collectionId);

    /**
     * This method and getAllCollections are declared to return Serializable rather than Object.
     */
    Serializable getAllItemsInCollections(@NotNull ContinuationImpl continuationcontext);

    Serializable getAllCollections(
            @NotNull ContinuationImpl continuationcontext
    );

    Object getItemsInUserCollectionsCount(
            @NotNull ContinuationImpl continuationcontext
    );

    Object markAllAsSynced(@NotNull ContinuationImpl continuationcontext);

    Object deleteAllUserCollections(
            @NotNull ContinuationImpl continuationcontext
    );

    /**
     * The collection is addressed by a long here, whereas getCollection and
     * markUserCollectionAsDeleted take a UUID.
     */
    Object updateUserCollectionName(
            long collection, String str, boolean z, @NotNull ContinuationImpl continuationcontext
    );

    Object deleteAllMarkedAsDeleted(@NotNull ContinuationImpl continuationcontext);

    Object hasAnyNotSyncedOrDeletedCollectionsOrItems(
            @NotNull ContinuationImpl continuationcontext
    );

    Object saveUserCollection(
            @NotNull Group.GroupItem itemDomain, @NotNull ContinuationImpl continuationcontext
    );

    Object getCollection(
            @NotNull UUID collectionId,
            @NotNull ContinuationImpl continuationcontext
    );

    /**
     * isOffline is passed alongside the UUID; the DatabaseRepository version of this call keeps a
     * collection record and a boolean in MarkUserCollectionAsDeletedContinuation.
     */
    Object markUserCollectionAsDeleted(
            @NotNull UUID collectionId, boolean isOffline, @NotNull ContinuationImpl continuationcontext
    );

    Object checkSavedCollectionAdded(
            @NotNull ContinuationImpl continuationcontext
    );

    Object getItemsByCollection(
            @NotNull UUID collectionId, @NotNull ContinuationImpl continuationcontext
    );

    Object updateItem(
            @NotNull ItemEntry itemDb, @NotNull CollectionItemUpdate updatedItem
    );

    Object insertItem(
            @NotNull GetTotalUserCollectionsCountContinuation itemState
    );

    Object updateCollection(
            @NotNull Group.GroupItem collectionId,
            @NotNull CollectionUpdate updatedItem
    );

    Object saveItem(
            @NotNull ItemEntry itemDb, @NotNull ContinuationImpl continuationcontext
    );

    /**
     * The continuation parameter is typed as UpdateItemInCollectionsObjectInfoIdContinuation
     * rather than the general ContinuationImpl.
     */
    Object getItemsBetween(
            long contentHash, long startIndex, @NotNull UpdateItemInCollectionsObjectInfoIdContinuation continuationcontext
    );

    Object updateSyncState(
            @NotNull UUID states, boolean haveToSyncItem, @NotNull Qc.i_2 continuationcontext
    );

    /**
     * The matching DatabaseRepository method keeps its paused state in
     * ChangeCollectionForItemsContinuation, which records the collection, the items, an iterator
     * and a replace flag.
     */
    Object changeCollectionForItems(
            @NotNull UUID itemWhich, @NotNull UUID targetCollectionId, @NotNull Set items, boolean index, @NotNull ContinuationImpl continuationcontext
    );

    Object getItemsInCollection(
            @NotNull UUID targetId, @NotNull ContinuationImpl continuationcontext
    );
}
