package app.data.repository

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.contract.AssetExploreContentSource
import app.contract.SerializableProvider
import app.ralvarix.cache.ExploreDetailedContentDataSource
import app.ralvarix.cache.RalvaRixFileStore
import app.explore.content.ExploreContentLocalDataSource
import app.explore.content.ExploreContentLocalDataSourceImpl
import app.explore.datasource.ExploreContentRemoteDataSource
import app.explore.datasource.RalvaRixRepository
import app.main.MainRoute
import explore.ExploreContentRepository
import explore.ExploreContentRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

// Lambdas for the remote config settings, the DI module, the navigation options and arguments
class ModuleConfigurator(private val caseId: Int) : Function1<Any, Any> {
    /**
     * Each case casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException. Every case returns Unit.
     */
    override fun invoke(p1: Any): Any {
        when (caseId) {
            0 -> {
                // Remote config settings keep their defaults
                return Unit
            }

            1 -> {
                val module = p1 as Module
                module.factory<ExploreContentRemoteDataSource> { RalvaRixRepository(get()) }
                module.factory<ExploreContentLocalDataSource> { ExploreContentLocalDataSourceImpl(get(), get()) }
                module.factory<ExploreDetailedContentDataSource> { RalvaRixFileStore(androidContext(), get()) }
                // The explore content bundled in the app's assets, used until the first fetch.
                module.factory<SerializableProvider> {
                    AssetExploreContentSource(
                        androidContext(), get()
                    )
                }
                // Unlike the factories above, this is a single. One repository is shared, and its
                // five dependencies are resolved once, on first creation.
                module.single<ExploreContentRepository> {
                    ExploreContentRepositoryImpl(get(), get(), get(), get(), get())
                }
                return Unit
            }

            2 -> {
                val dc = p1 as NavOptionsBuilder
                dc.popUpTo(MainRoute.route) { inclusive = true }
                return Unit
            }

            3 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }

            else -> { // 4
                // Every caseId outside 0..3 lands here, not only 4.
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                return Unit
            }
        }
    }
}
