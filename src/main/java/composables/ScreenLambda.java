/*
 * Function2 over a Composer and an int that calls SnackbarKt.Snackbar when kind is 0 and
 * VideoScreenComposables.VideoScreenContent for any other kind, using the target and content it
 * captured.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.VideoScreenComposables;
import app.ui.compose.VideoScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y0.E2_2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedFlags;
    public final Object content;

    /**
     * kind comes from the caller unchecked, so the caller must pair it with matching target and
     * content types; invoke casts both, and a mismatch fails with ClassCastException.
     */
    public ScreenLambda(Object target, int changedFlags, int kind, Object content) {
        this.kind = kind;
        this.target = target;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.intValue();
                // Bit 0 is set on the stored mask before updateChangedFlags, so 2 becomes 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In this branch content holds the Modifier; in the other branch it holds the
                // event callback.
                Modifier modifier = (Modifier) this.content;
                SnackbarKt.Snackbar((E2_2) this.target, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onEvent = (Function1) this.content;
                VideoScreenComposables.VideoScreenContent((VideoScreenState) this.target, onEvent, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
