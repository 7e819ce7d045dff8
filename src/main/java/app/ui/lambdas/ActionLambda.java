/*
 * A single Function0 that performs one of five UI actions picked by kind; first and second hold
 * that action's captured values and are typed per branch by casts. Kind 0 may start a
 * PreviousPageEffect, and kind 1 fills a HashMap entry keyed by the context's scope. Kind 2 sets a
 * state to IMPERIAL and reports it, kind 3 sets a FlagSetter flag to false and then sends
 * SubsPlateClicked, and any other kind passes a PreviewSource to a callback.
 */
package app.ui.lambdas;

import app.ui2.FlagSetter;

import app.preview.model.PreviewSource;

import search.ui.SearchActionUi;

import units.MeasurementSystem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionLambda(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each have a branch; every other value, negative ones too, takes default.
        switch (kind) {
            case 0: {
                m0.b_2 pagerState = (m0.b_2) this.first;
                // Otherwise nothing happens, and second is never even cast.
                if (pagerState.j() > 0) {
                    PreviousPageEffect previousPageEffect = new PreviousPageEffect(pagerState, null);
                    se.i_2.c((xe.c_2) this.second, null, null, previousPageEffect, 3);
                }
                return Unit.a;
            }

            // creates and stores the instance for the context's scope id when none exists yet
            case 1: {
                bf.e_2 scopedInstanceFactory = (bf.e_2) this.first;
                HashMap map = scopedInstanceFactory.b;
                bf.d_2 instanceContext = (bf.d_2) this.second;
                hf.a_2 scope = instanceContext != null ? instanceContext.b : null;
                // A key mapped to null counts as absent, so a(...) runs again and overwrites it; a
                // non-null entry stays.
                if (map.get(scope != null ? scope.b : null) == null) {
                    HashMap map2 = scopedInstanceFactory.b;
                    hf.a_2 scope2 = instanceContext.b;
                    Object create = scopedInstanceFactory.a(instanceContext);
                    map2.put(scope2.b, create);
                }
                return Unit.a;
            }

            case 2: {
                A0.u0_2 state = (A0.u0_2) this.second;
                // The callback gets the value read back from state after this write.
                state.setValue(MeasurementSystem.IMPERIAL);
                ((Function1) this.first).invoke((MeasurementSystem) state.getValue());
                return Unit.a;
            }

            case 3: {
                FlagSetter.FlagDefaults.setFlag((FlagSetter) this.first, false, 3);
                ((Function1) this.second).invoke(SearchActionUi.SubsPlateClicked.instance);
                return Unit.a;
            }

            default: {
                ((Function1) this.first).invoke((PreviewSource) this.second);
                return Unit.a;
            }
        }
    }
}
