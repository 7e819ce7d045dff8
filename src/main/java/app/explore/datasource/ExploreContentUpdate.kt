package app.explore.datasource

import app.mapping.ExploreContent
import java.util.Calendar

/** One fetch of the explore feed: its contents and when it was made. */
data class ExploreContentUpdate(
    val contents: List<ExploreContent>,
    val lastUpdate: Calendar,
)
