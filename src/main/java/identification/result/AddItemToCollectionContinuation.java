/*
 * Saved state for resuming IdentificationResultViewModel.addItemToCollection after it suspends.
 * The fields collection, itemId and viewModel keep values across a suspension. invokeSuspend
 * stores the resumed value in result, marks label, and calls addItemToCollection again with this
 * object, so that method shares label and result with it.
 */
package identification.result;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.identification.ui.result.IdentificationResultViewModel", f = "IdentificationResultViewModel.kt", l = {298, 311, 312}, m = "addItemToCollection")
public final class AddItemToCollectionContinuation extends Qc.c_2 {
    public IdentificationUi.IdentifyObjectUi collection;
    public UUID itemId;
    public int label;
    public final IdentificationResultViewModel owner;
    public Object result;
    public IdentificationResultViewModel viewModel;

    public AddItemToCollectionContinuation(IdentificationResultViewModel identificationResultViewModel, Qc.c_2 continuationContext) {
        super(continuationContext);
        this.owner = identificationResultViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // ORing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label; for
        // example, label 2 becomes Integer.MIN_VALUE + 2, which is -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addItemToCollection(null, this);
    }
}
