/*
 * Declares content, history and explore data operations as abstract methods with no bodies, so all
 * behaviour comes from a subclass. Most methods return Object and take a last argument typed as a
 * continuation. observeExploreContent() and observeByKey() take no such argument and return a
 * non-null ve.X_2.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

import app.database.model.InsectCollectionDb;
import app.collections.local.DeleteAllMarkedAsDeletedContinuation;
import app.collections.local.DeleteAllUserCollectionsContinuation;
import app.collections.local.GetAllCollectionsContinuation;
import app.collections.local.GetCollectionContinuation;
import app.collections.local.HasAnyNotSyncedOrDeletedContinuation;
import app.collections.local.MarkAllAsSyncedContinuation;
import app.collections.local.MarkUserCollectionAsDeletedContinuation;
import app.collections.local.UpdateUserCollectionNameContinuation;
import app.insect.collections.GetTotalUserCollectionsCountContinuation;

public abstract class ContentDao {
    public abstract Object deleteContentByUrl(@NotNull String url, @NotNull Qc.c_2 continuation);

    public abstract Object findContentByUrl(@NotNull String url, @NotNull DeleteAllUserCollectionsContinuation deleteAllUserCollectionsContinuation);

    public abstract Object insertContent(@NotNull DeleteAllMarkedAsDeletedContinuation deleteAllMarkedAsDeletedContinuation);

    public abstract Object markContentRead(@NotNull String url, @NotNull Qc.c_2 continuation);

    @NotNull
    public abstract ve.X_2 observeExploreContent();

    /**
     * Takes a row id and a boolean; how the flag is stored is left to the implementing subclass.
     */
    public abstract Object setFavorite(long id, boolean flag, @NotNull MarkUserCollectionAsDeletedContinuation markUserCollectionAsDeletedContinuation);

    public abstract Object findByTag(@NotNull String tag, @NotNull GetCollectionContinuation getCollectionContinuation);

    public abstract Object findContentById(long id, @NotNull UpdateUserCollectionNameContinuation updateUserCollectionNameContinuation);

    /**
     * insertContent(), insertExplore(), insertRecent() and updateExplore() take only a
     * continuation-typed argument, so any data they write cannot come from an argument of the
     * call.
     */
    public abstract Object insertExplore(@NotNull HasAnyNotSyncedOrDeletedContinuation hasAnyNotSyncedOrDeletedContinuation);

    @NotNull
    public abstract ve.X_2 observeByKey(@NotNull String key);

    /**
     * insertHistory() and updateHistory() take the same InsectCollectionDb record type but
     * different continuation types.
     */
    public abstract Object insertHistory(@NotNull InsectCollectionDb insectCollectionDb, @NotNull Qc.c_2 continuation);

    public abstract Object insertRecent(@NotNull MarkAllAsSyncedContinuation markAllAsSyncedContinuation);

    public abstract Object updateHistory(@NotNull InsectCollectionDb insectCollectionDb, @NotNull UpdateUserCollectionNameContinuation updateUserCollectionNameContinuation);

    public abstract Object updateByKey(@NotNull String key, @NotNull GetTotalUserCollectionsCountContinuation getTotalUserCollectionsCountContinuation);

    public abstract Object updateExplore(@NotNull GetAllCollectionsContinuation getAllCollectionsContinuation);
}
