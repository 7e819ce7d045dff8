/*
 * Declares the view model Koin module, built from a ViewModelFactoryInit receiver with kind 1, and
 * seven factory classes that each build one view model. Every factory follows the same path. It
 * resolves each constructor dependency from the given scope by its class, with no qualifier or
 * parameters. It then passes these values in order to the constructor and returns the result as
 * Any. None of the factories reads params, so values passed at injection time are ignored. Several
 * factories request the same types, such as ScreenStateHolder, LanguageRepository and
 * PremiumStateRepository, so whether they share instances depends on how those types are
 * registered.
 */
package app.di6

import app.analytics5.AmplitudeTracker2
import app.analytics6.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import banner.launch.BannerShowingInteractor
import app.billing.BillingDataSource
import app.camera.CameraController
import app.analytics.CaptureUseCase
import app.collection3.CollectionAnalytics
import app.insect.collections.CollectionsRepository
import app.connection.FlowProvider
import explore.ExploreContentRepository
import explore2.ExploreTabViewModel
import app.home.HomeTabViewModel
import app.collections2.InsectCollectionsTabViewModel
import app.analytics2.LanguageRepository
import app.main.viewmodel.MainViewModel
import talnonor.TalnoNorTabViewModel
import org.koin.core.parameter.ParametersHolder
import app.repository.ImageRepository
import app.domain.repository.VersionChecker
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import app.repository.ScanRepository
import app.repository.SettingsStore
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.navigation.ScreenStateHolder
import app.main.viewmodel.StartViewModel
import app.repository.SessionStore
import app.repository.SightingRepository
import app.repository.SyncController
import viewmodels.ViewModelFactoryInit

object ViewModelModules {val viewModelModule=module(moduleDeclaration = ViewModelFactoryInit(1))
/**
 * Builds MainViewModel from six dependencies, including the scope's SavedStateHandle.
 */
class PresentationViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val startGame=scope.get<SavedStateHandle>(SavedStateHandle::class,null,null)
// If the scope has no SavedStateHandle binding, the first lookup throws before any other
// dependency is resolved.
val sanitizeCommand=scope.get<ScanRepository>(ScanRepository::class,null,null)
val mapper=scope.get<FlowProvider>(FlowProvider::class,null,null)
val nextLeaderboardState=scope.get<SyncController>(SyncController::class,null,null)
val onboardingSession=scope.get<BannerShowingInteractor>(BannerShowingInteractor::class,null,null)
val getValue=scope.get<SessionStore>(SessionStore::class,null,null)
// The argument order must match the constructor's parameter order, because each argument is passed
// by position.
return MainViewModel(startGame,sanitizeCommand,mapper,nextLeaderboardState,onboardingSession,getValue)}}
/**
 * Builds StartViewModel; the eleven lookups run in the same order as its constructor arguments, and
 * if any type is unregistered the whole build fails.
 */
class OcrViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val outPoolMessage=VersionChecker::class
val auth=scope.get<VersionChecker>(outPoolMessage,null,null)
val processGameAnswer=scope.get<PremiumStateRepository>(PremiumStateRepository::class,null,null)
val granter=scope.get<BillingDataSource>(BillingDataSource::class,null,null)
val configurator=scope.get<ImageRepository>(ImageRepository::class,null,null)
val validateInput=scope.get<SettingsStore>(SettingsStore::class,null,null)
val getValue=scope.get<SessionStore>(SessionStore::class,null,null)
val saveEntity=scope.get<ScanRepository>(ScanRepository::class,null,null)
val attempt=scope.get<CameraController>(CameraController::class,null,null)
// AnalyticsTracker is requested by its interface type; ModuleSetup kind 0 binds it to the scope's
// CompositeAnalytics, while AmplitudeTracker2 is requested separately below.
val remoteConfigManager=scope.get<AnalyticsTracker>(AnalyticsTracker::class,null,null)
val startGame=scope.get<RemoteConfigRepository>(RemoteConfigRepository::class,null,null)
val mapper=scope.get<AmplitudeTracker2>(AmplitudeTracker2::class,null,null)
return StartViewModel(auth,processGameAnswer,granter,
configurator,validateInput,getValue,saveEntity,
attempt,remoteConfigManager,startGame,mapper)}}
/**
 * Builds the main-tabs MainViewModel; it shares SavedStateHandle and SyncController lookups with
 * the MainViewModel factory above.
 */
class CaptureViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val startGame=scope.get<SavedStateHandle>(SavedStateHandle::class,null,null)
// BillingDataSource is also resolved by the StartViewModel factory, so both view models receive
// whatever instance its definition yields.
val breedFactory=scope.get<ScreenStateHolder>(ScreenStateHolder::class,null,null)
val billingDataSource=scope.get<BillingDataSource>(BillingDataSource::class,null,null)
val nextLeaderboardState=scope.get<SyncController>(SyncController::class,null,null)
val breedManager=scope.get<CaptureUseCase>(CaptureUseCase::class,null,null)
// The name is fully qualified because the imported MainViewModel refers to a different class, in
// app.main.viewmodel.
return ui.main.MainViewModel(startGame,breedFactory,billingDataSource,nextLeaderboardState,
breedManager)}}
class ScanViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val outPoolMessage2=ScreenStateHolder::class
// This factory builds HomeTabViewModel, which takes screen state, premium state, explore content,
// the capture use case and language, in that order.
val breedFactory=scope.get<ScreenStateHolder>(outPoolMessage2,null,null)
val cat=scope.get<PremiumStateRepository>(PremiumStateRepository::class,null,null)
val contentRepo=scope.get<ExploreContentRepository>(ExploreContentRepository::class,null,null)
val path=scope.get<CaptureUseCase>(CaptureUseCase::class,null,null)
val opener=scope.get<LanguageRepository>(LanguageRepository::class,null,null)
return HomeTabViewModel(breedFactory,cat,contentRepo,path,
opener)}}
/**
 * Builds TalnoNorTabViewModel from screen state and language only.
 */
class SettingsViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val outPoolMessage2=ScreenStateHolder::class
// Uses the same ScreenStateHolder and LanguageRepository lookups as the HomeTabViewModel factory,
// and nothing else.
val breedFactory=scope.get<ScreenStateHolder>(outPoolMessage2,null,null)
val opener=scope.get<LanguageRepository>(LanguageRepository::class,null,null)
return TalnoNorTabViewModel(breedFactory,opener)}}
class HistoryViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val mapper2=CollectionsRepository::class
// Builds InsectCollectionsTabViewModel from the collections repository, the sighting repository
// and the collection analytics, in constructor order.
val mapper=scope.get<CollectionsRepository>(mapper2,null,null)
val monster=scope.get<SightingRepository>(SightingRepository::class,null,null)
val characterManager=scope.get<CollectionAnalytics>(CollectionAnalytics::class,null,null)
return InsectCollectionsTabViewModel(mapper,monster,characterManager)}}
class HomeViewModelFactory:Function2<Scope, ParametersHolder, Any> {override fun invoke(scope:Scope, params:ParametersHolder):Any{val remoteConfigManager=PremiumStateRepository::class
// Builds ExploreTabViewModel from three types, all of which the HomeTabViewModel factory also
// resolves: premium state, explore content and language.
val purchaseManager=scope.get<PremiumStateRepository>(remoteConfigManager,null,null)
val contentRepo=scope.get<ExploreContentRepository>(ExploreContentRepository::class,null,null)
val opener=scope.get<LanguageRepository>(LanguageRepository::class,null,null)
return ExploreTabViewModel(purchaseManager,contentRepo,opener)}}
}
