/*
 * Reports collection actions as analytics events through an EventSink, translating each enum
 * argument into a fixed string parameter.
 */
package app.collection3

import app.analytics6.EventSink

class CollectionAnalyticsTracker(analyticEventTracker: EventSink) : CollectionAnalytics {

    private val tracker: EventSink = analyticEventTracker

    override fun trackViewUserCollections() {
        tracker.track("view_user_collections")
    }

    override fun trackOpenCollection(type: CollectionAnalytics.CollectionSource) {
        // This when has no else, so a new CollectionSource case needs a string before this
        // compiles. Custom is sent as custom_collection.
        val typeStr = when (type) {
            CollectionAnalytics.CollectionSource.Saved -> "saved"
            CollectionAnalytics.CollectionSource.Custom -> "custom_collection"
        }
        tracker.track("open_collection_btn", "type" to typeStr)
    }

    override fun trackEditCollection(option: CollectionAnalytics.EditOption) {
        val optionStr = when (option) {
            CollectionAnalytics.EditOption.Rename -> "rename"
            // trackEditCollection(Move) emits edit_collection_btn with type=move_to.
            CollectionAnalytics.EditOption.Move -> "move_to"
            CollectionAnalytics.EditOption.Delete -> "delete"
        }
        tracker.track("edit_collection_btn", "type" to optionStr)
    }

    /**
     * new_collection_create and new_collection_created are separate events whose names differ only
     * by the final d.
     */
    override fun trackNewCollectionCreate() {
        tracker.track("new_collection_create")
    }

    override fun trackNewCollectionCreated() {
        tracker.track("new_collection_created")
    }

    override fun trackAddInsect(from: CollectionAnalytics.AddInsectSource) {
        val sourceStr = when (from) {
            CollectionAnalytics.AddInsectSource.Search -> "search"
            CollectionAnalytics.AddInsectSource.Camera -> "camera"
        }
        // Unlike the other parameterised events here, this one sends its source under the key mode
        // instead of type.
        tracker.track("add_insect_btn", "mode" to sourceStr)
    }
}
