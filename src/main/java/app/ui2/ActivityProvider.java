/*
 * Supplies an Android Activity through a single getter.
 */
package app.ui2;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
