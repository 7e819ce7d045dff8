/*
 * Two-argument function that renders one of two screens from a composer and an Integer of changed
 * flags: id 0 calls SubscriptionScreen.Screen with the stored N2.n_2 and SubscriptionArgs, and any
 * other id calls ErrorScreen.ErrorView with a d_2, a ResultPostRunnable2 and a Function0. Both
 * branches derive the flags they pass on from the stored changed value, not from the argument.
 */
package subscription.banner;

import A0.R0_2;

import app.ui.screens.ErrorScreen;
import identification.result.ResultPostRunnable2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import subscription.navigation.SubscriptionArgs;

// The id selects which of the merged composable lambdas runs.
public final class ComposableFunction2 implements Function2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public ComposableFunction2(Object first, Object second, Object third, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        A0.k_2 composer = (A0.k_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (id) {
            case 0:
                // Serves only as a null check: a null Integer throws NullPointerException, and its
                // value is otherwise unused.
                changedValue.getClass();
                // OR with 1 sets the lowest bit before R0_2.l sees it: a stored 6 becomes 7, while
                // 7 stays 7.
                int screenFlags = R0_2.l(this.changed | 1);
                SubscriptionArgs args = (SubscriptionArgs) this.third;
                ((SubscriptionScreen) this.first).Screen((N2.n_2) this.second, args, composer, screenFlags);
                return Unit.INSTANCE;
            default:
                changedValue.getClass();
                int errorFlags = R0_2.l(this.changed | 1);
                ErrorScreen.ErrorView((androidx.compose.ui.d_2) this.first, (ResultPostRunnable2) this.second, (Function0) this.third, composer, errorFlags);
                return Unit.INSTANCE;
        }
    }
}
