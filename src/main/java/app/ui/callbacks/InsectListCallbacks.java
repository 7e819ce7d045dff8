package app.ui.callbacks;

import app.billing2.GoogleBillingService;
import app.data.repository.BillingEventHandler;
import app.lifecycle2.BannerItem;
import app.data.repository.HistoryListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Maps and lists here are raw types, so their element types go unchecked at compile time.
 */
public interface InsectListCallbacks {

    void onBannerClicked(@NotNull BannerItem banner);

    void showFilters(@NotNull LinkedHashMap filters);

    void onInsectSelected(@NotNull HistoryListener insect);

    void onLoadingFinished(boolean shouldShowList, Throwable throwable);

    void showList(@NotNull ArrayList insects);

    void onItemRemoved(@NotNull InsectItem item, boolean isPositionChanged);

    void onUiEvent(@NotNull GoogleBillingService.BillingException uiEvent);
    void onItemUpdated(@NotNull InsectItem item, boolean isPositionChanged);

    void onRegionChanged(@NotNull BillingEventHandler billingEventHandler);

    void onRefresh();

    void onRetry();

    void onSettingsChanged(@NotNull LinkedHashMap saveName);

}
