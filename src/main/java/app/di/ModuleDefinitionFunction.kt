/*
 * Builds objects for Koin definitions. Each class is a Function2 that takes the resolving Scope
 * and the ParametersHolder and returns one new instance. The view-model builder reads its
 * navigation args from the parameters and gets everything else from the scope. The other three
 * builders ignore the parameters and get all their dependencies from the scope by type. A Koin get
 * throws when no definition matches the requested type, so every type named here must be
 * registered in a loaded module before any of these builders runs.
 */
package app.di

import analytics.CarouselAnalytics
import app.lifecycle2.GoogleAuthManager
import app.navargs.IdentificationInHistoryArgs
import app.objectinfo.ShortObjectInfoRepository
import collections.AddItemToCollectionUseCase
import recognition.history.RecognitionHistoryRepository
import app.explore.datasource.RalvaRixRepository
import api.RemoteApiManager
import app.date.DateRepository
import app.objectinfo.ShortObjectInfoRepository as CardComponent
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import db.RecognitionInteractorImpl
import app.recognition.RecognitionRepository
import app.repository.SyncController
import app.ui2.ActivityProvider
import identification.history.result.IdentificationInHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModuleDefinitionFunction : Function2<Scope, ParametersHolder, IdentificationInHistoryViewModel> {

    override operator fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): IdentificationInHistoryViewModel {
        // The caller must pass IdentificationInHistoryArgs as the first definition parameter. The remaining
        // arguments are looked up in the scope by type only.
        return IdentificationInHistoryViewModel(
            // first parameter handed over by the caller
            args = p2.component1<IdentificationInHistoryArgs>(),
            recognitionHistoryRepository = p1.get<RecognitionHistoryRepository>(),
            shortObjectInfoRepository = p1.get<ShortObjectInfoRepository>(),
            addItemToCollectionUseCase = p1.get<AddItemToCollectionUseCase>(),
            trackerObjectInfoAnalyticEvents = p1.get<CarouselAnalytics>(),
        )
    }
}

/**
 * Parameters are never read here, so any values passed to this definition are ignored.
 */
class ModuleDefinitionFunction0 : Function2<Scope, ParametersHolder, RalvaRixRepository> {
    override operator fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): RalvaRixRepository {
        return RalvaRixRepository(remoteApiManager = p1.get<RemoteApiManager>())
    }
}

class ModuleDefinitionFunction2 : Function2<Scope, ParametersHolder, GoogleAuthManager> {
    override operator fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): GoogleAuthManager {
        // androidContext() works only if the Koin application was started with an Android context;
        // otherwise resolving this definition fails.
        return GoogleAuthManager(
            applicationContext = p1.androidContext(),
            activityProvider = p1.get<ActivityProvider>(),
        )
    }
}

class ModuleDefinitionFunction3 : Function2<Scope, ParametersHolder, RecognitionInteractorImpl> {
    override operator fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): RecognitionInteractorImpl {
        // ShortObjectInfoRepository is imported under the alias CardComponent, so
        // objectInfoRepository resolves the same definition as shortObjectInfoRepository in the
        // view-model builder. If that definition is a single, both get one shared instance. The
        // parameter named rateUsInteractor receives whatever SyncController is bound.
        return RecognitionInteractorImpl(
            scope = p1.get<CoroutineScope>(),
            recognitionRepository = p1.get<RecognitionRepository>(),
            premiumStateRepository = p1.get<PremiumStateRepository>(),
            remoteConfigRepository = p1.get<RemoteConfigRepository>(),
            recognitionHistoryRepository = p1.get<RecognitionHistoryRepository>(),
            objectInfoRepository = p1.get<CardComponent>(),
            dateRepository = p1.get<DateRepository>(),
            rateUsInteractor = p1.get<SyncController>(),
        )
    }
}
