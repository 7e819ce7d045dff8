/*
 * Defines four Koin modules, each built from a receiver block object chosen by an integer kind,
 * plus a factory that builds SyncUserDataUseCase from five scope lookups. appModule runs
 * ModuleSetup with kind 0, which registers CoreServiceFactory as a factory definition, so every
 * request for SyncUserDataUseCase runs invoke again and returns a new instance.
 */
package app.di6

import cachemodule.CacheModuleSetup
import app.insect.collections.CollectionsRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import explore.ExploreContentRepository
import recognition.history.RecognitionHistoryRepository
import networkmodule.NetworkModuleSetup
import org.koin.core.parameter.ParametersHolder
import usecase.CollectionSyncService
import org.koin.core.scope.Scope
import app.user.repository.SessionManager
import app.sync.SyncUserDataUseCase

object CoreModules{val coreModule=module(moduleDeclaration = AppModuleInitializer(0) as Module.() -> Unit)
val cacheModule=module(moduleDeclaration = CacheModuleSetup(2))
val appModule=module(moduleDeclaration = ModuleSetup(0))
val networkModule=module(moduleDeclaration = NetworkModuleSetup(3))
class CoreServiceFactory: Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope,params:ParametersHolder):Any{val outPoolMessage=SessionManager::class
// Each lookup passes no qualifier and no parameters; if any of the five types has no definition in
// the scope, Koin throws and no use case is built.
val processGameAnswer=scope.get<SessionManager>(outPoolMessage,null,null)
val sanitizeInput=scope.get<RecognitionHistoryRepository>(RecognitionHistoryRepository::class,null,null)
val attempt=scope.get<CollectionsRepository>(CollectionsRepository::class,null,null)
val upgradeInventory=scope.get<ExploreContentRepository>(ExploreContentRepository::class,null,null)
val nextLeaderboardState=scope.get<CollectionSyncService>(CollectionSyncService::class,null,null)
return SyncUserDataUseCase(processGameAnswer,sanitizeInput,attempt,
upgradeInventory,nextLeaderboardState)}}
}
