/*
 * Start and stop hooks, plus notifications for failures and billing events.
 */
package app.ui.callbacks;

import app.billing2.GoogleBillingService;

import org.jetbrains.annotations.NotNull;

public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    /**
     * Invoked when an error occurs.
     */
    void onFailure(@NotNull Throwable throwable);

    void onEvent(@NotNull GoogleBillingService.BillingException billingException);

}
