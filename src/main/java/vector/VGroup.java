/*
 * Group node of a vector drawing tree: it holds ordered children, its own pivot, rotation, scale
 * and translation, and optional clip data, and draws the children inside a saved canvas state. The
 * matrix and clip path are allocated once and then rebuilt only while needsTransform or dirty is
 * set. While children are inserted or report changes, it tracks whether every solid brush below it
 * shares one colour, keeping that colour in tint and clearing clipEnabled once colours differ or
 * another brush kind appears. Child changes arrive through childListener, which re-runs that
 * tracking and forwards the child to onChanged.
 */
package vector;

import H5.O0_2;

import T0.N_2;
import T0.c0_2;
import T0.t_2;
import T0.z_2;

import Yc.s_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.E_2;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class VGroup extends VNode {

    @NotNull
    public final ChildInvalidator childListener;

    @NotNull
    public final ArrayList children;
    /**
     * True while every tracked brush colour agrees with tint; no shown code sets it back to true
     * once it is cleared.
     */
    public boolean clipEnabled;

    @NotNull
    public List<? extends CardComponent> clipPathData = VectorDefaults.EMPTY_PATH;
    public boolean dirty;

    @NotNull
    public String name;
    public float pivotX;
    public float pivotY;
    /**
     * draw refills matrix only while this is true, then clears it.
     */
    public boolean needsTransform = true;
    /**
     * Shared colour of tracked brushes; accumulateTint adopts an incoming colour outright when
     * this equals 16, and it is reset to z_2.g when tracking stops.
     */
    public long tint = z_2.g;
    public float rotation = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public T0.j_2 clipPath = null;
    public float[] matrix = null;
    /**
     * Optional outer listener; when null, child changes only update the colour tracking.
     */
    public s_2 onChanged;

    /**
     * Per-group listener that re-checks the changed child's colours before forwarding it to
     * onChanged, so the tint is up to date when the outer listener runs.
     */
    public final class ChildInvalidator extends s_2 implements Function1 {
        public ChildInvalidator() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            VNode node = (VNode) obj;
            VGroup.this.trackChild(node);
            s_2 listener = VGroup.this.onChanged;
            if (listener != null) {
                ((Function1) listener).invoke(node);
            }
            return Unit.a;
        }
    }

    public VGroup() {
        ChildInvalidator childInvalidator = new ChildInvalidator();
        this.children = new ArrayList();
        this.clipEnabled = true;
        this.dirty = true;
        this.childListener = childInvalidator;
        this.name = "";
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.needsTransform = true;
    }

    /**
     * Rebuilds the transform and clip only when flagged, then draws every child under them and
     * restores the canvas state afterwards.
     */
    @Override
    public final void draw(@NotNull V0.e_2 drawScope) {
        // The matrix array is reused after the first allocation; the pivot is added in the first
        // call and negated in the last, with rotation and scale in between, and that order must be
        // kept.
        if (this.needsTransform) {
            float[] transform = this.matrix;
            if (transform == null) {
                transform = N_2.a();
                this.matrix = transform;
            } else {
                N_2.d(transform);
            }
            N_2.h(transform, this.translationX + this.pivotX, this.translationY + this.pivotY, 0.0f);
            N_2.e(transform, this.rotation);
            N_2.f(transform, this.scaleX, this.scaleY, 1.0f);
            N_2.h(transform, -this.pivotX, -this.pivotY, 0.0f);
            this.needsTransform = false;
        }
        // The clip path object is also reused, and is filled only when clip data exists.
        if (this.dirty) {
            if (!this.clipPathData.isEmpty()) {
                T0.j_2 path = this.clipPath;
                if (path == null) {
                    path = T0.m_2.a();
                    this.clipPath = path;
                }
                PathData.toPath(this.clipPathData, path);
            }
            this.dirty = false;
        }
        V0.a_2.b context = drawScope.P0();
        // This value is restored in the finally block, so the canvas returns to its prior state
        // even if a child's draw throws.
        long savedSize = context.d();
        context.a().c();
        try {
            V0.b_2 transformer = context.a;
            float[] groupMatrix = this.matrix;
            if (groupMatrix != null) {
                transformer.a.a().g(groupMatrix);
            }
            T0.j_2 clip = this.clipPath;
            // The clip is applied only when data exists and a path was built for it.
            if (!this.clipPathData.isEmpty() && clip != null) {
                transformer.a(clip, 1);
            }
            // Every child draws with the same drawScope, so it inherits this group's matrix and
            // clip.
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                ((VNode) this.children.get(i)).draw(drawScope);
            }
        } finally {
            O0_2.g(context, savedSize);
        }
    }

    @Override
    public final Function1<VNode, Unit> getInvalidateListener() {
        return (Function1) this.onChanged;
    }

    @Override
    public final void setInvalidateListener(ChildInvalidator childInvalidator) {
        this.onChanged = childInvalidator;
    }

    /**
     * An index below the size replaces that slot; any larger index appends, so insert(5, c) on a
     * two-child list puts c at position 2. A negative index throws from ArrayList.set.
     */
    public final void insert(int i, @NotNull VNode child) {
        if (i < this.children.size()) {
            this.children.set(i, child);
        } else {
            this.children.add(child);
        }
        // The child's colours are folded in before its listener is installed, so later changes
        // from it are tracked the same way.
        trackChild(child);
        child.setInvalidateListener(this.childListener);
        invalidate();
    }

    /**
     * Merges one colour into tint. It does nothing once clipEnabled is false or when the colour is
     * 16, and adopts the colour when tint is 16. It keeps tint when z_2.h, z_2.g and z_2.e agree
     * for both values; otherwise it clears clipEnabled and resets tint to z_2.g.
     */
    public final void accumulateTint(long j) {
        if (this.clipEnabled) {
            if (j != 16) {
                long j2 = this.tint;
                if (j2 == 16) {
                    this.tint = j;
                    return;
                }
                E_2 emptyPath = VectorDefaults.EMPTY_PATH;
                if (z_2.h(j2) == z_2.h(j) && z_2.g(j2) == z_2.g(j) && z_2.e(j2) == z_2.e(j)) {
                    return;
                }
                this.clipEnabled = false;
                this.tint = z_2.g;
            }
        }
    }

    /**
     * For a path, the fill and then the stroke are checked: a c0_2 brush contributes its colour,
     * any other non-null brush stops tracking, and null brushes are skipped. A nested group
     * contributes its tint only while both groups are still tracking. Other node kinds change
     * nothing. Two paths with equal colours keep clipEnabled true; a third with a different colour
     * clears it.
     */
    public final void trackChild(VNode child) {
        if (child instanceof VPath) {
            VPath path = (VPath) child;
            t_2 fillBrush = path.fill;
            if (this.clipEnabled && fillBrush != null) {
                if (fillBrush instanceof c0_2) {
                    accumulateTint(((c0_2) fillBrush).a);
                } else {
                    this.clipEnabled = false;
                    this.tint = z_2.g;
                }
            }
            t_2 strokeBrush = path.stroke;
            if (this.clipEnabled && strokeBrush != null) {
                if (strokeBrush instanceof c0_2) {
                    accumulateTint(((c0_2) strokeBrush).a);
                } else {
                    this.clipEnabled = false;
                    this.tint = z_2.g;
                }
            }
            return;
        }
        if (child instanceof VGroup) {
            VGroup vGroup = (VGroup) child;
            if (vGroup.clipEnabled && this.clipEnabled) {
                accumulateTint(vGroup.tint);
            } else {
                this.clipEnabled = false;
                this.tint = z_2.g;
            }
        }
    }

    /**
     * Lists the group's name, then each child prefixed with a tab and followed by a newline.
     */
    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("VGroup: ");
        sb.append(this.name);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            VNode node = (VNode) this.children.get(i);
            sb.append("\t");
            sb.append(node.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
