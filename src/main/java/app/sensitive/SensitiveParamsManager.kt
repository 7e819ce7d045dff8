/*
 * Loads sensitive parameter names from the app's stored settings into a default set and a map of
 * sets keyed by scope. load reads the settings array, skips malformed entries, and replaces both
 * collections before parsing, so any successful settings lookup starts from empty.
 */
package app.sensitive

import sdk.common.AppSettings
import sdk.common.JsonUtils
import sdk.common.SettingsManager
import sdk.core.SdkCore
import sdk.crash.ErrorReporter
import java.util.HashMap
import java.util.HashSet

/**
 * 控制敏感参数列表
 */
internal object SensitiveParamsManager {
    /**
     * load neither reads nor sets this flag.
     */
    var enabled: Boolean = false

    /**
     * 默认 key
     */
    var defaultParams = HashSet<String>()

    /**
     * 基于 scope key 的参数
     */
    var scopedParams = HashMap<String, HashSet<String>>()

    internal fun load() {
        // When ErrorReporter reports this object disabled, load returns and the previous sets
        // stay.
        if (ErrorReporter.isDisabled(this)) return
        try {
            val appId = SdkCore.getAppId()
            // Missing settings return before the reset, so previously loaded params are kept.
            val confData: AppSettings = SettingsManager.querySettings(appId, false) ?: return
            defaultParams = HashSet()
            scopedParams = HashMap()
            // A parsing failure ends the loop silently; entries stored before it remain, and only
            // errors outside this block reach ErrorReporter.
            try {
                val sensitive = confData.sensitiveParams
                if (sensitive != null && sensitive.length() != 0) {
                    val sum = sensitive.length()
                    for (i in 0 until sum) {
                        val obj = sensitive.getJSONObject(i)
                        val hasType = obj.has("key")
                        val hasValue = obj.has("value")
                        if (!hasType || !hasValue) continue
                        val type = obj.getString("key")
                        val value = obj.getJSONArray("value")
                        if (type == null || value == null) continue
                        val paramsNameList = JsonUtils.jsonArrayToSet(value)
                        if (paramsNameList == null) continue
                        // The _MTSDK_Default_ entry replaces the default set; a later duplicate of
                        // any key overwrites the earlier one.
                        if (type == "_MTSDK_Default_") {
                            defaultParams = paramsNameList
                        } else {
                            scopedParams[type] = paramsNameList
                        }
                    }
                }
            } catch (ignore: Exception) {
            }
        } catch (error: Throwable) {
            ErrorReporter.handleThrowable(error, this)
        }
    }
}
