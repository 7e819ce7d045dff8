/*
 * Builds service-level objects for Koin, one per index fixed at construction: a camera-permission
 * view model, a subscription-banner view model, an insect-limit checker, a recognition-history
 * repository, or an HTTP client. Each call first casts its arguments to the resolving scope and
 * the call's parameters, then picks a branch. All dependencies come from the scope by type, except
 * the banner's arguments, which the caller passes in.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import banner.BannerTracker
import camera.permission.CameraPermissionViewModel
import app.connection.ConnectableFlowProvider
import app.connection.ConnectionController
import app.consent.InsectLimitCheckerImpl
import app.insect.collections.InsectCollectionRepository
import app.network.InterceptorProvider
import recognition.history.RecognitionHistoryRepositoryImpl
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import app.provider.AppUrlsProvider
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recognition.RecognitionHistorySource
import recognition.history.RecognitionHistoryLocalDataSource
import subscription.banner.LanbeNexViewModel
import specialoffer.SpecialOfferRepository
import app.network.AuthInterceptor
import analytics.subscription.DynamicSubscriptionArgs as SubscriptionArgs

class ServiceDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts run before the branch is chosen, so every index, including the else branch,
        // must be called with a Scope and a ParametersHolder.
        val `scope` = p1 as Scope
        val `instanceContext` = p2 as ParametersHolder
        return when (index) {
            0 -> {
                CameraPermissionViewModel(
                    `scope`.get(
                        clazz = SavedStateHandle::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            1 -> {
                LanbeNexViewModel(
                    `instanceContext`.elementAt<SubscriptionArgs>(0, SubscriptionArgs::class),
                    `scope`.get(
                        clazz = SavedStateHandle::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = PremiumStateRepository::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = SpecialOfferRepository::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = AuthInterceptor::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = ConnectableFlowProvider::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = ConnectionController::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = AppUrlsProvider::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = BannerTracker::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            2 -> {
                // The checker's result rests on premium state, remote config and the stored insect
                // collection, which are resolved here in that order.
                InsectLimitCheckerImpl(
                    scope.get(
                        clazz = PremiumStateRepository::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = RemoteConfigRepository::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = InsectCollectionRepository::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            3 -> {
                // Local history storage and RecognitionHistorySource are both resolved from the
                // same scope and joined in one repository.
                RecognitionHistoryRepositoryImpl(
                    scope.get(
                        clazz = RecognitionHistoryLocalDataSource::class,
                        qualifier = null, parameters = null
                    ),
                    `scope`.get(
                        clazz = RecognitionHistorySource::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            else -> {
                // Any index outside 0 through 3 builds the shared OkHttp client from the
                // interceptors supplied by InterceptorProvider.
                val interceptorProvider = scope.get<InterceptorProvider>(
                    clazz = InterceptorProvider::class,
                    qualifier = null, parameters = null
                )
                val `builder` = OkHttpClient.Builder()
                // Connect, read and write each get their own 30-second limit, so a stalled phase
                // fails after 30 s rather than after OkHttp's 10 s default.
                val `unit` = TimeUnit.SECONDS
                `builder`.connectTimeout(30L, unit)
                `builder`.readTimeout(30L, unit)
                `builder`.writeTimeout(30L, unit)
                // OkHttp runs application interceptors in the order they are added: with a list
                // [A, B], A sees each request first and its response last.
                val `iterator` = interceptorProvider.createInterceptors().iterator()
                while (`iterator`.hasNext()) {
                    builder.addInterceptor(`iterator`.next())
                }
                builder.build()
            }
        }
    }
}
