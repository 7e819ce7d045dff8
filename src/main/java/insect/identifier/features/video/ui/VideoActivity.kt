/*
 * Shows a video full screen: the activity draws under transparent system bars, hides those bars,
 * reads the videoId extra and hosts the Compose screen. VideoScreen gets a VideoViewModel built
 * for that id, renders its state and sends user actions back to it. The activity finishes when the
 * view model emits the Closed effect.
 */
package insect.identifier.features.video.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.components.VideoScreenContent
import androidx.compose.material.MaterialTheme
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both bar scrims are transparent, so content shows through where the bars would appear.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
        )
        super.onCreate(savedInstanceState)

        // The bars stay hidden; a swipe from the edge shows them only for a while.
        WindowCompat.getInsetsController(window, window.decorView).run {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }

        // A missing extra becomes an empty string, which is still passed on to the view model.
        val videoId = intent.getStringExtra("videoId").orEmpty()

        setContent {
            MaterialTheme {
                VideoScreen(videoId)
            }
        }
    }

    @Composable
    fun VideoScreen(videoId: String) {
        // parametersOf hands videoId to Koin when it builds the VideoViewModel; a later
        // recomposition reuses the same view model rather than building a new one.
        val viewModel = koinViewModel<VideoViewModel>(parameters = { parametersOf(videoId) })
        // Each new state from the store triggers recomposition with the latest value.
        val viewState by viewModel.store.state.collectAsState()

        // A bound method reference is a new object each time it is evaluated, so remember keeps
        // one instance per view model and VideoScreenContent gets a stable callback.
        val onAction = remember(viewModel) { viewModel::onAction }

        VideoScreenContent(
            state = viewState,
            onAction = onAction,
        )

        // Events are collected alongside the content, and the Closed effect ends the activity.
        CollectEventsUiEffect(viewModel.store.getEvents()) { effect ->
            when (effect) {
                VideoEffect.Closed -> finish()
            }
        }
    }
}
