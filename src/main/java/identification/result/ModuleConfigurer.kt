package identification.result

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.explore.ui.typeId
import app.preview.model.PreviewSource
import insight.InsightContent
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal val insightContentType: (InsightContent) -> Any? = { it.typeId() }

internal val requiredArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}

/**
 * Same type as requiredArgument, but the value may be null.
 */
internal val nullableArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
}

/**
 * Same flags as appJson except explicitNulls, and no contextual serializers, so types that need them cannot be
 * handled by this instance.
 */
internal val baseJson = Json {
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = true
}

/**
 * Yields the element only when it is a Job, otherwise null.
 */
internal val contextElementFilter: (CoroutineContext.Element) -> Job? = { element ->
    element as? Job
}

internal val previewSourceKey: (PreviewSource) -> Any? = { item -> item.id }
