/*
 * Builds the state for the recognition history screen from the repository's flow. Records are
 * limited to roughly the last 60 days, grouped by calendar day and flattened into a list of date
 * headers, each followed by that day's identifications. Each emission rebuilds the whole list and
 * writes it into the MVI state. User actions are turned into one-off events sent through the same
 * delegate.
 */
package history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insect.ImageSource
import app.insect.UiText
import app.mvi.createMviDelegate
import app.ui.util.dateFormat
import app.ui.util.isSameDay
import app.ui.util.toNameInfo
import insect.identifier.R
import java.util.Calendar
import java.util.Comparator
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.HistoryAnalytics
import recognition.history.RecognitionHistoryRepository

class SnapHistoryViewModel(
  savedState: SavedStateHandle,
  recognitionHistoryRepository: RecognitionHistoryRepository,
  private val trackerRecognitionHistoryAnalyticEvents: HistoryAnalytics,
) : ViewModel() {

  val mviDelegate = createMviDelegate<SnapHistoryStateUi, SnapHistoryEvent>(initialState = SnapHistoryStateUi())

  init {
    // The flag lives in the SavedStateHandle, so the screen-shown event fires once for this screen
    // and not again when the ViewModel is recreated with its saved state restored.
    if (savedState.get<Boolean>("ViewHistoryScreen") != true) {
      savedState["ViewHistoryScreen"] = true
      trackerRecognitionHistoryAnalyticEvents.trackScreenShown()
    }

    viewModelScope.launch {
      recognitionHistoryRepository.observeRecognitionHistory().collect { recognitionHistoryEntities ->
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply {
          add(Calendar.DAY_OF_YEAR, -1)
        }
        // Start of the day 60 days back; older records are not shown
        val weekBack = Calendar.getInstance().apply {
          add(Calendar.DAY_OF_YEAR, -60)
        }.let { daysBack ->
          Calendar.getInstance().apply {
            timeInMillis = daysBack.timeInMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
          }
        }

        // Calendars are compared by instant. A record exactly at the cutoff midnight is dropped,
        // while one a millisecond later is kept.
        val filteredRecognitionHistories = recognitionHistoryEntities.filter { record ->
          record.date > weekBack
        }

        val historyItems: MutableList<HistoryItem> = mutableListOf()

        // Records of one day share the key of that day's noon
        val groupedByDate = filteredRecognitionHistories.groupBy { recognitionHistoryEntity ->
          Calendar.getInstance().apply {
            timeInMillis = recognitionHistoryEntity.date.timeInMillis
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
          }
        }

        // Reverse natural order puts the newest day first, so the list reads from today backwards.
        val sortedGroupedByCalendar =
          groupedByDate.toSortedMap(Comparator.reverseOrder<Calendar>())

        sortedGroupedByCalendar.forEach { (date, recognitionHistories) ->
          val dateUi = when {
            date.isSameDay(today) -> UiText.TextRes(R.string.view_history_today)
            date.isSameDay(yesterday) -> UiText.TextRes(R.string.view_history_yesterday)
            else -> {
              // Days older than yesterday get a formatted date. An empty result falls back to
              // UiText.Empty, so the header still appears.
              val formattedDate: String? = dateFormat.format(date.time)
              if (!formattedDate.isNullOrEmpty()) UiText.TextString(formattedDate) else UiText.Empty
            }
          }

          historyItems += HistoryItem.DateHeader(dateUi)

          // Within a day, identifications also run newest first.
          recognitionHistories.sortedByDescending { it.date }.forEach { recognitionHistoryRecordWithObjectInfo ->
            val info =
              recognitionHistoryRecordWithObjectInfo.firstObjectInfo?.toNameInfo()

            val userImage = recognitionHistoryRecordWithObjectInfo.userImage
            // A null or empty userImage shows the no-image placeholder instead of a remote image.
            val image = if (!userImage.isNullOrEmpty()) {
              ImageSource.ComplexRemote(
                imagePath = userImage
              )
            } else {
              ImageSource.NoImage
            }

            // When a record has no firstObjectInfo, the item gets an empty name, a null scientific
            // name and no common names.
            historyItems += HistoryItem.Identification(
              id = recognitionHistoryRecordWithObjectInfo.trackingId,
              image = image,
              name = info?.nameUi ?: "",
              scientificName = info?.scientificNameUi,
              commonNames = info?.commonNamesUi ?: emptyList(),
            )
          }
        }

        // Each emission replaces the whole list. isEmpty is true when no record falls
        // inside the window.
        mviDelegate.state.update { oldState ->
          oldState.copy(
            isEmpty = historyItems.isEmpty(),
            items = historyItems,
          )
        }
      }
    }
  }

  /**
   * Each action maps to exactly one event, and the capture and subscription events are built fresh
   * on each click.
   */
  fun onAction(action: SnapHistoryAction) {
    when (action) {
      SnapHistoryAction.IdentifyBtnClicked -> handleEvent(SnapHistoryEvent.OpenCaptureIdentify())
      is SnapHistoryAction.HistoryItemClicked -> handleEvent(SnapHistoryEvent.OpenIdentificationHistoryResult(action.item.id))
      SnapHistoryAction.CloseBtnClicked -> handleEvent(SnapHistoryEvent.CloseScreen)
      SnapHistoryAction.SubsPlateClicked -> handleEvent(SnapHistoryEvent.OpenSubs())
    }
  }

  /**
   * Every event takes the else branch and is forwarded to the delegate's sendEvent, which is
   * called with this ViewModel as its receiver.
   */
  fun ViewModel.handleEvent(event: SnapHistoryEvent) {
    when (event) {
      else -> {
        with(mviDelegate) { this@handleEvent.sendEvent(event) }
      }
    }
  }
}
