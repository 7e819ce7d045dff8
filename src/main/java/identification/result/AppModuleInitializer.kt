/*
 * Shared top-level values for navigation, list keys, background workers and JSON parsing. They
 * fall into navigation option and argument builders, key and mapping lambdas, a Koin module that
 * registers three WorkManager workers, and the app-wide Json instance. None of these values depend
 * on one another, and each is passed as-is wherever a matching lambda or configuration is
 * expected.
 */
package identification.result

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.explore.ui.key
import api.model.enums.ExploreContentType
import api.model.response.ArticleData
import app.main.MainRoute
import app.model.ObjectTypeData
import app.serialization.ArticleHabitatDataSerializer
import app.serialization.ArticleImpactTagDataSerializer
import app.serialization.ArticleInsectTypeDataSerializer
import app.serialization.ArticleSeasonDataSerializer
import app.serialization.ArticleSizeStageTagDataSerializer
import app.serialization.ExploreContentTypeSerializer
import app.serialization.InsectMelroNorSerializer
import app.serialization.InstantSerializer
import app.serialization.LangSerializer
import app.serialization.ObjectTypeDataSerializer
import insect.identifier.app.data.worker.SyncUserDataWorker
import insect.identifier.features.collections.data.worker.UpdateInsectCollectionsWorker
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import insect.identifier.core.api.model.enums.InsectPopularGroupData
import insect.identifier.core.api.model.enums.LangData
import insight.InsightContent
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module

/**
 * Inclusive means the main route's own entry is popped too, not just the entries above it.
 */
internal val popUpToRootInclusive: NavOptionsBuilder.() -> Unit = {
    popUpTo(MainRoute.route) { inclusive = true }
}

internal val insightContentKey: (InsightContent) -> Any? = { it.key() }

/**
 * workerOf registers each worker's constructor with Koin so its worker factory can build the
 * worker with injected dependencies.
 */
internal val workersModule = module {
    workerOf(::SyncUserDataWorker)
    workerOf(::UpdateInsectCollectionsWorker)
    workerOf(::UploadRecognitionBigImageWorker)
}

internal val insightItemId: (InsightContent.RalvaRix) -> Any? = { it.contentId }

/**
 * For example, 12 becomes -12 and 0 stays 0.
 */
internal val negatedOffset: (Int) -> Int = { -it }

internal val resultArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}

/**
 * Lenient parsing with unknown keys skipped. coerceInputValues replaces a null for a non-nullable
 * property, or an unknown enum value, with the property's default. With explicitNulls off, null
 * properties are left out when encoding and missing nullable ones decode as null.
 */
internal val appJson = Json {
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
    // These serializers apply only where a type is referenced contextually. Each listed class maps
    // to exactly one serializer.
    serializersModule = SerializersModule {
        contextual(Instant::class, InstantSerializer())
        contextual(LangData::class, LangSerializer())
        contextual(ObjectTypeData::class, ObjectTypeDataSerializer())
        contextual(InsectPopularGroupData::class, InsectMelroNorSerializer())
        contextual(ArticleData.ArticleInsectTypeData::class, ArticleInsectTypeDataSerializer())
        contextual(ExploreContentType::class, ExploreContentTypeSerializer())
        contextual(ArticleData.ArticleSizeStageTagData::class, ArticleSizeStageTagDataSerializer())
        contextual(ArticleData.ArticleImpactTagData::class, ArticleImpactTagDataSerializer())
        contextual(ArticleData.ArticleSeasonData::class, ArticleSeasonDataSerializer())
        contextual(ArticleData.ArticleHabitatData::class, ArticleHabitatDataSerializer())
    }
}

/**
 * Returns its argument unchanged, including null.
 */
internal val identityMapper: (Any?) -> Any? = { it }
