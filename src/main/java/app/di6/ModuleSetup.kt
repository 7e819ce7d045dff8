package app.di6

import analytics.AnalyticsTracker
import definition.DefinitionHandle
import definition.DefinitionKind
import definition.DefinitionSpec
import app.ui.ModuleInit
import factories.ModuleStore
import factories.NamedParameters
import instance.FactoryInstanceHolder
import modules.ModuleBuilder
import app.state.FlagPair
import app.state.NavArgumentBuilder
import app.state.NavArgumentType
import preferences.CacheRepository
import preferences.PreferencesRepository
import registry.RootScopeRegistry
import app.sync.SyncUserDataUseCase
import kotlin.reflect.KClass

// Receiver blocks shared in one class; [kind] selects the module or navigation setup to run.
class ModuleSetup(val kind: Int) : Function1< Any, Unit> {override fun invoke(receiver:Any){when(kind){
    // Each kind casts the receiver to the type its block needs, so a receiver of any other type
    // throws ClassCastException.
    0->{receiver as ModuleBuilder
        val coreServiceFactory=CoreModules.CoreServiceFactory()
        val rootQualifier=RootScopeRegistry.rootQualifier
        val factoryKind=DefinitionKind.Factory
        // All four definitions share the root qualifier, the factory kind and an empty
        // secondary-type list, so each one is found only by its own class.
        val secondaryTypes=emptyList<KClass<*>>()
        // Each definition is registered as a factory in the root scope.
        val syncUseCaseFactory=FactoryInstanceHolder(DefinitionSpec(rootQualifier,SyncUserDataUseCase::class,null,coreServiceFactory,factoryKind,secondaryTypes))
        receiver.register(syncUseCaseFactory)
        DefinitionHandle(receiver,syncUseCaseFactory)
        val preferencesFactory=FactoryInstanceHolder(DefinitionSpec(rootQualifier,PreferencesRepository::class,null,ModuleInit(4),factoryKind,secondaryTypes))
        receiver.register(preferencesFactory)
        val analyticsFactory=FactoryInstanceHolder(DefinitionSpec(rootQualifier,AnalyticsTracker::class,null,NamedParameters(4),factoryKind,secondaryTypes))
        receiver.register(analyticsFactory)
        val cacheFactory=FactoryInstanceHolder(DefinitionSpec(rootQualifier,CacheRepository::class,null,ModuleStore(3),factoryKind,secondaryTypes))
        receiver.register(cacheFactory)
    }
    // Kind 1 only switches the flag pair on.
    1->{receiver as FlagPair
        receiver.isEnabled = true}
    // Kinds 2 and 3 both declare a nullable string argument.
    2->{receiver as NavArgumentBuilder
        receiver.type(NavArgumentType.StringType); receiver.isNullable = true}
    3->{receiver as NavArgumentBuilder
        receiver.type(NavArgumentType.StringType); receiver.isNullable = true}
    else->{receiver as NavArgumentBuilder
        receiver.type(NavArgumentType.StringType)}
}}}
