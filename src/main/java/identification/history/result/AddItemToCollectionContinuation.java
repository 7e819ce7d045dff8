/*
 * Resumable frame for IdentificationInHistoryViewModel.addItemToCollection: invokeSuspend records
 * the outcome of the awaited call and re-enters that static function with the owner, a null second
 * argument and this frame.
 */
package identification.history.result;

import identification.result.IdentificationUi;

import java.util.UUID;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.identification.ui.history.result.IdentificationInHistoryViewModel", f = "IdentificationInHistoryViewModel.kt", l = {97, 110, 111}, m = "addItemToCollection")
public final class AddItemToCollectionContinuation extends ContinuationImpl {
    // item, itemId and viewModel are never written by this class; only the re-entered function can
    // fill them.
    public IdentificationUi.IdentifyObjectUi item;
    public UUID itemId;
    public IdentificationInHistoryViewModel viewModel;
    public int label;
    public final IdentificationInHistoryViewModel owner;
    public Object result;

    public AddItemToCollectionContinuation(IdentificationInHistoryViewModel identificationInHistoryViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = identificationInHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit keeps the resume point in the low bits, so label 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return IdentificationInHistoryViewModel.addItemToCollection(this.owner, null, this);
    }
}
