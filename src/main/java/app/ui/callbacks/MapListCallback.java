/*
 * Adds per-item add and remove notifications and a clear signal to MapCallback.
 */
package app.ui.callbacks;

import org.jetbrains.annotations.NotNull;

public interface MapListCallback extends MapCallback {
    void onItemAdded(@NotNull InsectItem insectItem);
    void onItemRemoved(@NotNull InsectItem insectItem);
    void onCleared();
}
