/*
 * Builds two shared I0.a_2 values once at class load. Each wraps a stateless content singleton,
 * IconContent or TextContent, with a fixed integer and false.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {

    @NotNull
    public static final I0.a_2 iconComposable;
    @NotNull
    public static final I0.a_2 textComposable;

    static {
        IconContent iconContent = IconContent.INSTANCE;
        iconComposable = new I0.a_2(-110834895, iconContent, false);
        TextContent textContent = TextContent.INSTANCE;
        textComposable = new I0.a_2(-862384048, textContent, false);
    }
}
