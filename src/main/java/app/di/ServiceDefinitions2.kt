/*
 * Supplies Koin definition bodies for five kinds of object, chosen by the index given at
 * construction: a crop-image view model, a haptic feedback provider, a sign-out interactor, a
 * recognition data store and, as fallback, an OkHttp client. Each call resolves dependencies from
 * the passed scope and constructs a new object. Branch 0 alone reads lookup-time parameters and
 * draws its recognition repository from the identification scope, which it also wraps in a
 * ScopeCloser for the view model.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import auth.AuthRepository2
import app.camera.CameraAnalytics
import identification.clear.ClearCaptureFilesUseCase
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.connection.ConnectionController
import app.insect.crop.CropImageViewModel
import app.recognition2.RecognitionDataStore
import di.identification.IdentificationScopes
import app.imaging.ImageSizeReader
import org.koin.core.scope.Scope
import app.consent.SignOutInteractorImpl
import app.lifecycle.ScopeCloser
import app.recognition.RecognitionLimitsInteractor
import app.navargs.CropInsectImageArgs
import app.network.InterceptorProvider
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.koin.core.parameter.ParametersHolder
import app.provider.HapticFeedbackProvider
import app.recognition.RecognitionRepository
import app.data.repository.PreferencesRepository
import app.imaging.SaveCroppedImageUseCase
import app.lifecycle2.FacebookAuthManager
import app.lifecycle2.GoogleAuthManager
import app.ui2.ActivityProvider
import java.util.concurrent.TimeUnit

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class ServiceDefinitions2(
    @JvmField val index: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The branch is fixed by index at construction; p1 resolves dependencies and p2 holds
     * lookup-time parameters, read only by branch 0. Any index other than 0 to 3, negative ones
     * included, builds the OkHttp client.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return when (index) {
            0 -> {
                // The caller must pass a CropInsectImageArgs as the first lookup parameter; it is
                // read first, so a missing or mistyped argument fails before any dependency is
                // resolved.
                val args = p2.elementAt<CropInsectImageArgs>(0, CropInsectImageArgs::class)
                val identificationScope = IdentificationScopes.getIdentificationScope()
                val lifecycleOwner = p1.get<SavedStateHandle>(SavedStateHandle::class, null, null)
                val sizeReader = p1.get<ImageSizeReader>(ImageSizeReader::class, null, null)
                val saveCroppedImageUseCase = p1.get<SaveCroppedImageUseCase>(SaveCroppedImageUseCase::class, null, null)
                val clearCaptureFilesUseCase = p1.get<ClearCaptureFilesUseCase>(ClearCaptureFilesUseCase::class, null, null)
                // The recognition repository lives in the identification scope, not in the caller's scope.
                val recognitionRepository = identificationScope.get<RecognitionRepository>(RecognitionRepository::class, null, null)
                val getInsectRecognitionLimitInteractor = p1.get<RecognitionLimitsInteractor>(RecognitionLimitsInteractor::class, null, null)
                val cameraAnalytics = p1.get<CameraAnalytics>(CameraAnalytics::class, null, null)
                // Wraps the same scope object the repository was taken from, so the view model
                // receives both a repository from that scope and the wrapper around it.
                val scopeCloser = ScopeCloser(identificationScope)
                CropImageViewModel(
                    args,
                    lifecycleOwner,
                    sizeReader,
                    saveCroppedImageUseCase,
                    clearCaptureFilesUseCase,
                    recognitionRepository,
                    getInsectRecognitionLimitInteractor,
                    cameraAnalytics,
                    scopeCloser
                )
            }
            1 -> {
                val coroutineScope = p1.get<CoroutineScope>(CoroutineScope::class, null, null)
                val preferencesRepository = p1.get<PreferencesRepository>(PreferencesRepository::class, null, null)
                val activityProvider = p1.get<ActivityProvider>(ActivityProvider::class, null, null)
                HapticFeedbackProvider(coroutineScope, preferencesRepository, activityProvider)
            }
            2 -> {
                val connectionController = p1.get<ConnectionController>(ConnectionController::class, null, null)
                val googleAuthManager = p1.get<GoogleAuthManager>(GoogleAuthManager::class, null, null)
                val facebookAuthManager = p1.get<FacebookAuthManager>(FacebookAuthManager::class, null, null)
                val authRepository = p1.get<AuthRepository2>(AuthRepository2::class, null, null)
                SignOutInteractorImpl(connectionController, googleAuthManager, facebookAuthManager, authRepository)
            }
            3 -> {
                // The lookup key is the raw DataStore class; the Preferences type argument is
                // erased at runtime and only shapes the cast, so a second unqualified DataStore
                // definition of another type could not be told apart from this one.
                val r0 = p1.get<DataStore<Preferences>>(DataStore::class, null, null)

                RecognitionDataStore(r0)
            }
            else -> {
                val interceptorProvider = p1.get<InterceptorProvider>(InterceptorProvider::class, null, null)
                val builder = OkHttpClient.Builder()
                // No connect timeout is set, so OkHttp's default applies to connecting; only the
                // read and write timeouts are set here.
                val unit = TimeUnit.SECONDS
                // The same 60-second value goes to both the read and the write timeout.
                builder.readTimeout(60L, unit)
                builder.writeTimeout(60L, unit)
                // Limiting the protocol list to HTTP/1.1 keeps the client from negotiating HTTP/2.
                builder.protocols(listOf(Protocol.HTTP_1_1))
                // The pool keeps at most 5 idle connections, each evicted after 10 idle minutes;
                // every call of this branch creates its own pool, so separately built clients
                // share no connections.
                builder.connectionPool(ConnectionPool(5, 10, TimeUnit.MINUTES))
                // Interceptors are added in list order, which is the order OkHttp runs them in.
                for (interceptor in interceptorProvider.createInterceptors()) {
                    builder.addInterceptor(interceptor)
                }
                builder.build()
            }
        }
    }
}
