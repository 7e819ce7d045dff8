/*
 * Resumable frame for IdentificationInHistoryViewModel.buildHistoryResultsState: invokeSuspend
 * stores the awaited outcome and re-enters that static function with the owner, a null second
 * argument and this frame.
 */
package identification.history.result;

import app.recognition.model.RecognitionHistoryRecord;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.identification.ui.history.result.IdentificationInHistoryViewModel", f = "IdentificationInHistoryViewModel.kt", l = {117}, m = "buildHistoryResultsState")
public final class BuildHistoryResultsStateContinuation extends ContinuationImpl {
    // data and viewModel are never written by this class; only the re-entered function can fill
    // them.
    public RecognitionHistoryRecord data;
    public int label;
    public final IdentificationInHistoryViewModel owner;
    public Object result;
    public IdentificationInHistoryViewModel viewModel;

    public BuildHistoryResultsStateContinuation(IdentificationInHistoryViewModel identificationInHistoryViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = identificationInHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit is set and the low bits are kept, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return IdentificationInHistoryViewModel.buildHistoryResultsState(this.owner, null, this);
    }
}
