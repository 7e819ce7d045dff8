/*
 * Insect display names: either single name may be null, and common names form a list.
 */
package app.insect

data class InsectNamesUi(
    val nameUi: String?,
    val scientificNameUi: String?,
    val commonNamesUi: List<String>,
)
