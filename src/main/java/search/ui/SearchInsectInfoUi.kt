package search.ui

import app.insect.ImageSource

/**
 * Data class equality compares every field, including the commonNames list.
 */
data class SearchInsectInfoUi(
    val serverObjectId: String,
    val name: String,
    val scientificName: String?,
    val commonNames: List<String>,
    val image: ImageSource,
    val searchTokens: Set<String>
)
