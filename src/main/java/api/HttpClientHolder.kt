/*
 * Exposes the OkHttpClient given to the constructor, unchanged, as client.
 */
package api

import okhttp3.OkHttpClient

internal class HttpClientHolder(okHttpClient: OkHttpClient) {

    val client = run {
        return@run okHttpClient
    }
}
