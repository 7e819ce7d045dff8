/*
 * Uploads image fragments in parallel and collects one result per fragment, keyed by its
 * zero-based position. invoke starts one async per fragment in the caller's scope. Each async puts
 * a 45-second overall limit around a retry loop of up to five upload calls. Once all have
 * finished, every outcome is logged and the pairs become a map.
 */
package app.recognition.image

import logging.AppLog
import app.recognition.model.CompressedImage
import app.recognition.model.RecognitionInput
import dsl.result.toSerializable
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal class UploadFragmentsContinuation(
    private val fragments: ArrayList<ByteArray>,
    private val recognitionService: RecognitionRepositoryImpl,
    private val requestOptions: RecognitionInput,
    private val imageConfig: CompressedImage
) {

    /**
     * Загружает фрагменты на сервер.
     */
    suspend operator fun CoroutineScope.invoke(): Map<Int, Result<Any?>> =
        fragments.mapIndexed { index, fragment ->
            async {
                // Each instance carries its own index, so results can still be matched after
                // awaitAll. An empty fragment list gives an empty map.
                FragmentRequestContinuation(
                    index,
                    recognitionService,
                    requestOptions,
                    imageConfig,
                    fragment
                ).execute()
            }
        }.awaitAll().apply { logStatus() }.toMap()

    /**
     * Логирует загрузку фрагментов.
     */
    private fun List<Pair<Int, Result<Any?>>>.logStatus() =
        forEach { (fragmentNumber, requestStatus) ->
            val status = if (requestStatus.isFailure) requestStatus.toString()
                         else "Success(${requestStatus.getOrNull()})"
            AppLog.info("fragment number = $fragmentNumber status = $status")
        }

    /**
     * Запрос о загрузке фрагмента.
     */
    private class FragmentRequestContinuation(
        private val index: Int,
        private val recognitionService: RecognitionRepositoryImpl,
        private val requestOptions: RecognitionInput,
        private val imageConfig: CompressedImage,
        private val bytes: ByteArray
    ) {

        /**
         * Выполнить запрос.
         */
        suspend fun execute(): Pair<Int, Result<Any?>> {
            // The limit covers every attempt and the delays between them. If it runs out, the
            // fragment reports a TimeoutException failure instead of the last upload error.
            return withTimeoutOrNull(45_000) {
                RetryFragmentContinuation(
                    index,
                    recognitionService,
                    requestOptions,
                    imageConfig,
                    bytes
                ).execute()
            } ?: Pair(index, Result.failure(TimeoutException()))
        }
    }

    /**
     * Выполняет повторы запроса в случае неудачи.
     */
    private class RetryFragmentContinuation(
        private val index: Int,
        private val service: RecognitionRepositoryImpl,
        private val requestOptions: RecognitionInput,
        private val imageConfig: CompressedImage,
        private val bytes: ByteArray
    ) {

        /**
         * Выполнить загрузку фрагмента.
         */
        suspend fun execute(): Pair<Int, Result<Any?>> {
            var attempt = 0
            while (true) {
                // The waits before the five attempts are 0, 1, 2, 4 and 5 seconds, 12 seconds in
                // all, and they count against the 45-second limit.
                delay(sleep(attempt))
                val result = service.recognitionRemoteApiManager.uploadImageForRecognition(
                    observationId = requestOptions.trackingId,
                    imageBytes = bytes,
                    fragmentNumber = index + 1,
                    fileExtension = imageConfig.name,
                    mimeType = imageConfig.mediaType,
                    timeoutMillis = 19_000
                ).toSerializable()
                // attempt is counted after each call, so the fifth call (attempt becomes 5)
                // returns whatever it got. The else branch of sleep is reached only with attempt
                // 4.
                attempt++
                // После пяти неудачных попыток возвращается последняя ошибка.
                if ( result.isSuccess || attempt >= 5 ) {
                    return Pair(index, result)
                }
            }
        }

        /**
         * Время ожидания между запросами.
         */
        private fun sleep(attempt: Int): Long = when (attempt) {
            // Attempt 0 is the first call, so it runs without waiting.
            0 -> 0
            1 -> 1_000
            2 -> 2_000
            3 -> 4_000
            else -> 5_000
        }
    }
}
