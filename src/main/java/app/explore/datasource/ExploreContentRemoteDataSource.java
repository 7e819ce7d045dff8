/*
 * Contract for two content fetches, each qualified by a CacheKind.
 */
package app.explore.datasource;

import cache.CacheKind;

import org.jetbrains.annotations.NotNull;

import coroutines.ContinuationContext;

public interface ExploreContentRemoteDataSource {
    public abstract Object getExploreContent(@NotNull CacheKind cacheKind, @NotNull ContinuationContext continuationContext);

    /**
     * Identifies content by a language code and an encoded filename. Both methods take a
     * continuation, so implementations may suspend.
     */
    public abstract Object getRalvaRixContent(@NotNull String languageCode, @NotNull String encodedFilename, @NotNull CacheKind cacheKind, @NotNull ContinuationContext continuationContext);
}
