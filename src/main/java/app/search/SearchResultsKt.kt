/*
 * Maps a member's item info to a search-result UI model and attaches the given search tokens
 * unchanged.
 */
package app.search

import app.insect.ImageSource
import objectinfo.Member
import app.ui.util.toNameInfo
import search.ui.SearchInsectInfoUi

internal fun Member.ItemInfo.toSearchResult(searchTokens: Set<String>): SearchInsectInfoUi {
    val nameInfo = toNameInfo()

    val imageUrl = image
    // Null and empty image strings both become NoImage, so ComplexRemote only ever gets a
    // non-empty URL.
    val image = if (imageUrl.isNullOrEmpty()) {
        ImageSource.NoImage
    } else {
        ImageSource.ComplexRemote(imageUrl)
    }
    return SearchInsectInfoUi(
        serverObjectId = serverObjectId,
        name = nameInfo.nameUi ?: "",
        scientificName = nameInfo.scientificNameUi,
        commonNames = nameInfo.commonNamesUi,
        image = image,
        searchTokens = searchTokens,
    )
}
