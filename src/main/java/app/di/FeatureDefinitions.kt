/*
 * Supplies Koin definition bodies for five kinds of object, chosen by the index given at
 * construction: an identification-result view model, an activity holder, a user-data interactor, a
 * toast holder and, as fallback, the search RemoteDataSource. Each call resolves dependencies from
 * the passed scope and constructs a new object. Branch 0 alone reads lookup-time parameters and
 * also pulls from the separate identification scope, which it passes on wrapped in a ScopeCloser.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import api.RemoteApiManager
import objectinfo.repository.ObjectInfoRepositoryImpl
import app.camera.CameraAnalytics
import capture.ToastHolder
import analytics.CarouselAnalytics
import identification.clear.ClearCaptureFilesUseCase
import app.insect.collections.CollectionsRepository
import app.insect.collections.InsectCollectionRepository
import org.koin.android.ext.koin.androidContext
import db.RecognitionInteractor
import di.identification.IdentificationScopes
import org.koin.core.scope.Scope
import app.consent.UserDataInteractorImpl
import app.lifecycle.ScopeCloser
import app.recognition.RecognitionLimitsInteractor
import app.navargs.IdentificationResultArgs
import org.koin.core.parameter.ParametersHolder
import app.provider.ActivityHolder
import recognition.history.RecognitionHistoryRepository
import search.remote.RemoteDataSource
import identification.result.IdentificationResultViewModel
import collections.sync.CollectionsSyncSource
import app.tips.data.TipsRepository

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class FeatureDefinitions(
    @JvmField val index: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The branch is fixed by index at construction; p1 resolves dependencies and p2 holds
     * lookup-time parameters. Any index other than 0 to 3, negative ones included, builds the
     * search RemoteDataSource.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return when (index) {
            0 -> {
                // The caller must pass an IdentificationResultArgs as the first lookup parameter;
                // it is read before any dependency is resolved, so a missing or mistyped argument
                // fails the lookup before anything else is built.
                val args = p2.elementAt<IdentificationResultArgs>(0, IdentificationResultArgs::class)
                // Fetched once into a local so that the interactor lookup and the ScopeCloser
                // below both work on the same scope object.
                val identificationScope = IdentificationScopes.getIdentificationScope()
                val lifecycleOwner = p1.get<SavedStateHandle>(SavedStateHandle::class, null, null)
                val tipsRepository = p1.get<TipsRepository>(TipsRepository::class, null, null)
                // The recognition interactor lives in the identification scope, not in the caller's scope.
                val recognitionInteractor = identificationScope.get<RecognitionInteractor>(RecognitionInteractor::class, null, null)
                val getInsectRecognitionLimitInteractor = p1.get<RecognitionLimitsInteractor>(RecognitionLimitsInteractor::class, null, null)
                val clearCaptureFilesUseCase = p1.get<ClearCaptureFilesUseCase>(ClearCaptureFilesUseCase::class, null, null)
                val cameraAnalytics = p1.get<CameraAnalytics>(CameraAnalytics::class, null, null)
                val carouselAnalytics = p1.get<CarouselAnalytics>(CarouselAnalytics::class, null, null)
                // Wraps the same identification scope the interactor was taken from, and the
                // wrapper goes to the view model alongside that interactor.
                val scopeCloser = ScopeCloser(identificationScope)
                IdentificationResultViewModel(
                    args,
                    lifecycleOwner,
                    tipsRepository,
                    // The short object info repository, the collections limits interactor and the
                    // add-to-collection use case are looked up by the view model's parameter types.
                    p1.get(),
                    recognitionInteractor,
                    getInsectRecognitionLimitInteractor,
                    p1.get(),
                    p1.get(),
                    clearCaptureFilesUseCase,
                    cameraAnalytics,
                    carouselAnalytics,
                    scopeCloser
                )
            }
            // Needs nothing from either argument; a new holder is built on every call, so sharing
            // one relies on how this definition is registered.
            1 -> ActivityHolder()
            2 -> {
                // Koin's androidContext() throws if no Android context was registered when Koin
                // was started.
                val context = p1.androidContext()
                // Several local names do not match the types they hold: insectCollectionRepository
                // holds a CollectionsRepository, collectionsRepository an
                // InsectCollectionRepository and authRepository an ObjectInfoRepositoryImpl,
                // looked up by its concrete class; the constructor takes them by position, so only
                // the type order matters.
                val recognitionLocalDataSource = p1.get<RecognitionHistoryRepository>(RecognitionHistoryRepository::class, null, null)
                val insectCollectionRepository = p1.get<CollectionsRepository>(CollectionsRepository::class, null, null)
                val collectionsRepository = p1.get<InsectCollectionRepository>(InsectCollectionRepository::class, null, null)
                val authRepository = p1.get<ObjectInfoRepositoryImpl>(ObjectInfoRepositoryImpl::class, null, null)
                val collectionSyncSource = p1.get<CollectionsSyncSource>(CollectionsSyncSource::class, null, null)
                UserDataInteractorImpl(
                    context,
                    recognitionLocalDataSource,
                    insectCollectionRepository,
                    collectionsRepository,
                    authRepository,
                    collectionSyncSource
                )
            }
            3 -> ToastHolder()
            else -> {
                val searchApi = p1.get<RemoteApiManager>(RemoteApiManager::class, null, null)
                RemoteDataSource(searchApi)
            }
        }
    }
}
