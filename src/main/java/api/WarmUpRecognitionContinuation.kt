/*
 * Tops up the warm-up client's connection pool by launching one parallel call per missing
 * connection in the caller's scope, but only when more than half the configured count is missing.
 * invoke suspends until all calls finish.
 */
package api

import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Прогрев соединений распознавания, если в пуле не хватает больше половины соединений
class WarmUpRecognitionContinuation(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val connectionCount: Int,
    private val withBody: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val poolConnectionCount = manager.warmUpManager.client.connectionPool.connectionCount()

        AppLog.debug("connectionCount from config=$connectionCount")
        AppLog.debug("poolConnectionCount=$poolConnectionCount")

        if(poolConnectionCount >= connectionCount)
            return

        val spareConnectionCount = connectionCount - poolConnectionCount

        // Integer halving decides: config 10 with pool 6 leaves 4 spare, not over 5, so nothing
        // runs; pool 3 leaves 7, starting seven calls.
        if(connectionCount / 2 >= spareConnectionCount || spareConnectionCount <= 0)
            return

        val warmUpCalls = (0 until spareConnectionCount).map {
            scope.async {
                manager.execute(false) {
                    // Without a body the block sends nothing, so each call only goes through
                    // execute.
                    if(!withBody)
                        return@execute
                    val bodyRandomBytes = ByteArray(1536)
                    Random.nextBytes(bodyRandomBytes)
                    val body = bodyRandomBytes.toRequestBody("application/octet-stream".toMediaType())
                    manager.recognizerImageApi.uploadBytes(body)
                }
            }
        }

        // awaitAll rethrows the first failure among the calls.
        warmUpCalls.awaitAll()
    }
}
