/*
 * Holds one static df.a_2, built once when the class loads from PreferencesSerializer(0).
 */
package datastore;

import org.jetbrains.annotations.NotNull;

public final class DataStoreHolder {
    @NotNull
    public static final df.a_2 dataStore = B1.a_2.e(new PreferencesSerializer(0));
}
