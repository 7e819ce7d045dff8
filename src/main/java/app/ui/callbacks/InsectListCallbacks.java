/*
 * Callback contract for an insect list screen. It covers list and filter display, item selection,
 * item updates and removals, loading completion, billing-related UI events, region and settings
 * changes, refresh and retry.
 */
package app.ui.callbacks;

import app.billing2.GoogleBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public interface InsectListCallbacks {

    void onBannerClicked(@NotNull LifecycleCallbacks banner);

    void showFilters(@NotNull LinkedHashMap filters);

    void onInsectSelected(@NotNull ListCallback insect);

    void onLoadingFinished(boolean shouldShowList, Throwable throwable);

    void showList(@NotNull ArrayList insects);

    /**
     * isPositionChanged is passed alongside the item so the implementer can tell whether the
     * item's position changed.
     */
    void onItemRemoved(@NotNull InsectItem item, boolean isPositionChanged);

    void onUiEvent(@NotNull GoogleBillingService.BillingException uiEvent);
    void onItemUpdated(@NotNull InsectItem item, boolean isPositionChanged);

    void onRegionChanged(@NotNull MapListCallback billingEventHandler);

    void onRefresh();

    void onRetry();

    void onSettingsChanged(@NotNull LinkedHashMap saveName);

}
