/*
 * Immutable description of a vector group: its name, pivot, rotation, scale, translation and clip
 * data, plus a child list that always starts empty. The masked constructor swaps each flagged
 * argument for its default before the fields are assigned.
 */
package vector;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VGroupSpec {

    @NotNull
    public final List<ErrorData> children;

    @NotNull
    public final List<? extends CardComponent> clipPathData;

    @NotNull
    public final String name;
    public final float pivotX;
    public final float pivotY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;

    public VGroupSpec() {
        // 1023 has bits 0 to 9 set, so every parameter takes its default: an empty name, zero
        // rotation, pivot and translation, scales of 1, and empty clip data.
        this(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
    }

    // Bits of mask select the default for the matching parameter, in order.
    public VGroupSpec(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List clipPathData, int mask) {
        // Example: mask 48 sets bits 16 and 32, so both scales become 1 whatever was passed, and
        // the other arguments are kept.
        clipPathData = (mask & 256) != 0 ? VectorDefaults.EMPTY_PATH : clipPathData;
        // Children never come from a parameter; each instance gets its own empty list to be filled
        // after construction.
        ArrayList arrayList = new ArrayList();
        name = (mask & 1) != 0 ? "" : name;
        rotation = (mask & 2) != 0 ? 0.0f : rotation;
        pivotX = (mask & 4) != 0 ? 0.0f : pivotX;
        pivotY = (mask & 8) != 0 ? 0.0f : pivotY;
        scaleX = (mask & 16) != 0 ? 1.0f : scaleX;
        scaleY = (mask & 32) != 0 ? 1.0f : scaleY;
        translationX = (mask & 64) != 0 ? 0.0f : translationX;
        translationY = (mask & 128) != 0 ? 0.0f : translationY;
        this.name = name;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.clipPathData = clipPathData;
        this.children = arrayList;
    }
}
