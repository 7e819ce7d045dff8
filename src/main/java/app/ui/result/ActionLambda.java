/*
 * Wraps a no-argument callback that, chosen by kind, either sends one fixed singleton event to a
 * captured one-argument function or reads a value from a captured holder. In invoke, kinds 0 to 5
 * each cast target to Function1, pass it one event instance and return Unit, while every other
 * kind treats target as a ValueHolder. The caller must pair each kind with a target of the
 * matching type, or the cast throws ClassCastException.
 */
package app.ui.result;

import app.account.AccountAction;
import app.collection.ui.CollectionUiEvent;
import app.home.HomeEvent;
import camera.permission.CameraPermissionEvent;
import features.objectinfo.ui.ObjectEvent;
import holder.ValueHolder;
import identification.history.result.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 to 5, or a ValueHolder for any other kind; invoke casts it
     * afresh on each call.
     */
    public final Object target;

    public ActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            case 0:
                UiEvent.AddToCollectionClicked event1 = UiEvent.AddToCollectionClicked.INSTANCE;
                ((Function1) target).invoke(event1);
                return Unit.INSTANCE;

            case 1:
                ObjectEvent.BannerPlateClicked event2 = ObjectEvent.BannerPlateClicked.INSTANCE;
                ((Function1) target).invoke(event2);
                return Unit.INSTANCE;

            case 2:
                HomeEvent.SeeAllSuggestedExploreContentClicked event3 = HomeEvent.SeeAllSuggestedExploreContentClicked.INSTANCE;
                ((Function1) target).invoke(event3);
                return Unit.INSTANCE;

            case 3:
                AccountAction.EditProfileBtnClicked event4 = AccountAction.EditProfileBtnClicked.INSTANCE;
                ((Function1) target).invoke(event4);
                return Unit.INSTANCE;

            case 4:
                CollectionUiEvent.SelectAllClicked event5 = CollectionUiEvent.SelectAllClicked.INSTANCE;
                ((Function1) target).invoke(event5);
                return Unit.INSTANCE;

            case 5:
                CameraPermissionEvent.DismissSettingsDialog event6 = CameraPermissionEvent.DismissSettingsDialog.INSTANCE;
                ((Function1) target).invoke(event6);
                return Unit.INSTANCE;

            // Reached by any kind other than 0 to 5, negative values included, so kind 6 or -1
            // returns the value field of current() on the holder instead of Unit.
            default:
                return ((ValueHolder) target).current().value;
        }
    }
}
