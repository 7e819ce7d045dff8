/*
 * Declares three operations, each returning Object: fetch detailed content for a content object or
 * for an id under a CacheKind, and clear the cache.
 */
package app.ralvarix.cache;

import app.cache.CacheKind;

import explore.ClearCacheScope;
import explore.GetRalvaRixLambda;

import app.mapping.RalvaRixContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface ExploreDetailedContentDataSource {

    Object getDetailedContent(
            @NotNull RalvaRixContent ralvaRixContent,
            @NotNull CacheKind cacheKind,
            @NotNull GetRalvaRixLambda getRalvaRixLambda
    );

    /**
     * Returns Object so an implementation can either return the content directly or suspend and
     * later resume through continuation.
     */
    Object getRalvaRixContent(
            @NotNull String id,
            @NotNull CacheKind cacheKind,
            @NotNull ContinuationImpl continuation
    );

    Object clearCache(@NotNull ClearCacheScope clearCacheScope);

}
