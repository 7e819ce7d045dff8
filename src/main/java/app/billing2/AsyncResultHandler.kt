/*
 * Serves two roles, and the three untyped constructor values are reinterpreted for each role. As a
 * product-details listener, it stores the details for the requested product in the service's map.
 * It then passes them, or null on failure, to an ActivityEventHandler callback that can start the
 * purchase flow. As a task continuation, it checks two prerequisite results, an installation auth
 * token and an installation ID. Only if both succeeded does it open an HTTP connection to a URL
 * built by the remote-config object, returning it as a completed task and wrapping IOException in
 * a failed task.
 */
package app.billing2

import android.util.Log
import app.billing3.BillingProductDetails
import app.billing3.ProductDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import installations.InstallationAuthToken
import net.torranor.ConfigException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class AsyncResultHandler(val service: Any?, val productId: Any?, val auxiliary: Any?) : ProductDetailsResponseListener, Continuation<Any?, Task<HttpURLConnection>> {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: ArrayList<BillingProductDetails>) {
        val billingService = service as GoogleBillingService
        val responseCode = billingResult.responseCode
        val callback = auxiliary as ActivityEventHandler
        if (responseCode == 0) {
            val productId = this.productId as String
            // The map entry is written even when no detail matches the id, so the id is then
            // stored with null.
            val productDetails = productDetailsList.firstOrNull { it.productId == productId }
            billingService.productDetailsMap[productId] = productDetails
            callback.invoke(productDetails)
            return
        }
        val exception = GoogleBillingService.BillingException("Failed to get details for product: $productId: $responseCode")
        billingService.billingListener.onError(exception)
        // On failure the error is reported first and the callback still runs with null, so its
        // purchase branch returns without launching.
        callback.invoke(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<HttpURLConnection> {
        val remoteConfig = service as com.google.firebase.remoteconfig.internal.e_2
        val installationTokenResult = productId as Task<InstallationAuthToken>
        if (!installationTokenResult.isSuccessful)
            return Tasks.forException(ConfigException("Firebase Installations failed to get installation auth token for config update listener connection.", installationTokenResult.exception))
        val installationIdResult = auxiliary as Task<String>
        if (!installationIdResult.isSuccessful)
            return Tasks.forException(ConfigException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdResult.exception))
        val connection: HttpURLConnection
        try {
            val url = try {
                URL(remoteConfig.c(remoteConfig.l))
            } catch (exception: MalformedURLException) {
                Log.e("FirebaseRemoteConfig", "URL is malformed")
                null
            }
            connection = url!!.openConnection() as HttpURLConnection
            remoteConfig.i(connection, installationIdResult.result, installationTokenResult.result.getToken())
        } catch (exception: IOException) {
            return Tasks.forException(ConfigException("Failed to open HTTP stream connection", exception))
        }
        return Tasks.forResult(connection)
    }
}
