/*
 * Builds the object for one Koin definition, chosen by the factoryKind fixed when the instance is
 * made. Each case pulls its constructor arguments from the Scope given as p1, looking each up by
 * class with no qualifier and no parameters, then casts it to the expected type. No case reads the
 * ParametersHolder p2. KoinModules registers FactoryBuilder(2) as a singleton, and DispatchLambda
 * registers FactoryBuilder(0) as a factory.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineScope
import app.analytics.MainScreenAnalytics
import app.network.InterceptorProvider
import app.token.TokenCipher
import api.RecognitionRemoteApi
import banner.BannerAnalyticsTracker
import banner.launch.AppBannerShowingInteractorImpl
import config.ApiConfigDefinition
import app.analytics6.EventSink
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import app.billing.BillingDataSource
import app.date.DateRepository
import specialoffer.SpecialOfferRepository
import service.ServiceAdapter

class FactoryBuilder(@JvmField val factoryKind: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Any factoryKind outside 0..3, negatives included, falls to the else branch and yields an
     * InterceptorProvider. Each `as` cast throws ClassCastException if the container returns an
     * object of another type.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any = when (factoryKind) {
        // Kinds 0 and 1 each need only an EventSink. Whether both trackers share one EventSink
        // depends on how EventSink is defined, not on this class.
        0 -> {
            val receiver = p1
            BannerAnalyticsTracker(receiver.get<Any>(
                EventSink::class,
                null,
                null
            ) as EventSink)
        }

        1 -> {
            val receiver = p1
            MainScreenAnalytics(receiver.get<Any>(
                EventSink::class,
                null,
                null
            ) as EventSink)
        }

        // The five lookups run in argument order, and each dependency must already be resolvable.
        // Registered as a singleton, this constructor runs once per container.
        2 -> {
            val receiver = p1
            AppBannerShowingInteractorImpl(
                receiver.get<Any>(
                    PremiumStateRepository::class,
                    null,
                    null
                ) as PremiumStateRepository,
                receiver.get<Any>(
                    RemoteConfigRepository::class,
                    null,
                    null
                ) as RemoteConfigRepository,
                receiver.get<Any>(
                    BillingDataSource::class,
                    null,
                    null
                ) as BillingDataSource,
                receiver.get<Any>(
                    DateRepository::class,
                    null,
                    null
                ) as DateRepository,
                receiver.get<Any>(
                    SpecialOfferRepository::class,
                    null,
                    null
                ) as SpecialOfferRepository
            )
        }

        // Resolves whatever CoroutineScope definition the scope can see, so the adapter's work
        // runs in that scope.
        3 -> {
            val receiver = p1
            ServiceAdapter(
                receiver.get<Any>(
                    CoroutineScope::class,
                    null,
                    null
                ) as CoroutineScope,
                receiver.get<Any>(
                    RecognitionRemoteApi::class,
                    null,
                    null
                ) as RecognitionRemoteApi
            )
        }

        else -> {
            val receiver = p1
            // The "ApiConfig" property is read, but its value is not passed on
            receiver.getProperty<Any>("ApiConfig") as ApiConfigDefinition
            val tokenCipher = receiver.get<Any>(
                TokenCipher::class,
                null,
                null
            ) as TokenCipher
            // getProperty throws if "ApiConfig" is absent, and the cast throws if it holds
            // anything but an ApiConfigDefinition. This case therefore needs that property set
            // before it runs.
            receiver.getProperty<Any>("ApiConfig") as ApiConfigDefinition
            InterceptorProvider(tokenCipher)
        }
    }

}
