/*
 * Captures the arguments for CreateNewCollectionDialog and, when invoked with a composer, forwards
 * them unchanged except for the flags, then returns Unit.
 */
package app.ui.components;

import runtime.Closeables;
import runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputField implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    /**
     * Passed through to the dialog untouched; this class never calls it itself.
     */
    public final Function1 onClick;
    public final int flags;

    public TextInputField(Modifier modifier, String text, boolean enabled, Function1 onClick, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // The flags get their lowest bit set and then go through Closeables.onNodeDetached; the
        // $changed argument is ignored.
        int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
        boolean enabled = this.enabled;
        Function1 onClick = this.onClick;
        VideoComponentsKt.CreateNewCollectionDialog(modifier, text, enabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
