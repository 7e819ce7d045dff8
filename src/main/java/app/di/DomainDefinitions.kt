package app.di

import androidx.lifecycle.K_2
import app.analytics5.AmplitudeTracker2
import analytics.HistoryAnalytics
import async.ApplicationScope
import async.ApplicationScopes
import app.camera.info.CameraInfoSource
import capture.CameraCaptureDelegate
import client.RecognitionClient
import app.connection.ConnectionController
import app.connection.ConsentStatus
import app.connection.FlowProvider
import datasource.RemoteDataSource
import history.SnapHistoryViewModel
import app.imaging.ImageCropper
import injection.KoinScope
import app.consent.UserConsentStatusInteractor
import local.RecognitionLocalDataSource
import parameters.InstanceContext
import recognition.VideoScreenContent
import recognition.history.RecognitionHistoryRepository
import reflection.Types
import remote.SearchRemoteSource
import repository.CacheRepository
import repository.InsectRepository
import session.RecognitionSessionManager
import source.RecognitionDataSource
import app.analytics.appsflyer.AnalyticsService
import ui.ActivityProvider
import videostream.VideoStreamObserver

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class DomainDefinitions(
    @JvmField val index: Int
) : Function2<KoinScope, InstanceContext, Any> {
    /**
     * The branch is fixed by index at construction; p1 resolves dependencies and p2 holds
     * lookup-time parameters, unused by every branch here. Any index other than 0 to 3, negative
     * ones included, builds the RemoteDataSource.
     */
    override fun invoke(p1: KoinScope, p2: InstanceContext): Any {
        return when (index) {
            0 -> {
                val resolver = Types.resolver
                val lifecycleOwner = p1.get(null, resolver.classOf(K_2::class.java), null) as K_2
                val bookmarksRepository = p1.get(null, resolver.classOf(RecognitionHistoryRepository::class.java), null) as RecognitionHistoryRepository
                val historyAnalytics = p1.get(null, resolver.classOf(HistoryAnalytics::class.java), null) as HistoryAnalytics
                SnapHistoryViewModel(lifecycleOwner, bookmarksRepository, historyAnalytics)
            }
            // Needs nothing from the scope; each invocation calls create() again, so one shared
            // instance relies on how this definition is registered. Branches 2 and 3 resolve
            // ApplicationScope from the scope rather than creating one.
            1 -> ApplicationScopes.create()
            2 -> {
                val resolver = Types.resolver
                val coroutineScope = p1.get(null, resolver.classOf(ApplicationScope::class.java), null) as ApplicationScope
                val flowProvider = p1.get(null, resolver.classOf(FlowProvider::class.java), null) as FlowProvider
                val connectionController = p1.get(null, resolver.classOf(ConnectionController::class.java), null) as ConnectionController
                val provider = p1.get(null, resolver.classOf(ActivityProvider::class.java), null) as ActivityProvider
                val consentStatus = p1.get(null, resolver.classOf(ConsentStatus::class.java), null) as ConsentStatus
                val analyticsService = p1.get(null, resolver.classOf(AnalyticsService::class.java), null) as AnalyticsService
                val amplitudeService = p1.get(null, resolver.classOf(AmplitudeTracker2::class.java), null) as AmplitudeTracker2
                val insectRepository = p1.get(null, resolver.classOf(InsectRepository::class.java), null) as InsectRepository
                // Arguments are positional, and all eight lookups above must succeed first; any
                // failed resolution or cast aborts the whole build.
                UserConsentStatusInteractor(
                    coroutineScope,
                    flowProvider,
                    connectionController,
                    provider,
                    consentStatus,
                    analyticsService,
                    amplitudeService,
                    insectRepository
                )
            }
            3 -> {
                val resolver = Types.resolver
                val coroutineScope = p1.get(null, resolver.classOf(ApplicationScope::class.java), null) as ApplicationScope
                // Several variables here are named after something other than the type they hold
                // (disableStabilization holds a RecognitionDataSource, for one); only the type
                // decides what is looked up.
                val observeRecognitionVideoStream = p1.get(null, resolver.classOf(VideoStreamObserver::class.java), null) as VideoStreamObserver
                val recodeRecognitionClient = p1.get(null, resolver.classOf(RecognitionClient::class.java), null) as RecognitionClient
                val disableStabilization = p1.get(null, resolver.classOf(RecognitionDataSource::class.java), null) as RecognitionDataSource
                val resetRecognitionSessionUseCase = p1.get(null, resolver.classOf(RecognitionLocalDataSource::class.java), null) as RecognitionLocalDataSource
                val preloadBestShotResource = p1.get(null, resolver.classOf(RecognitionSessionManager::class.java), null) as RecognitionSessionManager
                val loadAndCacheBorders = p1.get(null, resolver.classOf(CameraInfoSource::class.java), null) as CameraInfoSource
                val preloadResources = p1.get(null, resolver.classOf(CacheRepository::class.java), null) as CacheRepository
                val cameraCaptureDelegate = p1.get(null, resolver.classOf(CameraCaptureDelegate::class.java), null) as CameraCaptureDelegate
                val prepareSpecificCrop = p1.get(null, resolver.classOf(ImageCropper::class.java), null) as ImageCropper
                // Passed by position in the constructor's order. The lookups above may be
                // reordered freely, but these ten arguments may not.
                VideoScreenContent(
                    coroutineScope,
                    observeRecognitionVideoStream,
                    recodeRecognitionClient,
                    disableStabilization,
                    resetRecognitionSessionUseCase,
                    preloadBestShotResource,
                    loadAndCacheBorders,
                    preloadResources,
                    cameraCaptureDelegate,
                    prepareSpecificCrop
                )
            }
            else -> {
                val searchRemoteSource = p1.get(null, Types.resolver.classOf(SearchRemoteSource::class.java), null) as SearchRemoteSource
                RemoteDataSource(searchRemoteSource)
            }
        }
    }
}
