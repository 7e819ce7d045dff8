/*
 * Declares explore-content data access: observing content for a list of items, observing insights,
 * updating with an optional forced refresh, inserting an entry by id, and fetching content by key.
 */
package explore;

import app.mapping.ExploreContent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ExploreContentRepository {
    @NotNull
    ve.f_2 observeContent(@NotNull ArrayList items);
    @NotNull
    ve.f_2<List<ExploreContent>> observeInsights();
    public Object updateContent(boolean forceRefresh, @NotNull Qc.c_2 continuation);
    public Object insertContent(@NotNull String contentId,  @NotNull ContentEntry content);
    Object getRalvaRixContent(@NotNull String contentKey, @NotNull Qc.c_2 continuation);
}
