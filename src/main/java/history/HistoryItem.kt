/*
 * Models history list rows as either a date header or one identification entry with its image, id
 * and names.
 */
package history

import app.insect.ImageSource
import app.insect.UiText

sealed class HistoryItem {
    data class DateHeader(
        val date: UiText,
    ) : HistoryItem()

    data class Identification(
        val id: Long,
        val image: ImageSource,
        val name: String,
        val scientificName: String?,
        val commonNames: List<String>,
    ) : HistoryItem()
}
