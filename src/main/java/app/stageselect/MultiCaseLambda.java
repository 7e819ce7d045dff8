/*
 * Replays one of four composables with two stored objects and a changed mask. Kind 0 draws
 * ObjectImage, kind 1 draws the onboarding Screen, kind 2 draws TabRow, and any other kind draws
 * CropActionButton. The field types vary by kind and are recovered by casts. Every branch sets bit
 * 0 of the mask and passes it through R0_2.l.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.crop.CropControlsKt;
import app.events.OnboardingState;
import app.insect.ImageSource;
import app.insects.compose.TalnoNorTabRowKt;
import app.onboarding.ScreenKt;

public final class MultiCaseLambda implements Function2 {
    public final int kind;
    /**
     * Despite its name, this holds a modifier for kind 0 and the default kind, an OnboardingState
     * for kind 1, and an m0.b_2 for kind 2.
     */
    public final Object modifier;
    /**
     * Holds an ImageSource for kind 0 and a Function1 for every other kind.
     */
    public final Object callback;
    public final int flags;

    /**
     * The order is first object, flags, kind, second object. Swapping the two ints changes which
     * composable runs.
     */
    public MultiCaseLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.modifier = obj;
        this.callback = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                // ObjectImage takes the mask first and the modifier last, so the two objects are
                // passed in reverse field order.
                ObjectItemsKt.ObjectImage(R0_2.l(this.flags | 1), composer, (ImageSource) this.callback, (androidx.compose.ui.d_2) this.modifier);
                return Unit.a;
            case 1:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                // Stored flags of 4 reach R0_2.l as 5.
                ScreenKt.Screen((OnboardingState) this.modifier, (Function1) this.callback, composer2, R0_2.l(this.flags | 1));
                return Unit.a;
            case 2:
                A0.k_2 composer3 = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                TalnoNorTabRowKt.TabRow((m0.b_2) this.modifier, (Function1) this.callback, composer3, R0_2.l(this.flags | 1));
                return Unit.a;
            default:
                A0.k_2 composer4 = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                CropControlsKt.CropActionButton((androidx.compose.ui.d_2) this.modifier, (Function1) this.callback, composer4, R0_2.l(this.flags | 1));
                return Unit.a;
        }
    }
}
