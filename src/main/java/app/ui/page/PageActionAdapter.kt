/*
 * Adapts a one-argument listener to an app callback: kind 0 checks the value is a Boolean, then
 * sends ToggleAction; any other kind wraps the String value in AddCollectionDialogDismissed.
 */
package app.ui.page

import subscription.banner.ToggleAction
import app.collections2.AddCollectionDialogDismissed

class PageActionAdapter(val callback: (Any) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                callback.invoke(ToggleAction)
            }
            else -> {
                val newName = value as String
                callback.invoke(AddCollectionDialogDismissed(newName))
            }
        }
    }
}
