package app.insect

import androidx.annotation.StringRes
import insect.identifier.R

/**
 * Title and message of an error dialog: Api for a call that found no network, Unknown for the rest.
 */
enum class ErrorMessage(@StringRes val titleRes: Int, @StringRes val messageRes: Int) {
    Api(R.string.error_api_title, R.string.error_api_message),
    Unknown(R.string.error_unknown_title, R.string.error_unknown_message),
}
