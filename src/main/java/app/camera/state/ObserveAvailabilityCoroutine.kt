/*
 * Re-initialises recognition data each time the availability flow reports AVAILABLE, by putting
 * FilterAvailableCollector in front of a collector that ignores the value itself.
 */
package app.camera.state

import billing.state.NetworkState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

internal class ObserveAvailabilityCoroutine(private val viewModel: CaptureInsectViewModel) {

    suspend fun run() {
        // buffer(1) lets one new state wait while initRecognitionData is still running; run stays
        // suspended for as long as collection lasts.
        viewModel.availabilityRepository.stateFlow
            .buffer(1)
            .collect(FilterAvailableCollector(delegate = AvailabilityCollector(viewModel)))
    }

    private class AvailabilityCollector(private val viewModel: CaptureInsectViewModel) :
        FlowCollector<NetworkState> {

        override suspend fun emit(availability: NetworkState) {
            viewModel.recognitionInteractor.initRecognitionData()
        }
    }
}
