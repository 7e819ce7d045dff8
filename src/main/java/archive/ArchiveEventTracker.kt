/*
 * Turns each object-info analytics call into a named event on the EventSink. Enum arguments are
 * sent as lowercased entry names.
 */
package archive

import analytics.ReportObjectViewAnalyticEvent
import app.analytics6.EventSink

/** The object info screen's analytics tracker over the shared event sink. */
class ArchiveEventTracker(
    private val analyticEventTracker: EventSink,
) : ReportObjectViewAnalyticEvent {

    override fun viewObjectInfoScreen(source: ReportObjectViewAnalyticEvent.ScreenSource) {
        // For example, an entry named FOO_BAR is sent as the source value foo_bar.
        analyticEventTracker.track("view_object_info_scr", "source" to source.name.lowercase())
    }

    override fun addToCollectionClicked() {
        analyticEventTracker.track("add_to_collection_btn")
    }

    override fun addItemToCollection(type: ReportObjectViewAnalyticEvent.CollectionType) {
        analyticEventTracker.track("add_item_to_collection", "type" to type.name.lowercase())
    }
}
