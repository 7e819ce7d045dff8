package app.recognition.model

import objectinfo.Member.ItemInfo

/**
 * Recognition content consisting of recognized items, captured user image, and ml model id if available.
 *
 * @property items Recognized item information list.
 * @property userImage Captured user image.
 * @property mlId ML model id used for item recognition.
 */
data class RecognitionContent(
    val items: List<ItemInfo>,
    val userImage: String?,
    val mlId: MlModelId?,
)
