package app.di

import androidx.lifecycle.K_2
import account.UserAccountRepository
import api.RemoteApiManager
import objectinfo.repository.AuthRepository
import app.camera.CameraAnalytics
import capture.ToastHolder
import analytics.CarouselAnalytics
import identification.clear.ClearCaptureFilesUseCase
import app.insect.collections.CollectionsRepository
import app.insect.collections.InsectCollectionRepository
import context.resolveContext
import db.RecognitionInteractor
import di.identification.IdentificationScopes
import info.RecognitionInfoRepository
import injection.KoinScope
import app.consent.UserDataInteractorImpl
import app.lifecycle.ScopeCloser
import limits.RecognitionLimitsInteractor
import app.navargs.IdentificationResultArgs
import parameters.InstanceContext
import app.provider.ActivityHolder
import recognition.history.RecognitionHistoryRepository
import reflection.Types
import app.remote.SearchRepository
import repository.SettingsRepository
import identification.result.IdentificationResultViewModel
import collections.sync.CollectionsSyncSource
import app.tips.data.TipsRepository

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class FeatureDefinitions(
    @JvmField val index: Int
) : Function2<KoinScope, InstanceContext, Any> {
    /**
     * The branch is fixed by index at construction; p1 resolves dependencies and p2 holds
     * lookup-time parameters. Any index other than 0 to 3, negative ones included, builds the
     * SearchRepository.
     */
    override fun invoke(p1: KoinScope, p2: InstanceContext): Any {
        return when (index) {
            0 -> {
                val resolver = Types.resolver
                // The result args come from lookup parameter 0, so the caller must supply them;
                // any other type there fails the cast.
                val args = p2.elementAt(0, resolver.classOf(IdentificationResultArgs::class.java)) as IdentificationResultArgs
                val identificationScope = IdentificationScopes.getIdentificationScope()
                val lifecycleOwner = p1.get(null, resolver.classOf(K_2::class.java), null) as K_2
                val tipsRepository = p1.get(null, resolver.classOf(TipsRepository::class.java), null) as TipsRepository
                val preferencesRepository = p1.get(null, resolver.classOf(SettingsRepository::class.java), null) as SettingsRepository
                // The recognition interactor lives in the identification scope, not in the caller's scope.
                val recognitionInteractor = identificationScope.get(null, resolver.classOf(RecognitionInteractor::class.java), null) as RecognitionInteractor
                val getInsectRecognitionLimitInteractor = p1.get(null, resolver.classOf(RecognitionLimitsInteractor::class.java), null) as RecognitionLimitsInteractor
                val recognitionInfoRepository = p1.get(null, resolver.classOf(RecognitionInfoRepository::class.java), null) as RecognitionInfoRepository
                val authRepository = p1.get(null, resolver.classOf(AuthRepository::class.java), null) as AuthRepository
                val clearCaptureFilesUseCase = p1.get(null, resolver.classOf(ClearCaptureFilesUseCase::class.java), null) as ClearCaptureFilesUseCase
                val cameraAnalytics = p1.get(null, resolver.classOf(CameraAnalytics::class.java), null) as CameraAnalytics
                val carouselAnalytics = p1.get(null, resolver.classOf(CarouselAnalytics::class.java), null) as CarouselAnalytics
                // Wraps the identification scope fetched above, the same one the recognition
                // interactor came from, so the view model gets that scope along with what it
                // resolved from it.
                val scopeCloser = ScopeCloser(identificationScope)
                IdentificationResultViewModel(
                    args,
                    lifecycleOwner,
                    tipsRepository,
                    preferencesRepository,
                    recognitionInteractor,
                    getInsectRecognitionLimitInteractor,
                    recognitionInfoRepository,
                    authRepository,
                    clearCaptureFilesUseCase,
                    cameraAnalytics,
                    carouselAnalytics,
                    scopeCloser
                )
            }
            // Built with no dependencies and no parameters; each invocation creates a fresh
            // instance, so sharing depends on how this definition is registered.
            1 -> ActivityHolder()
            2 -> {
                val context = resolveContext(p1)
                val resolver = Types.resolver
                val recognitionLocalDataSource = p1.get(null, resolver.classOf(RecognitionHistoryRepository::class.java), null) as RecognitionHistoryRepository
                val insectCollectionRepository = p1.get(null, resolver.classOf(CollectionsRepository::class.java), null) as CollectionsRepository
                val collectionsRepository = p1.get(null, resolver.classOf(InsectCollectionRepository::class.java), null) as InsectCollectionRepository
                val authRepository = p1.get(null, resolver.classOf(UserAccountRepository::class.java), null) as UserAccountRepository
                val collectionSyncSource = p1.get(null, resolver.classOf(CollectionsSyncSource::class.java), null) as CollectionsSyncSource
                // Arguments are positional. insectCollectionRepository holds a
                // CollectionsRepository and collectionsRepository holds an
                // InsectCollectionRepository, so keep the order matched to
                // UserDataInteractorImpl's parameters, not to the variable names.
                UserDataInteractorImpl(
                    context,
                    recognitionLocalDataSource,
                    insectCollectionRepository,
                    collectionsRepository,
                    authRepository,
                    collectionSyncSource
                )
            }
            // Like ActivityHolder, this takes nothing from the scope and is new on every
            // invocation.
            3 -> ToastHolder()
            else -> {
                val searchApi = p1.get(null, Types.resolver.classOf(RemoteApiManager::class.java), null) as RemoteApiManager
                SearchRepository(searchApi)
            }
        }
    }
}
