/*
 * Sends one batch of recognizer metrics, tagged with the stored timestamp, through the manager's
 * recognition service.
 */
package api

import api.request.RecognizerMetricRequest

// Отправка метрик распознавания
class SendMetricsContinuation(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val timestamp: Long,
    private val metrics: RecognizerMetricRequest,
) {
    suspend operator fun invoke() {
        manager.recognitionApiService.sendRecognizerMetric(timestamp, metrics)
    }
}
