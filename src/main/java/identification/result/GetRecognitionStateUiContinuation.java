/*
 * Saved state for resuming the static getRecognitionStateUi of IdentificationResultViewModel. It
 * keeps a RecognitionState and the view model between suspensions. invokeSuspend records the
 * resumed value and re-enters the method with this object.
 */
package identification.result;

import org.jetbrains.annotations.NotNull;

import db.RecognitionState;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.IdentificationResultViewModel", f = "IdentificationResultViewModel.kt", l = 211, m = "getRecognitionStateUi")
public final class GetRecognitionStateUiContinuation extends Qc.c_2 {
    public int label;
    public final IdentificationResultViewModel owner;
    public RecognitionState recognitionState;
    public Object result;
    public IdentificationResultViewModel viewModel;

    public GetRecognitionStateUiContinuation(IdentificationResultViewModel identificationResultViewModel, Qc.c_2 continuationContext) {
        super(continuationContext);
        this.owner = identificationResultViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // The sign bit is added on top of the existing label; label 1 becomes -2147483647, and the
        // lower bits are left untouched.
        this.label |= Integer.MIN_VALUE;
        return IdentificationResultViewModel.getRecognitionStateUi(this.owner, null, this);
    }
}
