package app.di6

import app.analytics6.AnalyticsTracker
import app.analytics6.CompositeAnalytics
import app.di.modules2.userDataRepository
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.domain.repository.VersionChecker as CacheRepository
import app.data.repository.PreferencesRepository
import app.sync.SyncUserDataUseCase

// Receiver blocks shared in one class; [kind] selects the module or navigation setup to run.
@Suppress("UNCHECKED_CAST")
class ModuleSetup(val kind: Int) : Function1< Any, Unit> {override fun invoke(receiver:Any){when(kind){
    // Each kind casts the receiver to the type its block needs, so a receiver of any other type
    // throws ClassCastException.
    0->{receiver as Module
        val coreServiceFactory=CoreModules.CoreServiceFactory()
        // All four definitions are factories in the root scope with no secondary types, so each
        // one is found only by its own class.
        receiver.factory(definition = coreServiceFactory as Definition<SyncUserDataUseCase>)
        receiver.factory<PreferencesRepository>(definition = userDataRepository)
        receiver.factory<AnalyticsTracker> { get<CompositeAnalytics>() }
        receiver.factory(definition = ServiceDefinitions(0) as Definition<CacheRepository>)
    }
    // Kind 1 only makes the pop-up-to inclusive.
    1->{receiver as PopUpToBuilder
        receiver.inclusive = true}
    // Kinds 2 and 3 both declare a nullable string argument.
    2->{receiver as NavArgumentBuilder
        receiver.type = NavType.StringType; receiver.nullable = true}
    3->{receiver as NavArgumentBuilder
        receiver.type = NavType.StringType; receiver.nullable = true}
    else->{receiver as NavArgumentBuilder
        receiver.type = NavType.StringType}
}}}
