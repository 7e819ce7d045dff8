/*
 * Holds a fresh V0.a_2 draw context plus mutable slots for brushes, render state, a time value and
 * an index, which start as null or zero; it has no methods of its own.
 */
package vector;

import org.jetbrains.annotations.NotNull;

public final class VectorBuilder {
    @NotNull
    public final V0.a_2 drawContext = new V0.a_2();
    public T0.b_2 strokeBrush;
    public V0.e_2 renderState;
    public T0.e_2 fillBrush;
    public long lastTime = 0;
    public int index = 0;

    public VectorBuilder() {
    }
}
