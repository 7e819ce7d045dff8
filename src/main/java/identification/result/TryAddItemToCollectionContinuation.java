/*
 * Saved state for resuming the static tryAddItemToCollectionOrSelectCollection of
 * IdentificationResultViewModel. itemId and viewModel keep values across a suspension.
 * invokeSuspend stores the resumed value, marks label, and calls the method again with its owner
 * and this object.
 */
package identification.result;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.IdentificationResultViewModel", f = "IdentificationResultViewModel.kt", l = {286, 287, 292}, m = "tryAddItemToCollectionOrSelectCollection")
public final class TryAddItemToCollectionContinuation extends Qc.c_2 {
    public UUID itemId;
    public int label;
    public final IdentificationResultViewModel owner;
    public Object result;
    public IdentificationResultViewModel viewModel;

    public TryAddItemToCollectionContinuation(IdentificationResultViewModel identificationResultViewModel, Qc.c_2 continuationContext) {
        super(continuationContext);
        this.owner = identificationResultViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // With a label of 3, the OR gives Integer.MIN_VALUE + 3; the low bits that were there
        // before stay the same.
        this.label |= Integer.MIN_VALUE;
        return IdentificationResultViewModel.tryAddItemToCollectionOrSelectCollection(this.owner, this);
    }
}
