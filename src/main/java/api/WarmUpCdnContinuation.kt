package api

// Прогрев CDN запросом к образцу изображения
class WarmUpCdnContinuation(
    private val manager: RemoteApiManagerImpl2,
    ) {
    suspend operator fun invoke() {
        // The response is ignored and any failure reaches the caller.
        manager.apiService.warmUpCdn(manager.sampleImageUrl)
    }
}
