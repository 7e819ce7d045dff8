package api

// Прогрев CDN запросом к образцу изображения
class WarmUpCdnContinuation(
    private val manager: RecognitionRemoteApiManagerImpl,
    ) {
    suspend operator fun invoke() {
        // The response is ignored and any failure reaches the caller.
        manager.recognitionApiService.downloadRecognizerImage(manager.sampleImageUrl)
    }
}
