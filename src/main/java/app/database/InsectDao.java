/*
 * Declares the operations on items stored in collections: lookups, insertion, deletion,
 * deleted-flag changes and sync-state changes. Every operation except observeByName takes a
 * continuation argument and returns Object, so its result can arrive later through that argument.
 * observeByName returns its value directly. This class runs no SQL itself.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

import app.database.model.InsectInCollectionDb;
import app.domain.UpdateObjectInfoIdContinuation;
import app.repository.FindByIdContinuation;
import app.repository.FindDeletedContinuation;
import app.repository.FindUnsyncedContinuation;
import app.repository.MarkAllSyncedContinuation;
import app.repository.MarkUnsyncedContinuation;
import app.repository.SetDeletedByCollectionIdContinuation;

public abstract class InsectDao {
    @NotNull
    public abstract ve.X_2 observeByName(@NotNull String str);

    public abstract Object deleteInCollection(@NotNull InsectInCollectionDb insectInCollectionDb, @NotNull Qc.c_2 continuationContext);

    public abstract Object findAll(@NotNull Qc.c_2 continuationContext);

    public abstract Object findById(long j, @NotNull FindByIdContinuation continuation);

    public abstract Object findByName(@NotNull String str, @NotNull Qc.c_2 continuationContext);

    public abstract Object insertInCollection(@NotNull InsectInCollectionDb insectInCollectionDb, @NotNull Qc.c_2 continuationContext);

    public abstract Object findUnsynced(@NotNull FindUnsyncedContinuation continuation);

    public abstract Object findDeleted(@NotNull FindDeletedContinuation continuation);

    public abstract Object markUnsynced(long id, @NotNull MarkUnsyncedContinuation continuation);

    /**
     * Changes the deleted flag on every item that belongs to one collection, not on a single item.
     */
    public abstract Object setDeletedByCollectionId(long collectionId, boolean deleted, @NotNull SetDeletedByCollectionIdContinuation continuation);

    public abstract Object markAllSynced(@NotNull MarkAllSyncedContinuation continuation);

    /**
     * Unlike the id-based operations, this one selects the item by its localId string and takes a
     * different continuation type.
     */
    public abstract Object setDeleted(@NotNull String localId, boolean deleted, @NotNull Qc.i_2 continuation);

    public abstract Object updateObjectInfoId(long id, long objectInfoId, @NotNull UpdateObjectInfoIdContinuation continuation);
}
