/*
 * Forwards a recognition result downstream only when its input equals the view model's tracking
 * timestamp; any other result is dropped.
 */
package identification.result

import db.RecognitionResult

import kotlinx.coroutines.flow.FlowCollector

internal class ObjectIdFilterCollector(
    private val downstream: FlowCollector<RecognitionResult>,
    private val viewModel: IdentificationResultViewModel,
) : FlowCollector<RecognitionResult> {
    override suspend fun emit(value: RecognitionResult) {
        // The timestamp is read on every emit, so a change to it affects later results.
        if (value.input == viewModel.trackingTimestamp) {
            downstream.emit(value)
        }
    }
}
