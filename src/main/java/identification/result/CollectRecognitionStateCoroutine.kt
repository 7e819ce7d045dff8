package identification.result

import app.recognition.RecognitionEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CollectRecognitionStateCoroutine(private val viewModel: IdentificationResultViewModel) {
    suspend operator fun invoke() {
        viewModel.recognitionInteractor.observeResults()
            .collect(ObjectIdFilterCollector(RecognitionStateCollector(viewModel), viewModel))
    }

    class RecognitionStateCollector(private val viewModel: IdentificationResultViewModel) : FlowCollector<RecognitionEvent> {
        override suspend fun emit(value: RecognitionEvent) {
            val state = viewModel.handleRecognitionResult(value)
            viewModel.uiState.update {
                // Any handled event hides the long-request alert, whether it succeeded or failed.
                it.copy(recognitionState = state, showLongRequestAlertMessage = false)
            }

            when (state) {
                is RecognitionState.Success -> {
                    // This resets selection to one flag per result, all checked and indexed like
                    // results.
                    viewModel.checkedStates = MutableList(state.results.size) { true }
                    viewModel.identificationTipsRepository.onResultsReceived(viewModel.trackingTimestamp)
                    // NoMatchesUi entries are not counted, so one match plus a no-match gives
                    // false.
                    val showTips = state.results.count { result ->
                        result is IdentificationUi.IdentifyObjectUi
                    } > 1

                    viewModel.showTips(showTips)
                }

                else -> { /* no-op */ }
            }
        }
    }
}
