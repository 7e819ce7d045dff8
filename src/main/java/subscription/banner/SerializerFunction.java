/*
 * Zero-argument function whose id picks an action on its target: id 0 sends SystemBackClicked to a
 * LanbeNexViewModel, id 1 calls Fe.l_2.c with the name "kotlin.Unit", an empty Fe.f_2 array and an
 * f0_2 built from the g0_2 target, and any other id passes SearchArgs to ef.b_2.a and returns its
 * result.
 */
package subscription.banner;

import He.f0_2;
import He.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import search.navigation.SearchArgs;

// The id selects which of the merged lambda bodies runs.
public final class SerializerFunction implements Function0 {
    public final int id;
    public final Object target;

    public SerializerFunction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                SubsEvent action = SubsEvent.SystemBackClicked.INSTANCE;
                ((LanbeNexViewModel) this.target).onAction(action);
                return Unit.INSTANCE;
            case 1:
                return Fe.l_2.c("kotlin.Unit", Fe.n_2.d_2.a, new Fe.f_2[0], new f0_2((g0_2) this.target, 0));
            default:
                return ef.b_2.a((SearchArgs) this.target);
        }
    }
}
