package identification.result

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.explore.model.ExploreData
import app.explore.ui.key
import api.model.response.ArticleData.ArticleHabitatData
import api.model.response.ArticleData.ArticleSeasonData
import insect.identifier.core.api.model.enums.LangData as Lang
import app.model.ObjectTypeData
import app.navargs.RootDestination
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
import insight.InsightContent
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module

/**
 * Root is popped too (inclusive), so neither root nor anything above it stays under the new
 * destination.
 */
internal val popUpToRootInclusive: NavOptionsBuilder.() -> Unit = {
    popUpTo(RootDestination.route) { inclusive = true }
}

internal val insightContentKey: (InsightContent) -> Any? = { it.key() }

/**
 * Koin builds each worker, so every constructor dependency must be resolvable from the Koin graph.
 */
internal val workersModule = module {
    workerOf(::SyncUserDataWorker)
    workerOf(::UpdateInsectCollectionsWorker)
    workerOf(::UploadRecognitionBigImageWorker)
}

internal val insightItemId: (InsightContent.Item) -> Any? = { it.id }

/**
 * Flips the sign, for example 48 becomes -48.
 */
internal val negatedOffset: (Int) -> Int = { -it }

internal val resultArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.f
}

internal val appJson = Json {
    d = true
    c = true
    g = true
    b = false
    serializersModule = SerializersModule {
        // Each class may be registered only once. A second contextual entry for the same class
        // makes the module builder throw.
        contextual(Instant::class, InstantSerializer())
        contextual(Lang::class, LangSerializer())
        contextual(ObjectTypeData::class, ObjectTypeDataSerializer())
        contextual(ExploreData.InsectMelroNor::class, InsectMelroNorSerializer())
        contextual(ExploreData.ArticleInsectTypeData::class, ArticleInsectTypeDataSerializer())
        contextual(ExploreData.ExploreContentType::class, ExploreContentTypeSerializer())
        contextual(ExploreData.ArticleSizeStageTagData::class, ArticleSizeStageTagDataSerializer())
        contextual(ExploreData.ArticleImpactTagData::class, ArticleImpactTagDataSerializer())
        contextual(ArticleSeasonData::class, ArticleSeasonDataSerializer())
        contextual(ArticleHabitatData::class, ArticleHabitatDataSerializer())
    }
}

/**
 * Returns its input as is.
 */
internal val identityMapper: (Any?) -> Any? = { it }
