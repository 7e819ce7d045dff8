package app.di2

import app.analytics.MainScreenAnalyticsImpl
import app.billing.BillingDataSource
import app.network.InterceptorProvider
import app.token.TokenCipher
import api.RecognitionRemoteApi
import banner.BannerAnalyticsTrackerImpl
import banner.launch.AppBannerShowingInteractorImpl
import config.ApiConfigDefinition
import core.ClockProvider
import core.PremiumStateRepository
import core.RemoteConfigRepository
import app.analytics6.EventSink
import service.ServiceAdapter
import specialoffer.LocaleProvider

/**
 * factoryKind picks what is built, and kinds other than 0 to 3 reach the InterceptorProvider
 * branch. The second argument is never read.
 */
class FactoryBuilder(@JvmField val factoryKind: Int) : Function2<hf.a_2, ef.a_2, Any> {

    override operator fun invoke(p1: hf.a_2, p2: ef.a_2): Any = when (factoryKind) {
        0 -> {
            val receiver = p1
            // Kinds 0 and 1 do the same EventSink lookup and differ only in the class they build.
            BannerAnalyticsTrackerImpl(receiver.d(
                null,
                EventSink::class,
                null
            ) as EventSink)
        }

        1 -> {
            val receiver = p1
            MainScreenAnalyticsImpl(receiver.d(
                null,
                EventSink::class,
                null
            ) as EventSink)
        }

        2 -> {
            val receiver = p1
            // Dependencies resolve in argument order, left to right, so a failed lookup or cast
            // stops construction before the later ones are tried.
            AppBannerShowingInteractorImpl(
                receiver.d(
                    null,
                    PremiumStateRepository::class,
                    null
                ) as PremiumStateRepository,
                receiver.d(
                    null,
                    RemoteConfigRepository::class,
                    null
                ) as RemoteConfigRepository,
                receiver.d(
                    null,
                    BillingDataSource::class,
                    null
                ) as BillingDataSource,
                receiver.d(
                    null,
                    ClockProvider::class,
                    null
                ) as ClockProvider,
                receiver.d(
                    null,
                    LocaleProvider::class,
                    null
                ) as LocaleProvider
            )
        }

        3 -> {
            val receiver = p1
            ServiceAdapter(
                receiver.d(
                    null,
                    se.I_2::class,
                    null
                ) as se.I_2,
                receiver.d(
                    null,
                    RecognitionRemoteApi::class,
                    null
                ) as RecognitionRemoteApi
            )
        }

        else -> {
            val receiver = p1
            // The "ApiConfig" property is read, but its value is not passed on
            receiver.a("ApiConfig") as ApiConfigDefinition
            val tokenCipher = receiver.d(
                null,
                TokenCipher::class,
                null
            ) as TokenCipher
            // This second read is discarded too. Each cast still throws if the property is null or
            // not an ApiConfigDefinition, so the provider is built only when it is one.
            receiver.a("ApiConfig") as ApiConfigDefinition
            InterceptorProvider(tokenCipher)
        }
    }

}
