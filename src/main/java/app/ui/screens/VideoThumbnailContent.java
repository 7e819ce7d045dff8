/*
 * Composable body that draws the painter resource at index, using a modifier derived from the
 * captured one and ErrorMessageKt.gradientBrush. The work is skipped when the composer allows it.
 */
package app.ui.screens;

import runtime.Composer;

import androidx.compose.ui.Modifier;

import image.ImageComponents;

import layout.ScaleMode;

import resources.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoThumbnailContent implements Function2 {
    public final Modifier modifier;
    public final int index;

    public VideoThumbnailContent(Modifier modifier, int index) {
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Rebuilt on every recomposition, since nothing caches it across calls.
            Modifier modifier3 = androidx.compose.foundation.a_2.a(this.modifier, ErrorMessageKt.gradientBrush, null, 6);
            ImageComponents.Image(PainterResources.painterResource(this.index, composer, 0), modifier3, null, ScaleMode.Presets.DEFAULT_SCALE, 0.0F, null, composer, 24624, 104);
        }
        return Unit.INSTANCE;
    }
}
