/*
 * Holds a modifier, an untyped content value and flags, and when invoked with a composer renders
 * one of two composables chosen by kind: IconButton for kind 0, StageTitle for any other kind.
 */
package app.ui.components;

import runtime.Closeables;
import runtime.Composer;

import app.stageselect.StageListKt;

import app.species.info.LifeStageUi;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotContent implements Function2 {
    /**
     * Cast to Function0 when kind is 0 and to LifeStageUi otherwise, so the caller must pair the
     * value with the matching kind or invoke throws ClassCastException.
     */
    public final Object content;
    public final Modifier modifier;
    public final int flags;
    public final int kind;

    public ComposableSlotContent(Modifier modifier, Object content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int n = this.kind;
        Composer composer = (Composer) $composer;
        switch (n) {
            case 0:
                {
                    // The lowest flag bit is set before the flags pass through
                    // Closeables.onNodeDetached; the second invoke argument is never read.
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    VideoComponentsKt.IconButton(modifier, (Function0) content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    StageListKt.StageTitle(modifier, (LifeStageUi) content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
