/*
 * Coroutine body that makes a YouTube player view's fullscreen state match a boolean captured at
 * construction. Each run reads the view's FullscreenController. Only if the controller's flag
 * differs from the target does it flip the flag, resize the controller's target view and notify
 * every registered YouTubePlayerListener of entering or leaving fullscreen. Repeated runs with the
 * same value therefore do nothing after the first.
 */
package app.ui.components;

import checks.ResultChecks;

import coroutines.DebugMetadata;

import coroutines.ContinuationImpl;

import android.view.View;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scope.CoroutineScope;

import continuations.Continuation;

import player.FullscreenController;

import youtube.player.listener.YouTubePlayerListener;

@DebugMetadata(c = "insect.identifier.features.video.ui.compose.VideoScreenContentKt$VideoPlayerContent$3$1", f = "VideoScreenContent.kt", l = {}, m = "invokeSuspend")
public final class VideoPlayerSizeSync extends ContinuationImpl implements Function2 {
    public final boolean fullscreen;
    public final YouTubePlayerView playerView;

    public VideoPlayerSizeSync(boolean fullscreen, YouTubePlayerView playerView, Continuation<? super VideoPlayerSizeSync> completion) {
        super(2, (Continuation) completion);
        this.fullscreen = fullscreen;
        this.playerView = playerView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance carrying the same fullscreen value and player view; the value
        // argument is ignored.
        return (Continuation<Unit>) (Continuation) new VideoPlayerSizeSync(fullscreen, playerView, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the body at once on a new instance with Unit as the result, so each invocation
        // starts from its own continuation.
        return ((VideoPlayerSizeSync) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        boolean fullscreen2 = fullscreen;
        YouTubePlayerView playerView4 = this.playerView;
        if (fullscreen2) {
            FullscreenController controller = playerView4.b;
            if (!controller.fullscreen) {
                controller.fullscreen = true;
                View wrapper = controller.targetView;
                ViewGroup.LayoutParams layoutParams = wrapper.getLayoutParams();
                // Both dimensions at -1 (MATCH_PARENT) let the wrapper fill its parent while
                // fullscreen.
                layoutParams.height = -1;
                layoutParams.width = -1;
                wrapper.setLayoutParams(layoutParams);
                // Listeners are notified only after the flag and the layout params have been
                // updated.
                Iterator iterator = controller.listeners.iterator();
                while (iterator.hasNext()) {
                    ((YouTubePlayerListener) iterator.next()).enterFullscreen();
                }
            }
            return Unit.INSTANCE;
        }
        FullscreenController controller2 = playerView4.b;
        if (controller2.fullscreen) {
            controller2.fullscreen = false;
            View wrapper2 = controller2.targetView;
            ViewGroup.LayoutParams layoutParams2 = wrapper2.getLayoutParams();
            // Height -2 (WRAP_CONTENT) with width still -1 keeps the wrapper at full width but
            // sizes its height to the content.
            layoutParams2.height = -2;
            layoutParams2.width = -1;
            wrapper2.setLayoutParams(layoutParams2);
            Iterator iterator = controller2.listeners.iterator();
            while (iterator.hasNext()) {
                ((YouTubePlayerListener) iterator.next()).exitFullscreen();
            }
        }
        return Unit.INSTANCE;
    }
}
