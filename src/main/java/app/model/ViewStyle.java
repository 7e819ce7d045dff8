/*
 * An immutable set of ten display settings: seven flags and three links to other ViewStyle
 * objects. Its one constructor takes every value plus a bit mask, and each set bit replaces the
 * matching argument with a default. DEFAULT is built in two steps: a base style with all defaults,
 * then a style whose parent, background and foreground all point to that base.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class ViewStyle {
    @NotNull
    public static final ViewStyle DEFAULT;
    public final boolean animated;
    public final ViewStyle background;
    public final boolean dimmed;
    public final boolean enabled;
    public final boolean highlighted;
    public final ViewStyle foreground;
    public final ViewStyle parent;
    public final boolean selected;
    public final boolean showFooter;
    public final boolean showHeader;

    static {
        // Mask 1023 sets all ten bits, so base ends with showHeader, showFooter and enabled true,
        // every other flag false and all three style links null.
        ViewStyle base = new ViewStyle(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 is 4+8+16+64+128+256+512, leaving bits 1, 2 and 32 clear, so DEFAULT keeps
        // showHeader and showFooter false, takes base as parent, has enabled true, and copies base
        // into background and foreground.
        DEFAULT = new ViewStyle(false, false, false, false, false, base, false, null, null, false, 988);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ViewStyle(boolean showHeader, boolean showFooter, boolean dimmed, boolean highlighted, boolean selected, ViewStyle parent, boolean enabled, ViewStyle background, ViewStyle foreground, boolean animated, int mask) {
        if ((mask & 1) != 0) {
            showHeader = true;
        }
        if ((mask & 2) != 0) {
            showFooter = true;
        }
        if ((mask & 4) != 0) {
            dimmed = false;
        }
        if ((mask & 8) != 0) {
            highlighted = false;
        }
        if ((mask & 16) != 0) {
            selected = false;
        }
        if ((mask & 32) != 0) {
            parent = null;
        }
        if ((mask & 64) != 0) {
            enabled = true;
        }
        if ((mask & 128) != 0) {
            // Bits 128 and 256 copy parent after bit 32 may have cleared it, so these checks must
            // stay below that one; with masks 32 and 128 both set, background ends up null.
            background = parent;
        }
        if ((mask & 256) != 0) {
            foreground = parent;
        }
        if ((mask & 512) != 0) {
            animated = false;
        }
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.dimmed = dimmed;
        this.highlighted = highlighted;
        this.selected = selected;
        this.parent = parent;
        this.enabled = enabled;
        this.background = background;
        this.foreground = foreground;
        this.animated = animated;
    }
}
