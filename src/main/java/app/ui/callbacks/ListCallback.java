/*
 * Single callback that hands the implementer the loaded items as an ArrayList.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ListCallback {
    void onListLoaded(@NotNull ArrayList items);
}
