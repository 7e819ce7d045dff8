/*
 * Zero-argument function whose id picks one of three actions on its target: building a result from
 * SubscriptionArgs through ef.b_2.a, sending PrivacyPolicyClicked to a Function1 event handler, or
 * passing the target to s0.i_2.a. The target's type must match the id, or invoke throws
 * ClassCastException.
 */
package subscription.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import subscription.navigation.SubscriptionArgs;

// The id selects which of the merged lambda bodies runs.
public final class ActionFunction0 implements Function0 {
    public final int id;
    public final Object target;

    public ActionFunction0(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ef.b_2.a((SubscriptionArgs) this.target);
            case 1:
                SubsEvent action = SubsEvent.PrivacyPolicyClicked.INSTANCE;
                ((Function1) this.target).invoke(action);
                return Unit.INSTANCE;
            // Every id other than 0 and 1 runs this branch.
            default:
                s0.i_2.a((s0.g_2) this.target);
                return Unit.INSTANCE;
        }
    }
}
