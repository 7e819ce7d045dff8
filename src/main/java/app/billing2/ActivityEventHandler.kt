/*
 * One callable that does one of two jobs, chosen by branch. With branch 0 it launches a
 * subscription purchase for the product details passed in. With any other branch it reacts to
 * lifecycle events by refreshing the camera screen state. What owner, payload and host hold
 * depends on the branch, and each is cast to the type that branch expects, so a mismatched
 * combination fails with a cast exception.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.billing3.BillingFlowParams
import app.billing3.BillingProductDetails
import app.camera.state.CameraEvent
import app.camera.state.CaptureInsectViewModel
import app.permission.Mode
import camera.permission.CameraPermissionEvent
import camera.permission.CameraPermissionViewModel

class ActivityEventHandler(val owner: Any?, val payload: Any?, val host: Any?, val branch: Int) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        if (branch == 0) {
            // Запуск покупки подписки по полученным деталям продукта
            val productDetails = argument as BillingProductDetails? ?: return
            // Only the first subscription offer is used. A product without subscription offers
            // yields null here, and the builder then gets no offer token.
            val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            GoogleBillingService.log("launchBillingFlow: productId=${payload as String} type=subs offerToken=$offerToken")
            val service = owner as GoogleBillingService
            val productDetailsParamsList = listOf(BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                setProductDetails(productDetails)
                if (offerToken == null) return@apply
                setOfferToken(offerToken)
            }.build())
            val billingFlowParams = BillingFlowParams.newBuilder().apply { setProductDetailsParamsList(productDetailsParamsList) }.build()
            service.billingClient.launchBillingFlow(host as Activity, billingFlowParams)
        } else {
            // При возврате на экран обновляем превью и состояние разрешения камеры
            val event = argument as Lifecycle.Event
            // Only ON_RESUME acts; every other lifecycle event is ignored.
            if (event != Lifecycle.Event.ON_RESUME) return
            val viewModel = owner as CaptureInsectViewModel
            viewModel.emit(CameraEvent.UpdateGalleryImagePreview)
            // A result other than 0 (PERMISSION_GRANTED) means the camera permission is missing.
            // The gallery preview has already been refreshed, but the permission state is left
            // unchanged.
            if ((payload as Context).checkSelfPermission(android.Manifest.permission.CAMERA) != 0)
                return
            val item = host as CameraPermissionViewModel
            item.onAction(CameraPermissionEvent.PermissionStateChanged(Mode.Ready))
            viewModel.emit(CameraEvent.CameraPermissionStateChanged(true))
        }
    }
}
