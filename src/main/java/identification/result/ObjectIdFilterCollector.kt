package identification.result

import app.recognition.RecognitionEvent

import kotlinx.coroutines.flow.FlowCollector

class ObjectIdFilterCollector(
    private val downstream: FlowCollector<RecognitionEvent>,
    private val viewModel: IdentificationResultViewModel,
) : FlowCollector<RecognitionEvent> {
    override suspend fun emit(value: RecognitionEvent) {
        // The timestamp is read at each emit, so events from an earlier tracking run are dropped.
        if (value.trackingTimestamp == viewModel.trackingTimestamp) {
            downstream.emit(value)
        }
    }
}
