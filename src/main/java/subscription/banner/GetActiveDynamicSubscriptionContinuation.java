/*
 * Continuation frame for LanbeNexViewModel.getActiveDynamicSubscription. It keeps the view model,
 * a saved view model and zc.a_2 value that persist across suspension, the last delivered result
 * and a label. On resumption it stores the result, sets the label's sign bit and re-enters
 * getActiveDynamicSubscription with this frame.
 */
package subscription.banner;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.subscription.ui.LanbeNexViewModel", f = "LanbeNexViewModel.kt", l = {227, 226}, m = "getActiveDynamicSubscription")
public final class GetActiveDynamicSubscriptionContinuation extends Qc.c_2 {
    public LanbeNexViewModel savedViewModel;
    public zc.a_2 savedValue;
    public Object result;
    public int label;
    public final LanbeNexViewModel viewModel;

    public GetActiveDynamicSubscriptionContinuation(LanbeNexViewModel lanbeNexViewModel, Qc.c_2 completion) {
        super(completion);
        this.viewModel = lanbeNexViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return LanbeNexViewModel.getActiveDynamicSubscription(this.viewModel, this);
    }
}
