/*
 * Builds a full-screen video screen: a black box holding an embedded player view, a back button in
 * portrait, a fading text label until the state reports ready, and an error dialog while the state
 * carries a throwable. The player view is inflated once. It is initialized with a listener that
 * writes the ready player into shared state, and it observes the host lifecycle. Each videoId
 * change launches a load through that stored player, and orientation decides whether the view
 * fills its parent. All user and player events leave only through onAction.
 */
package app.ui.components

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import animations.AnimatedFadeVisibility
import app.ui.button.ActionButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import dialogs.throwableDialog
import androidx.compose.foundation.layout.statusBarsPadding
import insect.identifier.features.video.ui.VideoActionUi
import state.VideoScreenState
import androidx.compose.ui.unit.sp

@Composable
fun VideoPlayerContent(
    modifier: Modifier,
    videoId: String?,
    fullscreen: Boolean,
    onAction: (VideoActionUi) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Shared between the listener, which sets it on ready, and the load effect, which reads it;
    // while it is still null a load does nothing.
    val playerState = remember { mutableStateOf<YouTubePlayer?>(null) }

    // Remembered without keys, so the view, its listener and its lifecycle observer are created
    // once and keep the first onAction and lifecycleOwner they captured.
    val playerView = remember {
        (LayoutInflater.from(context).inflate(2131427413, null, false) as YouTubePlayerView).apply {
            val listener = YouTubePlayerListenerAdapter(
                onAction = onAction,
                playerState = playerState
            )
            initialize(youTubePlayerListener = listener, handleNetworkEvents = true)
            lifecycleOwner.lifecycle.addObserver(this)
            // Runs right after initialize, making the player's WebViews transparent so the black
            // Box background shows through.
            clearWebViewBackground(viewGroup = this)
        }
    }

    // The factory hands back the remembered instance, so recomposition reuses the same player
    // instead of inflating a new one.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { playerView }
    )

    // Keyed on videoId, so it reruns only when the id changes and reads playerState once at that
    // moment.
    LaunchedEffect(videoId) {
        VideoPlayerLoadEffect(videoId, lifecycleOwner, playerState)
    }
    // For example, landscape gives fullscreen true, so the view matches its parent; portrait wraps
    // content.
    LaunchedEffect(fullscreen) {
        if (fullscreen) playerView.matchParent() else playerView.wrapContent()
    }
}

@Composable
fun VideoScreenContent(
    state: VideoScreenState,
    onAction: (VideoActionUi) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Keyed on orientation, so the flag is rebuilt when the configuration reports a new
    // orientation, and it is true only for ORIENTATION_LANDSCAPE.
    val isLandscape by remember(configuration.orientation) {
        derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(color = Color.Black, shape = RectangleShape)
    ) {
        VideoPlayerContent(
            modifier = Modifier,
            videoId = state.videoId,
            fullscreen = isLandscape,
            onAction = onAction
        )

        // Landscape is treated as fullscreen, so the back button is drawn only in portrait.
        if (!isLandscape) {
            BackButton(
                modifier = Modifier,
                onClick = { onAction(VideoActionUi.CloseBtnClicked) }
            )
        }

        // A vertical bias of -0.85 on the -1 (top) to 1 (bottom) scale puts the label near the
        // top, horizontally centred.
        AnimatedFadeVisibility(
            visible = !state.isReady,
            modifier = Modifier.align(BiasAlignment(0f, -0.85f))
        ) {
            LoadingIndicator()
        }

        // The dialog stays for as long as state.error is non-null, and dismissing it only sends
        // VideoPlayerErrorClosed.
        state.error?.let { throwable ->
            throwableDialog(
                e = throwable,
                onDismiss = { onAction(VideoActionUi.VideoPlayerErrorClosed) }
            )
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12),
        color = Color(0x26000000)
    ) {
        Text(
            text = stringResource(2131689607),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun BackButton(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier = modifier.statusBarsPadding(), contentAlignment = Alignment.TopStart) {
        // These offsets are applied inside the status bar inset.
        Box(modifier = Modifier.padding(start = 12.dp, top = 20.dp)) {
            ActionButton(
                action = onClick,
                drawableResId = 2131165353
            )
        }
    }
}

// Recursively makes every WebView inside the player transparent.
fun clearWebViewBackground(viewGroup: ViewGroup) {
    // Depth-first walk that recolours WebViews and descends into any other ViewGroup.
    for (i in 0 until viewGroup.childCount) {
        val childView = viewGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
        if (childView is WebView) {
            // ARGB 0 is fully transparent.
            childView.setBackgroundColor(0)
        } else if (childView is ViewGroup) {
            clearWebViewBackground(childView)
        }
    }
}
