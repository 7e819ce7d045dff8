/*
 * Replays one of five screen-level calls chosen by classId, each taking two captured values and a
 * composer. The targets are the retake button, the similar-object info, the settings screen, an
 * onboarding page item and the crop surface. first and second are stored as Object and cast only
 * inside invoke. changed is ORed with 1 and passed through R0_2.l in every branch.
 */
package app.ui.screens;

import A0.R0_2;

import androidx.compose.ui.Modifier;

import app.account.AccountSettingsState;
import app.account.ui.SettingsScreenKt;
import app.crop.CropControlsKt;
import app.events.ScreenRoute;
import app.onboarding.PageItemKt;
import app.species.info.SimilarObjectInfoUi;
import app.stageselect.SimilarObjectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiScreenWrapper implements Function2 {
    /**
     * Maps to the expected types: 0 Modifier and Function0, 1 SimilarObjectInfoUi and Function0, 2
     * AccountSettingsState and Function1, 3 Modifier and ScreenRoute.DefaultRoute, any other value
     * Modifier and Function1. A wrong pairing throws ClassCastException only when invoke runs.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The argument order first, changed, classId, second differs from the field order, so callers
     * must keep the int values in the middle.
     */
    public MultiScreenWrapper(Object first, int changed, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        A0.k_2 composer = (A0.k_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (classId) {
            case 0:
                {
                    // The Integer is only validated, by getClass here or intValue elsewhere;
                    // either throws on null and neither result is used.
                    changedValue.getClass();
                    int updatedChanged = R0_2.l(this.changed | 1);
                    NoMatchContentKt.showRetakeButton((Modifier) first, (Function0) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedValue.intValue();
                    int updatedChanged = R0_2.l(this.changed | 1);
                    SimilarObjectKt.SimilarObjectInfo((SimilarObjectInfoUi) first, (Function0) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changedValue.intValue();
                    int updatedChanged = R0_2.l(this.changed | 1);
                    SettingsScreenKt.SettingsScreen((AccountSettingsState) first, (Function1) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    changedValue.getClass();
                    int updatedChanged = R0_2.l(this.changed | 1);
                    // DefaultRoute is a nested type of ScreenRoute, so a different ScreenRoute
                    // subtype in second fails this cast.
                    PageItemKt.PageItem((Modifier) first, (ScreenRoute.DefaultRoute) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Covers every id outside 0 to 3, so any unexpected classId is treated as a crop
            // surface call.
            default:
                {
                    changedValue.getClass();
                    int updatedChanged = R0_2.l(this.changed | 1);
                    CropControlsKt.CropSurface((Modifier) first, (Function1) second, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
