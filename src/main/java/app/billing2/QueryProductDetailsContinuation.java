/*
 * Carries state for GoogleBillingService.queryProductDetails between calls. invokeSuspend stores
 * the incoming result, flags label and calls that static method again, passing this object as its
 * last argument and null for the other two.
 */
package app.billing2;

import Qc.c_2;
import Qc.e_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@e_2(c = "insect.identifier.core.billing.google.GoogleBillingService", f = "GoogleBillingService.kt", l = 272, m = "queryProductDetails")
public final class QueryProductDetailsContinuation extends c_2 {
    /**
     * L$0, L$1 and L$2 are never written in this class; they are public so the static method,
     * which receives this object, can store and read them.
     */
    public GoogleBillingService L$0;
    public List L$1;
    public String L$2;
    public int label;
    public Object result;
    public final GoogleBillingService this$0;

    public QueryProductDetailsContinuation(GoogleBillingService this$0, c_2 $completion) {
        super($completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // ORing with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes
        // Integer.MIN_VALUE + 1 with its low bits intact for the static method to read back.
        this.label |= Integer.MIN_VALUE;
        return GoogleBillingService.queryProductDetails(this.this$0, null, null, this);
    }
}
