/*
 * Function2 over a Composer and an int that calls one of three composables again with the
 * arguments it captured. Each constructor fixes kind and stores data, content and modifier in the
 * shapes its branch later casts to: 0 for SnackbarHost, 1 for OnboardingScreen.showContent, 2 for
 * CollectionPreviews.SavedPreviewsContent.
 */
package composables;

import Xc.n_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.collections.ui.CollectionPreviews;
import app.events.ScreenRoute;
import app.onboarding.OnboardingScreen;
import app.preview.model.PreviewSource;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y0.K2_2;

public final class ContentLambdaA implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; it selects the branch in invoke and so the
     * runtime types of data and content.
     */
    public final int kind;
    public final Object data;
    /**
     * Typed as Function so one field can hold an n_2 for kind 0 and a Function1 for kinds 1 and 2.
     */
    public final Function content;
    public final Modifier modifier;
    /**
     * The changed mask from the original call; invoke sets bit 0 before passing it through
     * updateChangedFlags, so 4 becomes 5.
     */
    public final int changedFlags;

    public ContentLambdaA(K2_2 hostState, Modifier modifier, n_2 content, int changedFlags) {
        this.kind = 0;
        this.data = hostState;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ContentLambdaA(Modifier modifier, ScreenRoute route, Function1 content, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.data = route;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ContentLambdaA(PreviewSource.SavedPreviews previews, Function1 content, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.data = previews;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                n_2 snackbar = (n_2) this.content;
                SnackbarKt.SnackbarHost((K2_2) this.data, this.modifier, snackbar, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScreenRoute screenRoute = (ScreenRoute) this.data;
                Function1 onEvent = (Function1) this.content;
                OnboardingScreen.showContent(this.modifier, screenRoute, onEvent, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached only for kind 2, since no constructor sets any other value.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onEvent = (Function1) this.content;
                CollectionPreviews.SavedPreviewsContent((PreviewSource.SavedPreviews) this.data, onEvent, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
