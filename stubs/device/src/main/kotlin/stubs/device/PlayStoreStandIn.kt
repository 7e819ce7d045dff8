// Local stand-in for the Play Store's billing service (package com.android.vending, the binder
// interface com.android.vending.billing.IInAppBillingService), which Robolectric does not have.
// install() registers it in Robolectric's package manager and bind-service map at each app start,
// so the real Play Billing library binds to it and the app's own billing code runs unchanged. It is
// a fresh, unpaid store: every billing API level is supported; any subscription product the app asks
// for has one base-plan offer: its period from a "1w", "1m" or "1y" part of the product id, a free
// "trial<N>d" first phase where the id names one, and a price of N dollars less a cent where the id
// ends with a number N ("tier5", ".30": $4.99, $29.99, as the app's fallback prices read), else a
// price by its period; there are no purchases and no purchase history; a purchase flow opens the
// store's purchase screen, which nothing here completes, so the user never pays. Only a test's own
// recordPurchase(productId) puts a purchase in the store, which later purchase queries return;
// acknowledging marks it acknowledged.
package stubs.device

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object PlayStoreStandIn {
    const val PACKAGE = "com.android.vending"
    private const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
    private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
    private val SERVICE = ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService")

    /** The store's price of a subscription whose id ends with no number, by its billing period, in micros of US dollars. */
    private val pricesByPeriod = mapOf("P1W" to 3_490_000L, "P1M" to 7_990_000L, "P1Y" to 24_990_000L)

    /** [productId]'s price in micros: the number its id ends with, in dollars less a cent, else by its period. */
    private fun priceOf(productId: String): Long =
        Regex("\\d+$").find(productId)?.let { it.value.toLong() * 1_000_000 - 10_000 } ?: pricesByPeriod.getValue(periodOf(productId))

    private val purchases = CopyOnWriteArrayList<JSONObject>()
    private lateinit var app: Application

    /** Installs the store for [application]: a fresh store, without purchases. */
    fun install(application: Application) {
        app = application
        purchases.clear()
        val storeApp = ApplicationInfo().apply { packageName = PACKAGE }
        val packageManager = shadowOf(application.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = PACKAGE; applicationInfo = storeApp })
        packageManager.addOrUpdateService(ServiceInfo().apply { packageName = PACKAGE; name = SERVICE.className; applicationInfo = storeApp })
        packageManager.addIntentFilterForService(SERVICE, IntentFilter(BIND_ACTION))
        val bindIntent = Intent(BIND_ACTION).setPackage(PACKAGE).setComponent(SERVICE)
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bindIntent, SERVICE, BillingService)
    }

    /** The user bought [productId] (outside the app): later purchase queries return it. */
    fun recordPurchase(productId: String) {
        purchases += JSONObject()
            .put("orderId", "GPA.${UUID.randomUUID()}")
            .put("packageName", app.packageName)
            .put("productId", productId)
            .put("productIds", JSONArray().put(productId))
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("quantity", 1)
            .put("autoRenewing", true)
            .put("acknowledged", false)
    }

    /** The store's price of [productId]'s paid phase, as the store formats it. */
    fun formattedPrice(productId: String): String = "$%.2f".format(Locale.US, priceOf(productId) / 1e6)

    private fun periodOf(productId: String): String {
        val part = productId.split('.').firstOrNull { Regex("1[wmy]").matches(it) } ?: "1m"
        return "P1" + part.last().uppercaseChar()
    }

    private fun productDetails(productId: String, type: String): String {
        val period = periodOf(productId)
        val phases = JSONArray()
        Regex("trial(\\d+)d").find(productId)?.let { trial ->
            phases.put(phase(0L, "Free", "P${trial.groupValues[1]}D", recurrenceMode = 2, cycles = 1))
        }
        phases.put(phase(priceOf(productId), formattedPrice(productId), period, recurrenceMode = 1, cycles = 0))
        val offer = JSONObject()
            .put("basePlanId", productId.replace('.', '-'))
            .put("offerIdToken", "offer:$productId")
            .put("offerTags", JSONArray())
            .put("pricingPhases", phases)
        return JSONObject()
            .put("productId", productId)
            .put("type", type)
            .put("title", "$productId (Insect Identifier)")
            .put("name", productId)
            .put("description", "")
            .put("packageName", app.packageName)
            .put("skuDetailsToken", "details:$productId")
            .put("subscriptionOfferDetails", JSONArray().put(offer))
            .toString()
    }

    private fun phase(micros: Long, formatted: String, period: String, recurrenceMode: Int, cycles: Int) = JSONObject()
        .put("priceAmountMicros", micros)
        .put("priceCurrencyCode", "USD")
        .put("formattedPrice", formatted)
        .put("billingPeriod", period)
        .put("recurrenceMode", recurrenceMode)
        .put("billingCycleCount", cycles)

    private fun ok() = Bundle().apply { putInt("RESPONSE_CODE", 0) }

    private fun purchaseList(type: String) = ok().apply {
        val owned = if (type == "subs") purchases.toList() else emptyList()
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.getString("productId") }))
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.map { it.toString() }))
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { "" }))
    }

    /** The billing service's binder: reads each call as the library's proxy writes it. */
    private object BillingService : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code !in listOf(1, 2, 3, 4, 5, 8, 9, 10, 11, 12, 901, 902)) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            data.readInt() // API version
            data.readString() // calling package
            reply!!.writeNoException()
            when (code) {
                // isBillingSupported, isBillingSupportedExtraParams: every API level.
                1, 10 -> reply.writeInt(0)
                // consumePurchase: subscriptions cannot be consumed.
                5 -> reply.writeInt(8)
                else -> {
                    val answer = when (code) {
                        // getSkuDetails, getSkuDetailsExtraParams: details of each requested id.
                        2, 901 -> {
                            val type = data.readString()!!
                            val ids = readBundle(data)?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                            ok().apply { putStringArrayList("DETAILS_LIST", ArrayList(ids.map { productDetails(it, type) })) }
                        }
                        // getPurchases, getPurchasesExtraParams: the recorded purchases.
                        4, 11 -> purchaseList(data.readString()!!)
                        // getPurchaseHistory: the same purchases, with no others.
                        9 -> purchaseList(data.readString()!!)
                        // getBuyIntent, getBuyIntentExtraParams: the store's purchase screen.
                        3, 8 -> ok().apply {
                            val screen = Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE)
                            putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE))
                        }
                        // acknowledgePurchaseExtraParams, consumePurchaseExtraParams.
                        else -> {
                            val token = data.readString()
                            val purchase = purchases.firstOrNull { it.getString("purchaseToken") == token }
                            if (code == 902 && purchase != null) purchase.put("acknowledged", true)
                            Bundle().apply { putInt("RESPONSE_CODE", if (code == 902 && purchase != null) 0 else 8) }
                        }
                    }
                    reply.writeInt(1)
                    answer.writeToParcel(reply, 0)
                }
            }
            return true
        }

        private fun readBundle(data: Parcel): Bundle? =
            if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null
    }
}
