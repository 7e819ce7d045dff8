/*
 * Single callback that delivers loaded options as a LinkedHashMap.
 */
package app.ui.callbacks;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public interface MapCallback {
    void onMapLoaded(@NotNull LinkedHashMap options);
}
