package analytics

/** Analytics events of the object info screen. */
interface ReportObjectViewAnalyticEvent {

    fun viewObjectInfoScreen(source: ScreenSource)

    fun addToCollectionClicked()

    fun addItemToCollection(type: CollectionType)

    /**
     * The screen the object info screen was opened from; RESULT and HISTORY are the object info
     * pages of a new identification result and of one opened from history.
     */
    enum class ScreenSource { MAIN_POPULAR, COLLECTIONS, SIMILAR, SEARCH, RESULT, HISTORY }

    /** The collection an object was added to: the built-in saved one or a custom one. */
    enum class CollectionType { SAVED, CUSTOM }
}
