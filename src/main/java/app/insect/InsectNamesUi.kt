package app.insect

import java.util.ArrayList

/**
 * Either name may be null, but commonNamesUi is never null.
 */
data class InsectNamesUi(
    val nameUi: String?,
    val scientificNameUi: String?,
    val commonNamesUi: ArrayList<String>,
)
