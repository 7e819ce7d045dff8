package editprofile

import app.insect.UiText

/**
 * A profile field's check: Invalid carries the message shown under the field.
 */
sealed interface ValidationState {
    data object Valid : ValidationState

    data class Invalid(val message: UiText) : ValidationState
}
