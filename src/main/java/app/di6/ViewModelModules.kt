package app.di6

import app.analytics5.AmplitudeTracker2
import androidx.lifecycle.SavedStateHandle
import banner.launch.BannerShowingInteractor
import app.billing.BillingDataSource
import camera.CameraController
import app.analytics.CaptureUseCase
import app.collection3.CollectionAnalytics
import app.insect.collections.CollectionsRepository
import app.connection.FlowProvider
import dsl.ModuleDefinitionFactory
import explore.ExploreContentRepository
import explore2.ExploreTabViewModel
import app.home.HomeTabViewModel
import app.collections2.InsectCollectionsTabViewModel
import app.analytics2.LanguageRepository
import main.MainViewModel
import talnonor.TalnoNorTabViewModel
import parameters.InstanceContext
import repository.ImageRepository
import repository.LocalCacheRepository
import repository.PremiumStateRepository
import repository.RemoteConfigRepository
import scan.ScanRepository
import scope.KoinScope
import app.navigation.ScreenStateHolder
import start.OcrViewModel
import app.main.viewmodel.StartViewModel
import tracking.EventTracker
import app.repository.SessionStore
import userdata.SightingDataSource
import app.repository.SightingRepository
import app.repository.SyncController
import viewmodels.ViewModelFactoryInit

/**
 * The factory classes below each build one view model: every one ignores params and resolves each
 * dependency unqualified by class.
 */
object ViewModelModules {val viewModelModule=ModuleDefinitionFactory.create(ViewModelFactoryInit(1))
/**
 * Builds StartViewModel from six dependencies, including the scope's SavedStateHandle.
 */
class PresentationViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val startGame=scope.get<SavedStateHandle>(null,SavedStateHandle::class,null)
val sanitizeCommand=scope.get<ScanRepository>(null,ScanRepository::class,null)
val mapper=scope.get<FlowProvider>(null,FlowProvider::class,null)
val nextLeaderboardState=scope.get<SyncController>(null,SyncController::class,null)
val onboardingSession=scope.get<BannerShowingInteractor>(null,BannerShowingInteractor::class,null)
val getValue=scope.get<SessionStore>(null,SessionStore::class,null)
return StartViewModel(startGame,sanitizeCommand,mapper,nextLeaderboardState,onboardingSession,getValue)}}
/**
 * Builds OcrViewModel; the eleven lookups run in the same order as its constructor arguments, and
 * if any type is unregistered the whole build fails.
 */
class OcrViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val outPoolMessage=LocalCacheRepository::class
val auth=scope.get<LocalCacheRepository>(null,outPoolMessage,null)
val processGameAnswer=scope.get<PremiumStateRepository>(null,PremiumStateRepository::class,null)
val granter=scope.get<BillingDataSource>(null,BillingDataSource::class,null)
val configurator=scope.get<RemoteConfigRepository>(null,RemoteConfigRepository::class,null)
val validateInput=scope.get<SightingDataSource>(null,SightingDataSource::class,null)
val getValue=scope.get<SessionStore>(null,SessionStore::class,null)
val saveEntity=scope.get<ScanRepository>(null,ScanRepository::class,null)
val attempt=scope.get<CameraController>(null,CameraController::class,null)
val remoteConfigManager=scope.get<EventTracker>(null,EventTracker::class,null)
val startGame=scope.get<ImageRepository>(null,ImageRepository::class,null)
val mapper=scope.get<AmplitudeTracker2>(null,AmplitudeTracker2::class,null)
return OcrViewModel(auth,processGameAnswer,granter,
configurator,validateInput,getValue,saveEntity,
attempt,remoteConfigManager,startGame,mapper)}}
/**
 * Builds MainViewModel; it shares SavedStateHandle and SyncController lookups with the
 * StartViewModel factory.
 */
class CaptureViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val startGame=scope.get<SavedStateHandle>(null,SavedStateHandle::class,null)
val breedFactory=scope.get<ScreenStateHolder>(null,ScreenStateHolder::class,null)
val billingDataSource=scope.get<BillingDataSource>(null,BillingDataSource::class,null)
val nextLeaderboardState=scope.get<SyncController>(null,SyncController::class,null)
val breedManager=scope.get<CaptureUseCase>(null,CaptureUseCase::class,null)
return MainViewModel(startGame,breedFactory,billingDataSource,nextLeaderboardState,
breedManager)}}
/**
 * Builds HomeTabViewModel from screen state, premium state, explore content, capture use case and
 * language.
 */
class ScanViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val outPoolMessage2=ScreenStateHolder::class
val breedFactory=scope.get<ScreenStateHolder>(null,outPoolMessage2,null)
val cat=scope.get<PremiumStateRepository>(null,PremiumStateRepository::class,null)
val contentRepo=scope.get<ExploreContentRepository>(null,ExploreContentRepository::class,null)
val path=scope.get<CaptureUseCase>(null,CaptureUseCase::class,null)
val opener=scope.get<LanguageRepository>(null,LanguageRepository::class,null)
return HomeTabViewModel(breedFactory,cat,contentRepo,path,
opener)}}
/**
 * Builds TalnoNorTabViewModel from screen state and language only.
 */
class SettingsViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val outPoolMessage2=ScreenStateHolder::class
val breedFactory=scope.get<ScreenStateHolder>(null,outPoolMessage2,null)
val opener=scope.get<LanguageRepository>(null,LanguageRepository::class,null)
return TalnoNorTabViewModel(breedFactory,opener)}}
/**
 * Builds InsectCollectionsTabViewModel from collections, sightings and collection analytics.
 */
class HistoryViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val mapper2=CollectionsRepository::class
val mapper=scope.get<CollectionsRepository>(null,mapper2,null)
val monster=scope.get<SightingRepository>(null,SightingRepository::class,null)
val characterManager=scope.get<CollectionAnalytics>(null,CollectionAnalytics::class,null)
return InsectCollectionsTabViewModel(mapper,monster,characterManager)}}
/**
 * Builds ExploreTabViewModel from premium state, explore content and language.
 */
class HomeViewModelFactory:Function2<KoinScope, InstanceContext, Any> {override fun invoke(scope:KoinScope, params:InstanceContext):Any{val remoteConfigManager=PremiumStateRepository::class
val purchaseManager=scope.get<PremiumStateRepository>(null,remoteConfigManager,null)
val contentRepo=scope.get<ExploreContentRepository>(null,ExploreContentRepository::class,null)
val opener=scope.get<LanguageRepository>(null,LanguageRepository::class,null)
return ExploreTabViewModel(purchaseManager,contentRepo,opener)}}
}
