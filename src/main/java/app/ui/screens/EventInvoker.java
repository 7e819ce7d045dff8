/*
 * Maps a no-argument call to one of five events chosen by kind, passes it to the wrapped callback
 * and returns Unit. Kinds 0 to 3 are matched exactly, and every other kind, including negatives,
 * sends CameraEvent.SnapTipsClicked.
 */
package app.ui.screens;

import identification.result.ResultsEvent;

import app.account.SettingsAction;

import app.camera.state.CameraEvent;

import app.collection.ui.CollectionScreen;

import editprofile.EditProfileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventInvoker implements Function0 {
    public final Function1 callback;
    public final int kind;

    public EventInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        switch (n) {
            case 0:
                callback.invoke(ResultsEvent.SearchFromNoMatchesClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(SettingsAction.SignOut.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 builds a new DialogVisibilityChanged(true) on each call rather than
                // reusing a singleton.
                callback.invoke(new EditProfileAction.DialogVisibilityChanged(true));
                return Unit.INSTANCE;
            case 3:
                // Kind 3 likewise allocates a fresh Dismissed(false) on each call.
                callback.invoke(new CollectionScreen.Dismissed(false));
                return Unit.INSTANCE;
            default:
                callback.invoke(CameraEvent.SnapTipsClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
