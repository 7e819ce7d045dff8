/*
 * A no-argument action whose behaviour and return type depend on kind. Kind 0 sends
 * SystemBackClicked to a view model and returns Unit. Kind 1 returns a Boolean telling whether a
 * Configuration is in landscape orientation. Every other kind resets a u0_2 state holder to a new
 * F_2 and returns Unit. The target field must match the type that kind casts to.
 */
package identification.result;

import A0.u0_2;

import android.content.res.Configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z1.F_2;

public final class ResultActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ResultActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IdentificationResultViewModel viewModel = (IdentificationResultViewModel) this.target;
                ResultsEvent.SystemBackClicked event = ResultsEvent.SystemBackClicked.INSTANCE;
                viewModel.onAction(event);
                return Unit.INSTANCE;
            case 1:
                // Orientation 2 is landscape.
                return Boolean.valueOf(((Configuration) this.target).orientation == 2);
            // Any kind other than 0 or 1 treats target as a u0_2 and sets its value to a new F_2
            // built from an empty string, 0L and 6.
            default:
                u0_2 mutableState = (u0_2) this.target;
                F_2 state = new F_2("", 0L, 6);
                mutableState.setValue(state);
                return Unit.INSTANCE;
        }
    }
}
