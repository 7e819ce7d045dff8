/*
 * Evaluates one of four actions on demand against an untyped source chosen by kind: a list's size,
 * a cached response's media type, an onboarding back press, or clearing a collection selection.
 * The last two return Unit.
 */
package app.ui.screens;

import java.util.AbstractList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;

import app.events.AppEvent;

import app.events.OnboardingViewModel;

import app.collection4.SelectInsectCollectionEvent;

import app.collection4.SelectInsectCollectionViewModel;

import cache.CachedResponse;

public final class ResponseValueProvider implements Function0 {
    public final Object source;
    public final int kind;

    public ResponseValueProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final int n = this.kind;
        Object items = this.source;
        switch (n) {
            case 0:
                // Kind 0 expects an AbstractList and returns its size boxed.
                return ((AbstractList) items).size();
            case 1:
                {
                    // A missing header skips MediaType.Companion.b, so the result is null rather
                    // than an exception.
                    String contentType = ((CachedResponse) items).headers.get("Content-Type");
                    MediaType type;
                    if (contentType != null) {
                        type = MediaType.Companion.b(contentType);
                    } else {
                        type = null;
                    }
                    return type;
                }
            case 2:
                ((OnboardingViewModel) items).onAction(AppEvent.SystemBackClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((SelectInsectCollectionViewModel) items).onEvent(new SelectInsectCollectionEvent.CollectionSelected(null));
                return Unit.INSTANCE;
        }
    }
}
