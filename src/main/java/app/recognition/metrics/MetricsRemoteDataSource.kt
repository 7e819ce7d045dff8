/*
 * Sends one timing metric of a recognition run. The implementation posts the step's wire name and
 * the given time under the run's trackingId.
 */
package app.recognition.metrics

import api.RecognitionRemoteApi
import api.request.RecognizerMetricRequest
import app.recognition.model.Metrics
import app.recognition.model.RecognitionInput
import dsl.result.toSerializable

/** Reports when a step of a recognition run happened, in epoch milliseconds. */
interface MetricsRemoteDataSource {
    suspend fun send(input: RecognitionInput, metric: Metrics, timeMs: Long): Result<Unit>
}

internal class MetricsRemoteDataSourceImpl(
    private val recognitionRemoteApi: RecognitionRemoteApi,
) : MetricsRemoteDataSource {
    /**
     * The API reply is turned into a Result by toSerializable and carries nothing beyond success
     * or failure.
     */
    override suspend fun send(input: RecognitionInput, metric: Metrics, timeMs: Long): Result<Unit> =
        recognitionRemoteApi.submitRecognitionResult(
            input.trackingId,
            RecognizerMetricRequest(metric = metric.value, time = timeMs),
        ).toSerializable()
}
