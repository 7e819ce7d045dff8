/*
 * Implements the AppsFlyer conversion callbacks only to log what arrives: conversion data,
 * app-open attribution and both kinds of failure each become one debug line, and nothing is stored
 * or passed on.
 */
package app.analytics.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

/**
 * Receives the install attribution that AppsFlyer reports after init, and logs it.
 */
internal class InitListener(private val analytics: AppsflyerAnalytics) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // Timber applies an explicit tag to the next log call on the same thread, so the tag is
        // set right before each d call.
        Timber.tag(TAG)
        Timber.d("onConversionDataSuccess: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Timber.tag(TAG)
        Timber.d("onConversionDataFail: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Timber.tag(TAG)
        Timber.d("onAppOpenAttribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Timber.tag(TAG)
        Timber.d("onAttributionFailure: $error")
    }

    private companion object {
        const val TAG = "AppsflyerAnalytics"
    }
}
