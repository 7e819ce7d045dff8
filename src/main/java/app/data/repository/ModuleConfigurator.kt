package app.data.repository

import app.common.ScreenContent
import app.contract.SerializableProvider
import app.ralvarix.cache.ExploreDetailedContentDataSource
import app.explore.content.ExploreContentLocalDataSource
import app.explore.datasource.ExploreContentRemoteDataSource
import app.navigation.Destinations
import explore.ExploreContentRepository
import org.koin.core.module.Module

// Lambdas for the remote config settings, the DI module and the navigation arguments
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
                module.factory<ExploreContentRemoteDataSource> { BackupInMemoryProvider() }
                module.factory<ExploreContentLocalDataSource> { EngineWrapperSync(get()) }
                module.factory<ExploreDetailedContentDataSource> { ExploreDetailedContentDataSourceImpl(get()) }
                // This is a parameterized factory, so callers must pass the fqn String as the
                // first parameter when resolving it.
                module.factory<SerializableProvider> { (fqn: String) ->
                    DataSourceFactoryInMemory(
                        fqn
                    )
                }
                // Unlike the factories above, this is a single. One repository is shared, and its
                // four dependencies are resolved once, on first creation.
                module.single<ExploreContentRepository> {
                    ExploreContentRepositoryImpl(get(), get(), get(), get())
                }
                return Unit
            }

            2 -> {
                val dc = p1 as N2.W_2
                dc.a(Destinations.primary.route, ScreenContent(6))
                return Unit
            }

            3 -> {
                val builder = p1 as N2.i_2
                builder.a(N2.Y_2.f)
                return Unit
            }

            else -> { // 4
                // Every caseId outside 0..3 lands here, not only 4.
                val builder = p1 as N2.i_2
                builder.a(N2.Y_2.f)
                builder.a.b = true
                return Unit
            }
        }
    }
}
