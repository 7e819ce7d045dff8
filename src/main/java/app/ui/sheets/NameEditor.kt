/*
 * Shows the collection's name and delete dialogs from CollectionStateUi. showNameDialog opens in
 * EDIT_NAME mode while isEditingName is true, and DeleteCollectionDialog shows while
 * isConfirmingDelete is true. Both dialogs take their name from state.source when it is a
 * PreviewSource.UserPreviews, and "" otherwise. Every dialog callback only forwards a
 * CollectionAction to onAction, so hiding a dialog depends on that action changing the state
 * flags. The four lambdas are stored through f()/C() and rebuilt when onAction changes.
 */
package app.ui.sheets

import A0.P0_2
import collectionstate.CollectionAction
import app.collection.ui.CollectionStateUi
import namedialog.NameDialogMode
import namedialog.showNameDialog
import app.preview.model.PreviewSource

fun NameEditor(
    state: CollectionStateUi,
    onAction: (CollectionAction) -> Unit,
    composer: A0.k_2,
    changed: Int,
) {
    val composerImpl = composer.p(-1048475266)
    // state uses bits 1–2 (4 or 2) and onAction uses bits 4–5 (32 or 16). With changed 0 and both
    // checks false, dirty is 2 + 16 = 18, the only value that can skip under mask 0x13.
    val stateDirty = if (changed and 6 == 0) {
        (if (composerImpl.I(state)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if (changed and 0x30 == 0) {
        stateDirty or (if (composerImpl.k(onAction)) 32 else 16)
    } else {
        stateDirty
    }
    if (dirty and 0x13 == 18 && composerImpl.s()) {
        composerImpl.x()
    } else {
        composerImpl.J(1202375750)
        val empty = A0.k_2.a_2.a
        val source = state.source
        if (state.isEditingName) {
            val mode = NameDialogMode.EDIT_NAME
            val name = (source as? PreviewSource.UserPreviews)?.name ?: ""
            composerImpl.J(1202383460)
            // This is true only when k(onAction) returned true at the top. state is not checked,
            // because the lambdas capture only onAction.
            val onActionChanged = dirty and 0x70 == 32
            var dismiss = composerImpl.f()
            if (onActionChanged || dismiss === empty) {
                dismiss = { onAction(CollectionAction.DismissNameEditor) }
                composerImpl.C(dismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismiss as () -> Unit
            composerImpl.T(false)
            composerImpl.J(1202386646)
            var save = composerImpl.f()
            if (onActionChanged || save === empty) {
                save = { newName: String -> onAction(CollectionAction.NameChanged(newName)) }
                composerImpl.C(save)
            }
            @Suppress("UNCHECKED_CAST")
            val onSave = save as (String) -> Unit
            composerImpl.T(false)
            showNameDialog(mode, name, onDismiss, onSave, composerImpl, 6, 0)
        }
        composerImpl.T(false)
        // This is not an else branch, so with both flags set both dialogs are emitted in the same
        // pass.
        if (state.isConfirmingDelete) {
            val collectionName = (source as? PreviewSource.UserPreviews)?.name ?: ""
            composerImpl.J(1202396649)
            val onActionChanged = dirty and 0x70 == 32
            var dismiss = composerImpl.f()
            if (onActionChanged || dismiss === empty) {
                dismiss = { onAction(CollectionAction.DismissDeleteConfirmation) }
                composerImpl.C(dismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismiss as () -> Unit
            composerImpl.T(false)
            composerImpl.J(1202399865)
            var confirm = composerImpl.f()
            if (onActionChanged || confirm === empty) {
                confirm = { onAction(CollectionAction.ConfirmDelete) }
                composerImpl.C(confirm)
            }
            @Suppress("UNCHECKED_CAST")
            val onConfirm = confirm as () -> Unit
            composerImpl.T(false)
            DeleteCollectionDialog(collectionName, onDismiss, onConfirm, composerImpl, 0)
        }
    }
    // The lambda is stored on both paths. The rerun passes the same state and onAction with bit 0
    // of changed set.
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            NameEditor(state, onAction, restartComposer, changed or 1)
        }
    }
}
