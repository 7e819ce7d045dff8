/*
 * Contract for something launched from a given Activity and later dismissed.
 */
package app.provider;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ActivityNavigator {
    void dismiss();

    void launchFrom(@NotNull Activity activity);
}
