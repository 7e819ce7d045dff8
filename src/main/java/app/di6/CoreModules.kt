package app.di6

import cachemodule.CacheModuleSetup
import app.insect.collections.CollectionsRepository
import dsl.ModuleDefinitionFactory
import explore.ExploreContentRepository
import recognition.history.RecognitionHistoryRepository
import networkmodule.NetworkModuleSetup
import parameters.InstanceContext
import preferences.PreferencesRepository
import scope.KoinScope
import app.user.repository.SessionManager
import app.sync.SyncUserDataUseCase

/**
 * The number passed to each setup block selects which body runs; appModule uses ModuleSetup kind
 * 0.
 */
object CoreModules{val coreModule=ModuleDefinitionFactory.create(AppModuleInitializer(0))
val cacheModule=ModuleDefinitionFactory.create(CacheModuleSetup(2))
val appModule=ModuleDefinitionFactory.create(ModuleSetup(0))
val networkModule=ModuleDefinitionFactory.create(NetworkModuleSetup(3))
/**
 * Resolves five unqualified dependencies and ignores params; if any one is not registered,
 * building SyncUserDataUseCase fails.
 */
class CoreServiceFactory: Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope,params:InstanceContext):Any{val outPoolMessage=SessionManager::class
val processGameAnswer=scope.get<SessionManager>(null,outPoolMessage,null)
val sanitizeInput=scope.get<RecognitionHistoryRepository>(null,RecognitionHistoryRepository::class,null)
val attempt=scope.get<CollectionsRepository>(null,CollectionsRepository::class,null)
val upgradeInventory=scope.get<ExploreContentRepository>(null,ExploreContentRepository::class,null)
val nextLeaderboardState=scope.get<PreferencesRepository>(null,PreferencesRepository::class,null)
return SyncUserDataUseCase(processGameAnswer,sanitizeInput,attempt,
upgradeInventory,nextLeaderboardState)}}
}
