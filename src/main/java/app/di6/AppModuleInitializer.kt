package app.di6

import A3.g_2
import N2.Y_2
import N2.i_2
import Z.L_2
import Z.O_2
import Z.e0_2
import Z.g0_2
import Z.h0_2
import Z.i0_2
import Z.m_2
import Z.q_2
import Z.w0_2
import Z.z0_2
import a0.n_2
import app.analytics.EventLogger
import app.billing.BillingDataSource
import app.billing.BillingDataSourceImpl
import app.cache.CacheStorage
import app.collection.ObjectInfoInResultArgs
import app.collection4.SelectInsectCollectionViewModel
import app.common.SlideOffsets
import app.config.ConfigDefinitions
import app.data.repository.PremiumStateRepositoryImpl
import app.di.DomainDefinitions
import app.di.ModuleDefinitionFunction
import app.di.ReviewDefinitions
import app.di.modules2.CoreDefinitions
import app.di.definitions.SettingsDefinitions
import app.di.modules2.ViewModelDefinitions
import app.di.session.SessionDefinitions
import app.di.storage.StorageDefinitions
import app.domain.repository.AnalyticsRepository
import app.data.repository.BillingRepository
import app.domain.repository.PreferencesRepository
import app.domain.repository.PremiumStateRepository
import app.domain.repository.RateReviewRepository
import app.domain.repository.RemoteConfigRepository
import app.domain.repository.SessionRepository
import app.domain.repository.VersionChecker
import app.events.OnboardingViewModel
import app.events.ScreenRoute
import app.premium.PremiumStatusProvider
import app.collection.ui.ProfileViewModel
import app.recognition.RecognitionRepository
import db.RecognitionInteractor
import app.storage.LocalStorage
import app.storage.LocalStorageImpl
import app.ui.objectinfo.ObjectInfoInResultViewModel
import features.objectinfo.ui.ObjectInfoViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds

/**
 * One class serves several Koin blocks. The kind value picks the branch, and any kind not listed
 * falls through to the last branch. Each branch casts the receiver to its own type, so a
 * mismatched receiver throws ClassCastException.
 */
class AppModuleInitializer(val kind: Int) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any): Any? {
        when (kind) {
            0 -> {
                val module = receiver as Module
                // With binds, this single instance is also returned for both listed interfaces, so
                // those lookups share one object.
                module.single(definition = ConfigDefinitions(2) as Definition<PremiumStateRepositoryImpl>) binds arrayOf(PremiumStateRepository::class, PremiumStatusProvider::class)
                module.single(definition = CoreDefinitions(2) as Definition<BillingDataSourceImpl>) binds arrayOf(BillingDataSource::class, BillingRepository::class)
                module.single(definition = SettingsDefinitions(1) as Definition<PreferencesRepository>)
                module.single(definition = ViewModelDefinitions(1) as Definition<AnalyticsRepository>)
                module.single(definition = ServiceDefinitions(0) as Definition<VersionChecker>)
                // Lookups of LocalStorage and CacheStorage resolve to this same instance.
                module.single(definition = StorageDefinitions(1) as Definition<LocalStorageImpl>) binds arrayOf(LocalStorage::class, CacheStorage::class)
                module.single(definition = SessionDefinitions(1) as Definition<SessionRepository>)
                // Created eagerly when the container starts.
                module.single(createdAtStart = true, definition = DataDefinitions(0) as Definition<RemoteConfigRepository>)
                // A factory builds a new instance on every lookup, unlike the singles above.
                module.factory(definition = FactoryDefinitions(0) as Definition<EventLogger>)
                module.factory(definition = ReviewDefinitions(1) as Definition<RateReviewRepository>)
                return Unit
            }
            1 -> {
                receiver as Module
                return Unit
            }
            2 -> {
                val module = receiver as Module
                module.factory(definition = ViewModelDefinitions(2) as Definition<ObjectInfoViewModel>)
                // This view model resolves only inside a scope typed ObjectInfoInResultArgs. A
                // lookup from the root scope cannot find it.
                module.scope<ObjectInfoInResultArgs> {
                    factory(definition = ServiceDefinitions(2) as Definition<ObjectInfoInResultViewModel>)
                }
                return Unit
            }
            3 -> {
                val scopeDsl = receiver as ScopeDSL
                // Scoped instances live as long as the enclosing scope and are shared within it.
                scopeDsl.scoped(definition = DomainDefinitions(3) as Definition<RecognitionRepository>)
                scopeDsl.scoped(definition = ModuleDefinitionFunction(3) as Definition<RecognitionInteractor>)
                return Unit
            }
            4 -> {
                val scope = receiver as q_2
                // The cast fails if the scope's state is not a ScreenRoute.
                val state = scope.c() as ScreenRoute
                val transform: L_2 = when (state) {
                    // Loading, Failed and Completed all build the same transform. Only Page gets a
                    // slide.
                    ScreenRoute.Loading -> m_2.c(g0_2.a, i0_2.a)
                    ScreenRoute.Failed -> m_2.c(g0_2.a, i0_2.a)
                    ScreenRoute.Completed -> m_2.c(g0_2.a, i0_2.a)
                    is ScreenRoute.Page -> {
                        // Pages slide in with the default offset and slide out with the app's offset.
                        val slideSpec = n_2.d(400, 0, null, 6)
                        g_2(1)
                        O_2.a_5
                        val offset = e0_2(1)
                        val slide = w0_2(slideSpec, offset)
                        val transitionData = z0_2(null, slide, null, null, false, null, 61)
                        m_2.c(h0_2(transitionData), O_2.e(n_2.d(400, 0, null, 6), SlideOffsets(4)))
                    }
                }
                // The when is exhaustive over ScreenRoute, so a new subtype must be handled here
                // before this compiles.
                return transform
            }
            5 -> {
                val module = receiver as Module
                module.factory(definition = ViewModelDefinitions(4) as Definition<OnboardingViewModel>)
                return Unit
            }
            6 -> {
                val builder = receiver as i_2
                builder.a(Y_2.f)
                return Unit
            }
            else -> {
                val module = receiver as Module
                // This branch also catches every kind other than 0 to 6.
                module.factory(definition = ViewModelDefinitions(7) as Definition<ProfileViewModel>)
                module.factory(definition = ServiceDefinitions(7) as Definition<SelectInsectCollectionViewModel>)
                return Unit
            }
        }
    }
}
