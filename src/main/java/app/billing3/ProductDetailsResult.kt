package app.billing3

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/**
 * Result from ProductDetailsResponseListener.
 */
data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: ArrayList<ProductDetails>)
