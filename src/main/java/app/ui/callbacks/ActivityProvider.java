/*
 * Single-method contract for getting an Android Activity from an implementer.
 */
package app.ui.callbacks;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
