package app.billing2

class SubscriptionQueryCoroutine(private val service: GoogleBillingService) {
    // Загружает детали подписок, затем обновляет покупки
    suspend fun run() {
        val productIds = service.productIdsProvider.productIds()
        // Order matters here: purchase mapping looks up details in productDetailsMap.
        service.queryProductDetails(productIds, "subs")
        service.queryPurchasesAndHistory()
    }
}
