package app.search

import app.insect.ImageSource
import app.member.Member
import app.ui.util.toNameInfo
import search.ui.SearchInsectInfoUi

internal fun Member.ItemInfo.toSearchResult(searchTokens: Set<String>): SearchInsectInfoUi {
    val nameInfo = toNameInfo(info = this)

    val imageUrl = imageUrl
    // Both null and empty URLs fall back to NoImage, so ComplexRemote never gets an empty string.
    val image = if (imageUrl.isNullOrEmpty()) {
        ImageSource.NoImage
    } else {
        ImageSource.ComplexRemote(imageUrl)
    }
    return SearchInsectInfoUi(
        id = serverObjectId,
        name = nameInfo.nameUi ?: "",
        scientificName = nameInfo.scientificNameUi,
        secondaryNames = nameInfo.commonNamesUi,
        image = image,
        searchTokens = searchTokens,
    )
}
