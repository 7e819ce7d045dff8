/*
 * Declares the billing operations a data source must provide on top of ClockProvider. These are
 * querying purchases, purchase history and product details, and acknowledging or consuming a
 * purchase. Each operation returns an untyped Object.
 */
package app.billing;

import Qc.c_2;

import app.clock.ClockProvider;
import app.main.viewmodel.AcknowledgeRequest;
import app.main.viewmodel.StartupSequence;

import org.jetbrains.annotations.NotNull;

public interface BillingDataSource extends ClockProvider {

    Object queryPurchases(@NotNull StartupSequence startupsequence);

    Object queryPurchaseHistory(@NotNull PurchaseHistoryRequest purchasehistoryrequest);

    Object queryProductDetails(@NotNull c_2 continuation);

    Object acknowledgePurchase(@NotNull AcknowledgeRequest acknowledgerequest);

    Object consumePurchase(@NotNull StartupSequence startupsequence);
}
