/*
 * Lets callers ask whether a tagged dialog should show, and report when it is dismissed.
 */
package app.ui.callbacks;

import org.jetbrains.annotations.NotNull;

public interface DialogCallbacks {

    boolean shouldShow(@NotNull String dialogTag);

    void onDismiss();
}
