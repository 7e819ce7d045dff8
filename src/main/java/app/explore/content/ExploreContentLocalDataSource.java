/*
 * Declares local storage operations for explore content: a direct lookup by id,
 * continuation-taking reads and writes that return Object in suspend style, and two non-null flow
 * accessors.
 */
package app.explore.content;

import explore.ClearCacheScope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.mapping.ExploreContent;
import explore.DeleteOldContentContinuation;
import explore.SetupDefaultContentContinuation;

public interface ExploreContentLocalDataSource {

    /**
     * The only lookup here without a continuation, so its result comes back directly.
     */
    ExploreContent getContentById(@NotNull String id);
    Serializable getAllContent(@NotNull Qc.c_2 continuation);
    Object insertContent(@NotNull List list, @NotNull Qc.c_2 continuation);
    Object updateContent(@NotNull SetupDefaultContentContinuation continuation);
    Object getLastUpdateTime(@NotNull Qc.c_2 continuation);
    /**
     * A ClearCacheScope sits in the continuation position, next to the Calendar being stored.
     */
    Object setLastUpdateTime(@NotNull Calendar calendar, @NotNull ClearCacheScope clearCacheScope);
    Object saveContent(@NotNull Set set, @NotNull DeleteOldContentContinuation deleteOldContentContinuation);
    @NotNull
    ContentFlow getContentDao();

    @NotNull
    ContentByIdsFlow observeContent(@NotNull ArrayList arrayList);
}
