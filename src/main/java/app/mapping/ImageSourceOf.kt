package app.mapping

import app.home.ContentType
import app.insect.ImageSource
import insect.identifier.R

/**
 * The image of explore content: the bundled cover for the suggested content ids, else the remote
 * image, or NoImage when there is none.
 */
fun imageSourceOf(contentId: ContentType?, imageId: String?): ImageSource = when (contentId) {
    ContentType.PLANTS_FAST -> ImageSource.Resource(R.drawable.cover_plants)
    ContentType.ANIMALS_FAST -> ImageSource.Resource(R.drawable.cover_animals)
    ContentType.MUSHROOM_IN_FOCUS -> ImageSource.Resource(R.drawable.cover_mushrooms)
    ContentType.INSECT_COMPARE -> ImageSource.Resource(R.drawable.cover_insects)
    null -> if (imageId.isNullOrEmpty()) ImageSource.NoImage else ImageSource.ComplexRemote(imageId)
}
