/*
 * Wraps delegate as an untyped callback that builds a typed event from its argument, with kind
 * choosing the event. The argument is cast unchecked, so a wrong type or a null throws.
 */
package app.ui.result

import app.home.HomeEvent
import app.insect.ImageSource
import app.ui.objectinfo.ObjectInfoUiEvent
import editprofile.EditProfileAction
import features.objectinfo.ui.ObjectEvent
import identification.history.result.UiEvent
import insight.InsightContent

class ActionMapper(val delegate: (Any) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any kind outside 0 to 3 yields the email change, which needs a String.
        when (kind) {
            0 -> delegate(UiEvent.CurrentResultPageChanged(value as Int))
            1 -> delegate(ObjectEvent.DistributionImageClicked(value as ImageSource))
            2 -> delegate(ObjectInfoUiEvent.ProfileImageClicked(value as ImageSource))
            3 -> delegate(HomeEvent.SuggestedContentItemClicked(value as InsightContent.RalvaRix))
            else -> delegate(EditProfileAction.UserEmailChanged(value as String))
        }
    }
}
