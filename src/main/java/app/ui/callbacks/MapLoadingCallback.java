/*
 * Adds hooks for when loading starts and when it completes to MapCallback.
 */
package app.ui.callbacks;

public interface MapLoadingCallback extends MapCallback {
    void onLoading();
    void onComplete();
}
