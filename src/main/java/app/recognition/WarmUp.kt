/*
 * Runs the request warm-up and the feedback send together for a loaded recognition state and
 * returns once both finish; inside coroutineScope, one failing cancels the other.
 */
package app.recognition

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun RecognitionRepositoryImpl.warmUp(
    recognizedState: RecognitionState.Loaded
) = coroutineScope {


    awaitAll(
        async {
            val params = recognizedState.params


            // One connection per fragment plus one for the result request.
            recognitionImageRemoteDataSource.sendRequest(params.imageUploadCount + 1, true)
        },
        async {
            recognitionImageRemoteDataSource.sendFeedback()
        }
    )
}
