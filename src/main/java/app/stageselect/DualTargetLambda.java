/*
 * Replays either ItemImage or Avatar with a stored image source, modifier and changed mask. The
 * constructor used fixes which one runs. Both paths set bit 0 of the mask and pass it through
 * R0_2.l, then call the composable with the mask first and the modifier last.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.account.ui.AvatarView;
import app.insect.ImageSource;

public final class DualTargetLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for ItemImage and 1 for Avatar.
     */
    public final int kind;
    public final ImageSource state;
    public final androidx.compose.ui.d_2 modifier;
    public final int flags;

    /**
     * Putting the image source first selects kind 0. The overload below, with the modifier first,
     * selects kind 1.
     */
    public DualTargetLambda(ImageSource imageSource, androidx.compose.ui.d_2 modifier, int i) {
        this.kind = 0;
        this.state = imageSource;
        this.modifier = modifier;
        this.flags = i;
    }

    public DualTargetLambda(androidx.compose.ui.d_2 modifier, ImageSource imageSource, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = imageSource;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer argument is only cast and null-checked through getClass, and its
                // value is never read.
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                ItemCardKt.ItemImage(R0_2.l(this.flags | 1), composer, this.state, this.modifier);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                int updated = R0_2.l(this.flags | 1);
                androidx.compose.ui.d_2 modifier = this.modifier;
                // Argument order here is mask, composer, image, modifier. This differs from the
                // field order.
                AvatarView.Avatar(updated, composer2, this.state, modifier);
                return Unit.a;
        }
    }
}
