/*
 * Concrete StateHolder that only passes the Context to its superclass.
 */
package app.state;

import android.content.Context;

public final class AppStateHolder extends StateHolder {
    public AppStateHolder(Context context) {
        super(context);
    }
}
