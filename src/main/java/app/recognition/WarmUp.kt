package app.recognition

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun RecognitionRepositoryImpl.warmUp(
    recognizedState: State.Config
) = coroutineScope {


    // Both run concurrently; if either fails, coroutineScope cancels the other and rethrows.
    awaitAll(
        async {
            val image = recognizedState.image


            imageRemoteDataSource.loadPage(image.page + 1, image.url)
        },
        async {
            imageRemoteDataSource.refresh()
        }
    )
}
