/*
 * Runs one of four no-argument actions, chosen by classId, on a single captured object. Id 0 runs
 * a nullable Function0, ids 1 and 2 convert navigation args through ArgsMappers, and any other id
 * derives a scaled value from a CollapsingState. The result is Unit for id 0 and the computed
 * value otherwise.
 */
package app.compose.wrappers;

import app.args.ArgsMappers;
import app.collections.objectinfo.ObjectInfoArgs;
import app.layout.CollapsingState;
import app.ui.util.AnimationKt;
import search.navigation.SearchMelroNorArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LambdaDispatchWrapper implements Function0 {
    public final int classId;
    public final Object captured;

    public LambdaDispatchWrapper(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    Function0 action = (Function0) this.captured;
                    // A null captured action is allowed here and simply does nothing, still
                    // returning Unit.
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                // Returns the mapper's result directly, so the caller receives a value instead of
                // Unit for ids 1 and 2.
                return ArgsMappers.fromObjectInfoArgs((ObjectInfoArgs) this.captured);
            case 2:
                return ArgsMappers.fromSearchMelroNorArgs((SearchMelroNorArgs) this.captured);
            default:
                {
                    // The collapsed fraction is multiplied by 32 before wrapping, e.g. 0.25 gives
                    // 8 and 1 gives 32.
                    float value = AnimationKt.collapsedFraction((CollapsingState) this.captured) * 32;
                    return new F1.h_2(value);
                }
        }
    }
}
