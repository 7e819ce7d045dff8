package features.objectinfo.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which expandable sections of the object info screen are expanded. Parcelable so it can be kept
 * in the saved state handle.
 */
@Parcelize
data class ProfileExpandedState(
    val descriptionExpanded: Boolean,
    val habitatsExpanded: Boolean,
    val controlExpanded: Boolean,
    val preventionExpanded: Boolean,
) : Parcelable
