package identification.result

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.explore.ui.typeId
import app.preview.model.PreviewSource
import insight.InsightContent
import kotlinx.serialization.json.Json
import se.j0_2
import kotlin.coroutines.CoroutineContext

internal val insightContentType: (InsightContent) -> Any? = { it.typeId() }

internal val requiredArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.f
}

/**
 * Same type as requiredArgument, but the value may be null.
 */
internal val nullableArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.f
    nullable = true
}

/**
 * Same flags as appJson except b, and no contextual serializers, so types that need them cannot be
 * handled by this instance.
 */
internal val baseJson = Json {
    d = true
    c = true
    g = true
    b = true
}

/**
 * Yields the element only when it is a j0_2, otherwise null.
 */
internal val contextElementFilter: (CoroutineContext.Element) -> j0_2? = { element ->
    element as? j0_2
}

internal val previewSourceKey: (PreviewSource) -> Any? = { item -> item.id }
