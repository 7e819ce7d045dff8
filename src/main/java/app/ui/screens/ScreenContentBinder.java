/*
 * Stores four untyped argument slots plus flags and, when invoked with a composer, renders one of
 * four screens selected by kind: the results content, the home navigation host, the capture
 * destination screen or the collection screen. Two typed constructors fix kind at 1 and 3, while
 * the general constructor accepts any kind. invoke casts each slot back to the type its target
 * needs, so a slot filled with the wrong type for its kind fails with ClassCastException.
 */
package app.ui.screens;

import runtime.Closeables;

import runtime.Composer;

import app.state.AppStateHolder;

import app.state.ListController;

import app.navargs.CaptureInsectArgs;

import app.purchase.BuySubscriptionResult;

import app.camera.state.CaptureInsectDestination;

import app.preview.model.PreviewSource;

import app.collections.ui.CollectionScreen;

import app.collections.ui.CollectionsState;

import identification.result.IdentificationResultState;

import lambdas.ComposableContent;

import material.HostState;

import mainscreen.MainNavigationKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentBinder implements Function2 {
    /**
     * What each slot means depends on kind; the casts in invoke give the type for each case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int kind;

    public ScreenContentBinder(Modifier modifier, ListController listController, AppStateHolder appState, Function1 navigator, int flags) {
        this.kind = 1;
        this.first = modifier;
        this.second = listController;
        this.third = appState;
        this.fourth = navigator;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the field order. new ScreenContentBinder(state, onEvent,
     * host, content, f, 0) sets first=state, fourth=onEvent, second=host and third=content, which
     * invoke then passes as ResultContent(state, onEvent, host, content).
     */
    public ScreenContentBinder(Object first, Object fourth, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    public ScreenContentBinder(PreviewSource source, CollectionsState state, Function1 onStageSelected, Modifier modifier, int flags) {
        this.kind = 3;
        this.first = source;
        this.second = state;
        this.fourth = onStageSelected;
        // Here the modifier goes into third and the callback into fourth, matching the casts in
        // the default case.
        this.third = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int n2 = this.kind;
        switch (n2) {
            case 1:
                {
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    Object appState = third;
                    MainNavigationKt.HomeNavHost((Modifier) first, (ListController) second, (AppStateHolder) appState, (Function1) fourth, (Composer) composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    // Kind 2 calls Screen on the destination held in first, with fourth as the
                    // list controller, second as the arguments and third as the purchase result.
                    Object entry = third;
                    ((CaptureInsectDestination) first).Screen((ListController) fourth, (CaptureInsectArgs) second, (BuySubscriptionResult) entry, (Composer) composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 0:
                {
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    Object onNavigateBack = third;
                    ResultContentKt.ResultContent((IdentificationResultState) first, (Function1) fourth, (HostState) second, (ComposableContent) onNavigateBack, (Composer) composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Kind 3 and any other unmatched kind land here.
            default:
                {
                    int updatedFlags = Closeables.onNodeDetached(this.flags | 1);
                    Object onStageSelected5 = fourth;
                    Object modifier7 = third;
                    CollectionScreen.Screen((PreviewSource) first, (CollectionsState) second, (Function1) onStageSelected5, (Modifier) modifier7, (Composer) composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
