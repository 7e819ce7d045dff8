/*
 * Replays either StageThumbnail or IconButton with a stored modifier, data object, click callback
 * and changed mask. The mode passed last to the constructor picks the branch. Each branch sets bit
 * 0 of the mask, passes it through R0_2.l, and forwards modifier, data and callback in that order.
 */
package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.insect.ImageSource;
import app.insects.compose.ToolbarKt;

public final class ModifierDataLambda implements Function2 {
    public final int mode;
    /**
     * Cast to ImageSource in mode 0 and to X0.b_2 in every other mode. A mismatch throws
     * ClassCastException.
     */
    public final Object data;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 onClick;
    public final int flags;

    /**
     * The order is modifier, data, callback, flags, mode. Mode 0 draws a thumbnail and any other
     * value draws the icon button.
     */
    public ModifierDataLambda(androidx.compose.ui.d_2 modifier, Object obj, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.modifier = modifier;
        this.data = obj;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                // Stored flags of 2 reach R0_2.l as 3.
                int updated = R0_2.l(this.flags | 1);
                ImageSource imageSource = (ImageSource) this.data;
                Function0 function0 = this.onClick;
                StageListKt.StageThumbnail(this.modifier, imageSource, function0, composer, updated);
                return Unit.a;
            default:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).getClass();
                int updated2 = R0_2.l(this.flags | 1);
                X0.b_2 icon = (X0.b_2) this.data;
                Function0 function02 = this.onClick;
                ToolbarKt.IconButton(this.modifier, icon, function02, composer2, updated2);
                return Unit.a;
        }
    }
}
