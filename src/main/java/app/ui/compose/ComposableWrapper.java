/*
 * A two-argument function object that re-runs one of six composable calls, chosen by kind, with
 * the two objects it captured. invoke takes a composer and an Integer, ORs 1 into the stored
 * flags, passes that through R0_2.l, and hands the result and the composer to the chosen function.
 * The target and argument fields must hold the types the chosen kind casts to.
 */
package app.ui.compose;

import A0.R0_2;
import A0.k_2;

import N2.T_2;
import N2.n_2;

import app.stageselect.ExpandableItemKt;

import picker.ImagePickerErrorKt;

import app.species.info.InfoItem;

import navigation.AppNavHostKt;

import insects.InsectListScreen;

import prompts.DialogsKt;

import insect.identifier.features.video.ui.VideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int flags;

    public ComposableWrapper(Object target, int flags, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The locals cross over: the local target reads the argument field and the local argument
        // reads the target field. As a result, in every case the target field supplies the
        // receiver or first parameter and the argument field supplies the second.
        Object target = this.argument;
        Object argument = this.target;
        int flags = this.flags;
        int kind = this.kind;
        k_2 composer = (k_2) composerArg;
        Integer n = (Integer) changedArg;
        // Each kind re-invokes a different composable with its captured arguments.
        switch (kind) {
            // Kind 0 calls VideoScreen on the VideoActivity in the target field, passing the
            // String held in the argument field.
            case 0:
                n.intValue();
                String source = (String) target;
                // With stored flags 6, R0_2.l receives 6 | 1 = 7; flags that already have bit 1
                // set pass to it unchanged.
                int videoFlags = R0_2.l(flags | 1);
                VideoActivity videoActivity = (VideoActivity) argument;
                int stable = VideoActivity.$stable;
                videoActivity.VideoScreen(source, composer, videoFlags);
                return Unit.INSTANCE;
            case 1:
                n.intValue();
                int itemFlags = R0_2.l(flags | 1);
                InfoItem.ExpandableControl expandableControl = (InfoItem.ExpandableControl) argument;
                Function1 callback = (Function1) target;
                ExpandableItemKt.ExpandableItem(expandableControl, callback, composer, itemFlags);
                return Unit.INSTANCE;
            // Kind 2 expects a Throwable in the target field and a Function0 in the argument
            // field.
            case 2:
                n.intValue();
                int errorFlags = R0_2.l(flags | 1);
                Throwable error = (Throwable) argument;
                Function0 onAction = (Function0) target;
                ImagePickerErrorKt.ImagePickerError(error, onAction, composer, errorFlags);
                return Unit.INSTANCE;
            // Kind 3 expects a T_2 in the target field and a String in the argument field.
            case 3:
                n.intValue();
                int navFlags = R0_2.l(flags | 1);
                T_2 appStateHolder = (T_2) argument;
                AppNavHostKt.AppNavHost(appStateHolder, (String) target, composer, navFlags);
                return Unit.INSTANCE;
            // Kind 4 calls Content on the InsectListScreen in the target field with the n_2 held
            // in the argument field.
            case 4:
                n.intValue();
                int listFlags = R0_2.l(flags | 1);
                ((InsectListScreen) argument).Content((n_2) target, composer, listFlags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 4, negative or larger, falls through to ActionDialog. Both
            // fields must then hold Function0 values, or the casts throw ClassCastException.
            default:
                n.intValue();
                int dialogFlags = R0_2.l(flags | 1);
                Function0 firstAction = (Function0) argument;
                DialogsKt.ActionDialog(firstAction, (Function0) target, composer, dialogFlags);
                return Unit.INSTANCE;
        }
    }
}
