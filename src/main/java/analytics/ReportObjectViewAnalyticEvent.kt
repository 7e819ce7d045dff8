package analytics

/** Analytics events of the object info screen. */
interface ReportObjectViewAnalyticEvent {

    fun viewObjectInfoScreen(source: ScreenSource)

    fun addToCollectionClicked()

    fun addItemToCollection(type: CollectionType)

    /** The screen the object info screen was opened from. */
    enum class ScreenSource { MAIN_POPULAR, COLLECTIONS, SIMILAR, SEARCH }

    /** The collection an object was added to: the built-in saved one or a custom one. */
    enum class CollectionType { SAVED, CUSTOM }
}
