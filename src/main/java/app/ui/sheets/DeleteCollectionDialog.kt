package app.ui.sheets

import A0.P0_2
import dialogs.alertDialog
import theme.AppColors

fun DeleteCollectionDialog(
    collectionName: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    composer: A0.k_2,
    changed: Int,
) {
    val composerImpl = composer.p(-441465122)
    var dirty = if (changed and 6 == 0) {
        (if (composerImpl.I(collectionName)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composerImpl.k(onDismiss)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.k(onConfirm)) 256 else 128)
    }
    if (dirty and 0x93 == 146 && composerImpl.s()) {
        composerImpl.x()
    } else {
        val formatArgs = arrayOf<Any>(collectionName)
        // collectionName is the only format argument for the title string.
        val title = p1.e_2.a(composerImpl).getString(2131689739, *formatArgs)
        val description = p1.f_2.a(2131689738, composerImpl)
        val dismissText = p1.f_2.a(2131689600, composerImpl)
        val confirmText = p1.f_2.a(2131689539, composerImpl)
        val confirmColor = AppColors.surface
        alertDialog(
            null,
            title,
            description,
            dismissText,
            confirmText,
            onDismiss,
            onConfirm,
            T0.z_2(confirmColor),
            null,
            composerImpl,
            dirty shl 12 and 0x3f0000,
            257,
        )
    }
    val scope: P0_2? = composerImpl.V()
    if (scope != null) {
        scope.d = { restartComposer: A0.k_2, _: Int ->
            DeleteCollectionDialog(collectionName, onDismiss, onConfirm, restartComposer, changed or 1)
        }
    }
}
