/*
 * Declares one tracking call for each collections-screen event; the enums name the kind of
 * collection opened, the edit chosen and where an added insect came from.
 */
package app.collection3

/**
 * Analytics events of the collections screens; [CollectionAnalyticsTracker] sends them.
 */
interface CollectionAnalytics {

    fun trackViewUserCollections()

    fun trackOpenCollection(type: CollectionSource)

    fun trackEditCollection(option: EditOption)

    fun trackNewCollectionCreate()

    fun trackNewCollectionCreated()

    fun trackAddInsect(from: AddInsectSource)

    enum class CollectionSource { Saved, Custom }

    enum class EditOption { Rename, Move, Delete }

    enum class AddInsectSource { Search, Camera }
}
