/*
 * Acts as a Koin definition whose caseId picks which object to build: p1 is the resolving Scope
 * and p2 the definition parameters. Unknown ids return Unit.
 */
package app.di

import analytics.CarouselAnalyticsTracker
import app.analytics6.EventSink
import app.connection.ConnectionController
import api.RecognitionRemoteApi
import app.recognition.remote.RecognitionRemoteRepository
import app.navigation.ScreenStateHolder
import app.token.TokenCryptography as AuthTokenHolder
import insect.identifier.features.video.ui.VideoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ComponentFactoryLambda(
    private val caseId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        0 -> CarouselAnalyticsTracker((p1 as Scope).get<EventSink>())

        1 -> {
            val scope = p1 as Scope
            // Case 1 needs the caller to pass the video id as the first parameter, typed String.
            val videoId = (p2 as ParametersHolder).elementAt<String>(0, String::class)
            VideoViewModel(videoId, scope.get<ConnectionController>())
        }

        // Cases 2 and 4 build without dependencies and ignore both arguments.
        2 -> ScreenStateHolder()

        3 -> RecognitionRemoteRepository((p1 as Scope).get<RecognitionRemoteApi>())

        4 -> AuthTokenHolder()

        // Empty link handler for an annotated string builder.
        else -> Unit
    }
}
