/*
 * Continuation frame for LanbeNexViewModel.getSpecialOfferTimerFlow that holds only the view
 * model, the delivered result and a label. Resuming stores the result, sets the label's sign bit
 * and calls getSpecialOfferTimerFlow again with this frame.
 */
package subscription.banner;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.subscription.ui.LanbeNexViewModel", f = "LanbeNexViewModel.kt", l = 234, m = "getSpecialOfferTimerFlow")
public final class GetSpecialOfferTimerFlowContinuation extends Qc.c_2 {
    public Object result;
    public int label;
    public final LanbeNexViewModel viewModel;

    public GetSpecialOfferTimerFlowContinuation(LanbeNexViewModel lanbeNexViewModel, Qc.c_2 completion) {
        super(completion);
        this.viewModel = lanbeNexViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // On resumption the second argument is always null.
        return LanbeNexViewModel.getSpecialOfferTimerFlow(this.viewModel, null, this);
    }
}
