/*
 * Builds one object per index for dependency lookup: the index fixed at construction picks which
 * branch invoke runs, and each call builds a new instance. Most branches treat the first argument
 * as the Koin scope and resolve their dependencies from it by type, with no qualifier and no
 * parameters. Branch 3 is the exception: it turns a life stage into an image model and never
 * touches a scope.
 */
package app.di

import analytics.auth.AuthAnalyticsTracker
import api.RecognitionRemoteApi
import app.analytics.EventTracker
import app.analytics6.EventSink
import app.analytics.wrapper.EventSinkWrapper
import app.consent.RateUsInteractorImpl
import app.ratereview.DatabaseHolder
import app.recognition.image.RecognitionRepositoryImpl
import app.repository.RemoteConfigRepository
import app.species.info.LifeStageUi
import app.token.TokenCryptography
import app.token.TokenStore
import app.ui.util.resolveImageModel
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope

/**
 * The index never changes, so each instance acts as a single definition; arguments of the wrong
 * type fail the casts with ClassCastException.
 */
class DefinitionFactory(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // p1 is the scope and p2 the parameters holder, matching how a
                // Scope.(ParametersHolder) -> T lambda is called as a two-argument function.
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                // The tracker gets whatever EventSink the scope binds by type; branches 1 and 5
                // resolve the same type the same way, and Koin throws if no binding exists.
                EventTracker(
                    scope.get(
                        clazz = EventSink::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            1 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                EventSinkWrapper(
                    scope.get(
                        clazz = EventSink::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            2 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                // The three dependencies are resolved in constructor order; if any one is missing,
                // the lookup throws before the interactor is built.
                RateUsInteractorImpl(
                    scope.get(
                        clazz = CoroutineScope::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = RemoteConfigRepository::class,
                        qualifier = null, parameters = null
                    ),
                    scope.get(
                        clazz = DatabaseHolder::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            3 -> {
                // This branch is not called with a scope: the Int is only cast and then ignored,
                // so the result depends on the stage alone.
                p1 as Int
                val stage = p2 as LifeStageUi
                stage.image.resolveImageModel(
                    false
                )
            }

            4 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                RecognitionRepositoryImpl(
                    scope.get(
                        clazz = RecognitionRemoteApi::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            5 -> {
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                AuthAnalyticsTracker(
                    scope.get(
                        clazz = EventSink::class,
                        qualifier = null, parameters = null
                    )
                )
            }

            else -> {
                // Every index outside 0 through 5, for example 6 or -1, lands here;
                // androidContext() needs an Android context to have been set when Koin started.
                val scope = p1 as Scope
                val instanceContext = p2 as ParametersHolder
                TokenStore(
                    scope.androidContext(), scope.get(
                        clazz = TokenCryptography::class,
                        qualifier = null, parameters = null
                    )
                )
            }
        }
    }
}
