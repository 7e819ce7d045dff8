/*
 * Collects recognition results from the interactor and turns each one whose input matches the view
 * model's tracking timestamp into screen state. Only a success resets the checked flags, updates
 * the streak and decides whether to show tips; other states just update the screen.
 */
package identification.result

import db.RecognitionResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CollectRecognitionStateCoroutine(private val viewModel: IdentificationResultViewModel) {
    suspend operator fun invoke() {
        viewModel.recognitionInteractor.recognitionStateFlow
            .collect(ObjectIdFilterCollector(RecognitionStateCollector(viewModel), viewModel))
    }

    class RecognitionStateCollector(private val viewModel: IdentificationResultViewModel) : FlowCollector<RecognitionResult> {
        override suspend fun emit(value: RecognitionResult) {
            val state = viewModel.handleRecognitionResult(value)
            viewModel.uiState.state.update {
                // Every accepted result clears the long-request alert.
                it.copy(recognitionState = state, showLongRequestAlertMessage = false)
            }

            when (state) {
                is RecognitionState.Success -> {
                    // One checked flag per result, all starting true.
                    viewModel.checkedStates = MutableList(state.results.size) { true }
                    viewModel.identificationTipsRepository.updateRecognitionStreak(viewModel.trackingTimestamp)
                    // For example, one object plus NoMatchesUi counts 1, so no tips are shown.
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
