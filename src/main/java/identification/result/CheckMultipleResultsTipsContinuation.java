/*
 * Saved state for resuming the static checkMultipleResultsTips of IdentificationResultViewModel.
 * The method keeps its view model in viewModel across a suspension. invokeSuspend records the
 * resumed value and re-enters the method with this object.
 */
package identification.result;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.IdentificationResultViewModel", f = "IdentificationResultViewModel.kt", l = 244, m = "checkMultipleResultsTips")
public final class CheckMultipleResultsTipsContinuation extends Qc.c_2 {
    public int label;
    public final IdentificationResultViewModel owner;
    public Object result;
    public IdentificationResultViewModel viewModel;

    public CheckMultipleResultsTipsContinuation(IdentificationResultViewModel identificationResultViewModel, Qc.c_2 continuationContext) {
        super(continuationContext);
        this.owner = identificationResultViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Only the sign bit changes, so a label of 1 becomes Integer.MIN_VALUE + 1 and the low
        // bits still read 1.
        this.label |= Integer.MIN_VALUE;
        // The static method is re-entered with the owner, false and this object, so the resumed
        // call reaches result and label through this object.
        return IdentificationResultViewModel.checkMultipleResultsTips(this.owner, false, this);
    }
}
