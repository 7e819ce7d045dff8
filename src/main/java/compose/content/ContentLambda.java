/*
 * Captures every argument of a SwipeToDismiss call and replays it when invoked with a Composer and
 * an Integer, returning Unit. The stored changed mask has its lowest bit set before it passes
 * through Closeables.updateChangedFlags, so a mask of 0 is passed in as 1.
 */
package compose.content;

import composable.ComposableLambda;
import functions.Function3;
import material.DismissState;
import runtime.Closeables;
import runtime.Composer;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final DismissState state;
    public final Set dismissKeys;
    public final boolean enabled;
    public final Function1 onDismiss;
    public final Function3 background;
    public final ComposableLambda content;
    public final int changed;

    public ContentLambda(androidx.compose.ui.d_2 modifier, DismissState state, Set set, boolean enabled, Function1 onDismiss, Function3 background, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.dismissKeys = set;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.background = background;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The second argument is cast to Integer only as a type check, and its value is ignored.
        // The same modifier, state, keys and callbacks are passed on every call.
        int l = Closeables.updateChangedFlags(this.changed | 1);
        ComposableLambda composableLambda = this.content;
        SwipeToDismissKt.SwipeToDismiss(this.modifier, this.state, this.dismissKeys, this.enabled, this.onDismiss, this.background, composableLambda, composer, l);
        return Unit.INSTANCE;
    }
}
