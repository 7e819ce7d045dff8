// Stand-in for Qonversion (io.qonversion.android.sdk:sdk), which is not served.
// Nothing is sent anywhere: the identity and purchase syncs are written to the log only.
package com.qonversion.android.sdk

import android.util.Log

class Qonversion private constructor(private val config: QonversionConfig) {
    private var userId: String? = null

    fun identify(userID: String) {
        userId = userID
        Log.d(TAG, "identify: $userID")
    }

    fun logout() {
        userId = null
        Log.d(TAG, "logout")
    }

    fun syncPurchases() {
        Log.d(TAG, "syncPurchases: userId=$userId")
    }

    companion object {
        private const val TAG = "Qonversion"
        private var instance: Qonversion? = null

        @JvmStatic
        val shared: Qonversion
            @Synchronized get() = checkNotNull(instance) { "Qonversion has not been initialized" }

        @JvmStatic
        @Synchronized
        fun initialize(config: QonversionConfig): Qonversion {
            Log.d(TAG, "initialize: launchMode=${config.launchMode}")
            return Qonversion(config).also { instance = it }
        }
    }
}
