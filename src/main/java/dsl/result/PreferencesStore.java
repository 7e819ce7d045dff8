/*
 * Keeps a Context and a SharedPreferences slot that starts null, since the constructor sets only
 * the context.
 */
package dsl.result;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStore {
    public final Context context;
    public SharedPreferences prefs;

    public PreferencesStore(Context context) {
        this.context = context;
    }
}
