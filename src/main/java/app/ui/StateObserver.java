/*
 * One-argument function whose behavior is picked by kind and acts on two captured objects, target
 * and source. Kinds 0 and 3 apply target to the source list element at the given index. Kind 1
 * adds source to target's j list. Kind 2 stores a packed pair and the given coordinates into
 * target. Kind 4 adds four entries through e0.k_2.b. Any other kind adds actions to the receiver
 * for a T1_2 sheet state.
 */
package app.ui;

import A0.T_2;

import A3.G_2;

import a0.B0_2;
import a0.G0_2;

import b0.N_2;

import i0.M_2;
import i0.O_2;
import i0.Q_2;

import i1.g0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import t0.E0_2;

import t1.I_2;

import u0.A_2;

import y0.T1_2;
import y0.U1_2;

public final class StateObserver extends Yc.s_2 implements Function1 {
    public final int kind;
    public final Object target;
    public final Object source;

    public StateObserver(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }

    @Override
    public final Object invoke(Object obj2) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                // An index outside the list makes get throw IndexOutOfBoundsException.
                Object invoke = ((ItemKeyFunction) this.target).invoke(((List) this.source).get(intValue));
                return invoke;
            case 1:
                T_2 effectScope = (T_2) obj2;
                B0_2 owner = (B0_2) this.target;
                // source joins target's j list first, then both are wrapped in a new G0_2, which
                // is returned.
                owner.j.add((B0_2) this.source);
                return new G0_2(owner, (B0_2) this.source);
            case 2:
                int width;
                int height;
                g0_2 coordinates = (g0_2) obj2;
                // Null coordinates store the pair (0, 0) packed by X.h_2.a, and e becomes null.
                if (coordinates != null) {
                    O_2 measure = (Q_2) this.source;
                    width = measure.d(coordinates);
                    height = measure.b(coordinates);
                } else {
                    width = 0;
                    height = 0;
                }
                long size = X.h_2.a(width, height);
                X.h_2 sizeHolder = new X.h_2(size);
                M_2 state = (M_2) this.target;
                state.h = sizeHolder;
                state.e = coordinates;
                return Unit.INSTANCE;
            case 3:
                int intValue2 = ((Number) obj2).intValue();
                return ((G_2) this.target).invoke(((List) this.source).get(intValue2));
            case 4:
                e0.k_2 menu = (e0.k_2) obj2;
                u0.i_2 manager = (u0.i_2) this.source;
                // The first entry is enabled only when I_2.c of the text's b value is false, field
                // d is true, and fields e and g are false.
                boolean firstItemEnabled = !I_2.c(manager.a.c().b) && manager.d && !manager.e && !manager.g;
                e0.n_2 menuState = (e0.n_2) this.target;
                e0.k_2.b(menu, new q0.G_2(1), firstItemEnabled, new n2.b_2(1, menuState, manager));
                E0_2 text = manager.a;
                // The second entry needs only that same I_2.c check to be false and g to be false.
                boolean secondItemEnabled = !I_2.c(text.c().b) && !manager.g;
                e0.k_2.b(menu, new q0.G_2(2), secondItemEnabled, new A0.r_2(1, menuState, manager));
                // The third entry uses the method d(), not the field d checked above.
                boolean thirdItemEnabled = manager.d();
                e0.k_2.b(menu, new q0.G_2(3), thirdItemEnabled, new N_2(1, menuState, manager));
                // For a 10-character text, the fourth entry is disabled only when I_2.d of b
                // returns 10.
                boolean fourthItemEnabled = I_2.d(text.c().b) != text.c().a.length();
                e0.k_2.b(menu, new q0.G_2(4), fourthItemEnabled, new A_2(0, menuState, manager));
                return Unit.INSTANCE;
            default:
                r1.A_2 receiver = (r1.A_2) obj2;
                T1_2 sheetState = (T1_2) this.target;
                // When d() is false, no action is added and Unit is returned.
                if (sheetState.d()) {
                    xe.c_2 scope = (xe.c_2) this.source;
                    r1.x_2.c(receiver, new A0.r_2(2, sheetState, scope));
                    y0.w_2 swipeable = sheetState.c;
                    Object currentValue = swipeable.g.getValue();
                    U1_2 halfExpanded = U1_2.HalfExpanded;
                    // A HalfExpanded current value adds the N_2 action under r1.k_2.r. Otherwise
                    // the A_2 action goes under r1.k_2.s, but only when e().f accepts
                    // HalfExpanded, so at most one of the two is added.
                    if (currentValue == halfExpanded) {
                        N_2 expandAction = new N_2(2, sheetState, scope);
                        receiver.d(r1.k_2.r, new r1.a_2<>(null, expandAction));
                    } else if (swipeable.e().f(halfExpanded)) {
                        A_2 collapseAction = new A_2(2, sheetState, scope);
                        receiver.d(r1.k_2.s, new r1.a_2<>(null, collapseAction));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
