package app.stageselect;

import A0.R0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks.Callback;
import app.collection.ui.CollectionStateUi;
import app.collections.components.CollectionStateKt;
import prompts.DialogsKt;
import app.species.info.InfoItem;
import app.ui.sheets.NameEditorKt;
import editprofile.EditProfileState;

/**
 * Replays one of four composables with a stored target, a Callback and a changed mask. Kind 0
 * draws ItemCard, kind 1 draws CollectionState, kind 2 draws NameEditor, and any other kind draws
 * ClickableText. The target and callback are cast to the types each composable expects, and each
 * branch sets bit 0 of the mask and passes it through R0_2.l.
 */
public final class MultiTargetLambda implements Function2 {
    public final int kind;
    /**
     * Cast per kind to InfoItem.DistributionItem, EditProfileState, CollectionStateUi or String. A
     * mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Declared as Callback but cast to Function1 for kinds 0 to 2 and to Function0 for the default
     * kind.
     */
    public final Callback callback;
    public final int flags;

    /**
     * The order is target, callback, flags, kind, so the kind is the last argument.
     */
    public MultiTargetLambda(Object obj, Callback callback, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                A0.k_2 composer = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                // Stored flags of 0 reach R0_2.l as 1.
                int updated = R0_2.l(this.flags | 1);
                ItemCardKt.ItemCard((InfoItem.DistributionItem) this.target, (Function1) this.callback, composer, updated);
                return Unit.a;
            case 1:
                A0.k_2 composer2 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated2 = R0_2.l(this.flags | 1);
                CollectionStateKt.CollectionState((EditProfileState) this.target, (Function1) this.callback, composer2, updated2);
                return Unit.a;
            case 2:
                A0.k_2 composer3 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated3 = R0_2.l(this.flags | 1);
                NameEditorKt.NameEditor((CollectionStateUi) this.target, (Function1) this.callback, composer3, updated3);
                return Unit.a;
            default:
                A0.k_2 composer4 = (A0.k_2) obj;
                ((Integer) obj2).intValue();
                int updated4 = R0_2.l(this.flags | 1);
                // Any kind value outside 0 to 2, including negatives, lands here.
                DialogsKt.ClickableText((String) this.target, (Function0) this.callback, composer4, updated4);
                return Unit.a;
        }
    }
}
