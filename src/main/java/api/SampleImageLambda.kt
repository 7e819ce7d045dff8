package api

internal class SampleImageLambda(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val imageId: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        // imageId is appended right after the host, so it must start with a slash. The response is
        // discarded.
        manager.recognitionApiService.fetchWikiByUrl(url = "https://cdn.content-host.example${imageId}?size=Mx3")
    }
}
