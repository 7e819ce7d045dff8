package app.di

import androidx.lifecycle.SavedStateHandle
import app.analytics5.AmplitudeTracker2
import analytics.HistoryAnalytics
import app.appinfo.AppInfoSource
import app.camera.info.CameraInfoSource
import app.connection.ConnectionController
import app.connection.ConsentStatus
import app.connection.FlowProvider
import app.data.InsectRepository
import app.date.DateRepository
import app.imaging.ImageCropper as ImageCropUtils
import app.recognition.RecognitionRepositoryImpl
import app.recognition.image.ImageRepository
import app.recognition.metrics.MetricsRemoteDataSource
import app.recognition.remote.RecognitionRemoteDataSource
import app.recognition.datasource.RecognitionTestImageLocalDataSource as TestImageLocalDataSource
import app.recognition.work.RecognitionWorkDataSource
import history.SnapHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.scope.Scope
import app.consent.UserConsentStatusInteractor
import org.koin.core.parameter.ParametersHolder
import app.remote.RemoteDataSourceImpl
import search.remote.RemoteDataSource
import recognition.history.RecognitionHistoryRepository
import app.analytics.appsflyer.AnalyticsService
import app.ui2.ActivityProvider

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class DomainDefinitions(
    @JvmField val index: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The branch is fixed by index at construction; p1 resolves dependencies and p2 holds
     * lookup-time parameters, unused by every branch here. Any index other than 0 to 3, negative
     * ones included, builds the search repository over the search RemoteDataSource.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return when (index) {
            0 -> {
                val lifecycleOwner = p1.get<SavedStateHandle>(SavedStateHandle::class, null, null)
                val bookmarksRepository = p1.get<RecognitionHistoryRepository>(RecognitionHistoryRepository::class, null, null)
                val historyAnalytics = p1.get<HistoryAnalytics>(HistoryAnalytics::class, null, null)
                SnapHistoryViewModel(lifecycleOwner, bookmarksRepository, historyAnalytics)
            }
            // Needs nothing from the scope; each invocation calls MainScope() again, so one shared
            // instance relies on how this definition is registered. Branches 2 and 3 resolve
            // the CoroutineScope from the scope rather than creating one.
            1 -> MainScope()
            2 -> {
                val coroutineScope = p1.get<CoroutineScope>(CoroutineScope::class, null, null)
                val flowProvider = p1.get<FlowProvider>(FlowProvider::class, null, null)
                val connectionController = p1.get<ConnectionController>(ConnectionController::class, null, null)
                val provider = p1.get<ActivityProvider>(ActivityProvider::class, null, null)
                val consentStatus = p1.get<ConsentStatus>(ConsentStatus::class, null, null)
                val analyticsService = p1.get<AnalyticsService>(AnalyticsService::class, null, null)
                val amplitudeService = p1.get<AmplitudeTracker2>(AmplitudeTracker2::class, null, null)
                val insectRepository = p1.get<InsectRepository>(InsectRepository::class, null, null)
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
                val coroutineScope = p1.get<CoroutineScope>(CoroutineScope::class, null, null)
                // Several variables here are named after something other than the type they hold
                // (disableStabilization holds a MetricsRemoteDataSource, for one); only the type
                // decides what is looked up.
                val observeRecognitionVideoStream = p1.get<RecognitionRemoteDataSource>(RecognitionRemoteDataSource::class, null, null)
                val recodeRecognitionClient = p1.get<ImageRepository>(ImageRepository::class, null, null)
                val disableStabilization = p1.get<MetricsRemoteDataSource>(MetricsRemoteDataSource::class, null, null)
                val resetRecognitionSessionUseCase = p1.get<TestImageLocalDataSource>(TestImageLocalDataSource::class, null, null)
                val preloadBestShotResource = p1.get<RecognitionWorkDataSource>(RecognitionWorkDataSource::class, null, null)
                val loadAndCacheBorders = p1.get<CameraInfoSource>(CameraInfoSource::class, null, null)
                val preloadResources = p1.get<AppInfoSource>(AppInfoSource::class, null, null)
                val cameraCaptureDelegate = p1.get<DateRepository>(DateRepository::class, null, null)
                val prepareSpecificCrop = p1.get<ImageCropUtils>(ImageCropUtils::class, null, null)
                // Passed by position in the constructor's order. The lookups above may be
                // reordered freely, but these ten arguments may not.
                RecognitionRepositoryImpl(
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
                val searchRemoteSource = p1.get<RemoteDataSource>(RemoteDataSource::class, null, null)
                RemoteDataSourceImpl(searchRemoteSource)
            }
        }
    }
}
