/*
 * Wraps a product details response in a ProductDetailsResult passed to N on deferred, which must
 * be assigned before the callback, or the lateinit access throws.
 */
package app.billing3

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import se.w_2

class ProductDetailsResponseHandler : ProductDetailsResponseListener {
    @RecentlyNonNull
    lateinit var deferred: w_2<ProductDetailsResult>

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>) {
        deferred.N(ProductDetailsResult(billingResult, productDetailsList))
    }
}
