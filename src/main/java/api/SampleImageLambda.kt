package api

internal class SampleImageLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val imageId: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        // imageId is appended right after the CDN host, so it must start with a slash. The response
        // is discarded.
        manager.recognitionApiService.downloadRecognizerImage(url = "${manager.cdnUrl}${imageId}?size=Mx3")
    }
}
