/*
 * Declares search and tag operations as abstract methods whose behaviour comes from a subclass.
 */
package app.database;

import java.util.ArrayList;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.database.model.SearchRecordDb;
import app.explore.content.GetAllContentContinuation;
import explore.DeleteOldContentContinuation;
import explore.SetupDefaultContentContinuation;

public abstract class SearchDao {
    public abstract Object findSearchResults(@NotNull SetupDefaultContentContinuation setupDefaultContentContinuation);

    public abstract Object insertSearchHistory(@NotNull GetAllContentContinuation getAllContentContinuation);

    /**
     * findByName() returns a SearchRecordDb directly and takes no continuation-typed argument,
     * unlike the methods here that return Object.
     */
    public abstract SearchRecordDb findByName(@NotNull String name);

    /**
     * upsertTags() takes a raw Set, so the element type is not checked here.
     */
    public abstract Object upsertTags(@NotNull Set set, @NotNull DeleteOldContentContinuation continuation);

    @NotNull
    public abstract ve.X_2 observeByIds(@NotNull ArrayList ids);

    @NotNull
    public abstract ve.X_2 observeAll();

    public abstract Object deleteByIds(@NotNull ArrayList items, @NotNull Qc.c_2 continuation);
}
