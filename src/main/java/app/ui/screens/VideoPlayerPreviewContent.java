/*
 * When invoked with a composer, renders ErrorMessageWithIcon with a captured index, modifier and
 * flags, then returns Unit.
 */
package app.ui.screens;

import runtime.Closeables;

import runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerPreviewContent implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final int flags;

    public VideoPlayerPreviewContent(Modifier modifier, int index, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The lowest flag bit is set before Closeables.onNodeDetached; the changed argument is
        // unused.
        int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
        Modifier modifier = this.modifier;
        // The target takes index and flags before composer and modifier.
        ErrorMessageKt.ErrorMessageWithIcon(this.index, updatedFlags, (Composer) composer, modifier);
        return Unit.INSTANCE;
    }
}
