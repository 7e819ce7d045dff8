/*
 * Holds several configuration lambdas in one class, and the constructor's kind chooses which body
 * runs when the object is invoked. Kinds 0, 1, 2, 5 and the fallback take a Koin Module, and kind
 * 3 takes a ScopeDSL. Each registration pairs a kind-dispatched definition class with the type it
 * is cast to. Kind 4 takes a Compose animation scope and returns the screen transition, and kind 6
 * types a navigation argument. Every other kind returns Unit, and a receiver of the wrong class
 * fails its first cast with ClassCastException.
 */
package app.di6

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.analytics.EventLogger
import app.billing.BillingDataSource
import app.cache.CacheStorage
import app.collection.ObjectInfoInResultArgs
import app.collection4.SelectInsectCollectionViewModel
import app.config.ConfigDefinitions
import app.di.DomainDefinitions
import app.di.ModuleDefinitionFunction3
import app.di.modules2.CoreDefinitions
import app.di.modules2.userDataRepository
import app.di.modules2.ViewModelDefinitions
import app.di.session.SessionDefinitions
import app.di.storage.StorageDefinitions
import app.domain.repository.SyncRepository
import app.data.repository.BillingRepository
import app.data.repository.PreferencesRepository
import app.repository.PremiumStateRepository
import app.ratereview.DatabaseHolder as RateReviewRepository
import app.repository.RemoteConfigRepository
import app.domain.repository.SessionRepository
import app.domain.repository.VersionChecker
import app.events.OnboardingViewModel
import app.events.ScreenRoute
import app.network.AuthInterceptor
import app.collection.ui.InsectsCollectionViewModel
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

class AppModuleInitializer(val kind: Int) : (Any) -> Any? {
    /**
     * The Definition casts change only the generic type. Each definition class is a two-argument
     * function, as Koin's Definition is, so the cast passes at runtime. A builder returning
     * another class fails only when the resolved instance is used as the registered type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any): Any? {
        when (kind) {
            0 -> {
                val module = receiver as Module
                // With binds, this single instance is also returned for both listed interfaces, so
                // those lookups share one object. ConfigDefinitions kind 2 builds BillingRepository.
                module.single(definition = ConfigDefinitions(2) as Definition<BillingRepository>) binds arrayOf(PremiumStateRepository::class, AuthInterceptor::class)
                module.single<BillingDataSource>(definition = CoreDefinitions(2))
                module.single<PreferencesRepository>(definition = userDataRepository)
                module.single(definition = ViewModelDefinitions(1) as Definition<SyncRepository>)
                module.single(definition = ServiceDefinitions(0) as Definition<VersionChecker>)
                module.single(definition = StorageDefinitions(1) as Definition<LocalStorageImpl>) binds arrayOf(LocalStorage::class, CacheStorage::class)
                module.single(definition = SessionDefinitions(1) as Definition<SessionRepository>)
                // Created eagerly when the container starts.
                module.single(createdAtStart = true, definition = DataDefinitions(0) as Definition<RemoteConfigRepository>)
                // Factories, unlike the singles above, build a new instance on every lookup.
                module.factory(definition = FactoryDefinitions(0) as Definition<EventLogger>)
                // The rate-us counters (RateUsPreferences, DefinitionsDispatcher kind 0).
                module.factory(definition = DefinitionsDispatcher(0) as Definition<RateReviewRepository>)
                return Unit
            }
            1 -> {
                receiver as Module
                return Unit
            }
            2 -> {
                val module = receiver as Module
                // ObjectInfoViewModel resolves from any scope. ObjectInfoInResultViewModel is
                // reachable only from a scope created for the ObjectInfoInResultArgs type, and
                // there it expects the args and a ScopeCloser as parameters.
                module.factory(definition = ViewModelDefinitions(2) as Definition<ObjectInfoViewModel>)
                module.scope<ObjectInfoInResultArgs> {
                    factory(definition = ServiceDefinitions(2) as Definition<ObjectInfoInResultViewModel>)
                }
                return Unit
            }
            3 -> {
                val scopeDsl = receiver as ScopeDSL
                // Scoped definitions keep one instance per open scope, shared by everything
                // resolved from that scope and dropped when it closes.
                scopeDsl.scoped(definition = DomainDefinitions(3) as Definition<RecognitionRepository>)
                scopeDsl.scoped(definition = ModuleDefinitionFunction3() as Definition<RecognitionInteractor>)
                return Unit
            }
            4 -> {
                val scope = receiver as AnimatedContentTransitionScope<ScreenRoute>
                // targetState is the destination route, so the transform is chosen by where
                // navigation goes, not where it came from. The when has no else, so a new
                // ScreenRoute subtype needs a branch here before this compiles.
                val state = scope.targetState
                val transform: ContentTransform = when (state) {
                    // The three single routes all build the same transform. Only the pages get a
                    // slide.
                    ScreenRoute.SearchRoute -> EnterTransition.None togetherWith ExitTransition.None
                    ScreenRoute.DetailRoute -> EnterTransition.None togetherWith ExitTransition.None
                    ScreenRoute.HomeRoute -> EnterTransition.None togetherWith ExitTransition.None
                    is ScreenRoute.DefaultRoute -> {
                        // Pages slide in with the default offset and slide out by their full
                        // width to the left.
                        slideInHorizontally(tween(400)) togetherWith
                            // Both moves last 400 ms. On a 1080-pixel page, the new content starts
                            // at -540 (half the width) and reaches 0, while the old content goes
                            // from 0 to -1080.
                            slideOutHorizontally(tween(400)) { width -> -width }
                    }
                }
                return transform
            }
            5 -> {
                val module = receiver as Module
                module.factory(definition = ViewModelDefinitions(4) as Definition<OnboardingViewModel>)
                return Unit
            }
            6 -> {
                val builder = receiver as NavArgumentBuilder
                // Makes the navigation argument a string, so its value is parsed and delivered as
                // String.
                builder.type = NavType.StringType
                return Unit
            }
            else -> {
                // Reached by any kind outside 0 through 6, not by one value only.
                val module = receiver as Module
                module.factory(definition = ViewModelDefinitions(7) as Definition<InsectsCollectionViewModel>)
                module.factory(definition = ServiceDefinitions(7) as Definition<SelectInsectCollectionViewModel>)
                return Unit
            }
        }
    }
}
