/*
 * Carries state for GoogleBillingService.queryPurchaseHistory between calls. invokeSuspend records
 * the result, flags label and calls that static method again with this object.
 */
package app.billing2;

import Qc.c_2;
import Qc.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.core.billing.google.GoogleBillingService", f = "GoogleBillingService.kt", l = 245, m = "queryPurchaseHistory")
public final class QueryPurchaseHistoryContinuation extends c_2 {
    /**
     * L$0 is not written here; the static method gets this object and can use the public field for
     * its own values.
     */
    public GoogleBillingService L$0;
    public int label;
    public Object result;
    public final GoogleBillingService this$0;

    public QueryPurchaseHistoryContinuation(GoogleBillingService this$0, c_2 $completion) {
        super($completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Only the sign bit is added, so the low bits of label that the static method stored are
        // preserved, e.g. 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return GoogleBillingService.queryPurchaseHistory(this.this$0, this);
    }
}
