/*
 * Holds the server id, image and name of one similar object.
 */
package app.species.info

import app.insect.ImageSource

data class SimilarObjectInfoUi(
    val serverObjectId: String,
    val image: ImageSource,
    val name: String
)
