/*
 * Header keys are the date text resolved with the Context, and identification keys are the item's
 * id.
 */
package app.ui

import android.content.Context
import history.HistoryItem
import app.ui.util.resolveText

// Builds the list key of a history item
class LazyListLambda(
    val context: Context,
) : Function1<HistoryItem, String> {
    override fun invoke(item: HistoryItem): String {
        return when (item) {
            is HistoryItem.DateHeader -> item.date.resolveText(context).toString()
            is HistoryItem.Identification -> item.id.toString()
        }
    }
}
