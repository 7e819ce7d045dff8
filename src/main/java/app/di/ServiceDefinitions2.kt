package app.di

import androidx.lifecycle.K_2
import async.ApplicationScope
import auth.AuthRepository2
import app.camera.CameraAnalytics
import identification.clear.ClearCaptureFilesUseCase
import config.HttpClientConfig
import app.connection.ConnectionController
import app.insect.crop.CropImageViewModel
import domain.DynamicDomainProvider
import di.identification.IdentificationScopes
import app.imaging.ImageSizeReader
import injection.KoinScope
import interactor.SignOutInteractor
import app.lifecycle.ScopeCloser
import limits.RecognitionLimitsInteractor
import app.navargs.CropInsectImageArgs
import app.network.InterceptorProvider
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.internal.Util
import parameters.InstanceContext
import app.provider.HapticFeedbackProvider
import recognition.RecognitionRepository
import reflection.Types
import repository.PreferencesRepository
import saving.SaveCroppedImageUseCase
import app.lifecycle2.FacebookAuthManager
import app.lifecycle2.GoogleAuthManager
import ui.ActivityProvider
import java.util.concurrent.TimeUnit

/**
 * Definition bodies for the dependency modules; [index] selects which instance is built.
 */
class ServiceDefinitions2(
    @JvmField val index: Int
) : Function2<KoinScope, InstanceContext, Any> {
    /**
     * The branch is fixed by index at construction. p1 is the scope dependencies are resolved from
     * and p2 holds the parameters passed at lookup time. Any index other than 0 to 3, negative
     * ones included, builds the OkHttpClient.
     */
    override fun invoke(p1: KoinScope, p2: InstanceContext): Any {
        return when (index) {
            0 -> {
                val resolver = Types.resolver
                // The navigation args come from lookup parameter 0, not from the scope, so whoever
                // requests this view model must pass them first; a value of another type there
                // fails the cast.
                val args = p2.elementAt(0, resolver.classOf(CropInsectImageArgs::class.java)) as CropInsectImageArgs
                val identificationScope = IdentificationScopes.getIdentificationScope()
                val lifecycleOwner = p1.get(null, resolver.classOf(K_2::class.java), null) as K_2
                val sizeReader = p1.get(null, resolver.classOf(ImageSizeReader::class.java), null) as ImageSizeReader
                val saveCroppedImageUseCase = p1.get(null, resolver.classOf(SaveCroppedImageUseCase::class.java), null) as SaveCroppedImageUseCase
                val clearCaptureFilesUseCase = p1.get(null, resolver.classOf(ClearCaptureFilesUseCase::class.java), null) as ClearCaptureFilesUseCase
                // The recognition repository lives in the identification scope, not in the caller's scope.
                val recognitionRepository = identificationScope.get(null, resolver.classOf(RecognitionRepository::class.java), null) as RecognitionRepository
                val getInsectRecognitionLimitInteractor = p1.get(null, resolver.classOf(RecognitionLimitsInteractor::class.java), null) as RecognitionLimitsInteractor
                val cameraAnalytics = p1.get(null, resolver.classOf(CameraAnalytics::class.java), null) as CameraAnalytics
                // Built over the same identification scope the recognition repository was taken
                // from, so the view model receives that scope alongside what it resolved from it.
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
                val resolver = Types.resolver
                val coroutineScope = p1.get(null, resolver.classOf(ApplicationScope::class.java), null) as ApplicationScope
                val preferencesRepository = p1.get(null, resolver.classOf(PreferencesRepository::class.java), null) as PreferencesRepository
                val activityProvider = p1.get(null, resolver.classOf(ActivityProvider::class.java), null) as ActivityProvider
                HapticFeedbackProvider(coroutineScope, preferencesRepository, activityProvider)
            }
            2 -> {
                val resolver = Types.resolver
                val connectionController = p1.get(null, resolver.classOf(ConnectionController::class.java), null) as ConnectionController
                val googleAuthManager = p1.get(null, resolver.classOf(GoogleAuthManager::class.java), null) as GoogleAuthManager
                val facebookAuthManager = p1.get(null, resolver.classOf(FacebookAuthManager::class.java), null) as FacebookAuthManager
                val authRepository = p1.get(null, resolver.classOf(AuthRepository2::class.java), null) as AuthRepository2
                SignOutInteractor(connectionController, googleAuthManager, facebookAuthManager, authRepository)
            }
            3 -> {
                val r0 = p1.get(null, Types.resolver.classOf(HttpClientConfig::class.java), null) as HttpClientConfig

                DynamicDomainProvider(r0)
            }
            else -> {
                val interceptorProvider = p1.get(null, Types.resolver.classOf(InterceptorProvider::class.java), null) as InterceptorProvider
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // The same 60-second value goes to both builder fields.
                builder.u = Util.b(60L, unit)
                builder.v = Util.b(60L, unit)
                // Only HTTP/1.1 is offered, so this client never negotiates HTTP/2.
                builder.protocols(listOf(Protocol.HTTP_1_1))
                // Each invocation builds a new pool, so clients from separate invocations share no
                // connections.
                builder.connectionPool(ConnectionPool(10, TimeUnit.MINUTES))
                // Interceptors are added in list order, which is the order OkHttp runs them in.
                // The cast fails if the provider returns any list other than an ArrayList.
                for (interceptor in interceptorProvider.interceptors() as ArrayList<Interceptor>) {
                    builder.addInterceptor(interceptor)
                }
                builder.build()
            }
        }
    }
}
