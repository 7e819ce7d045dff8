/*
 * Reports the device's OS release, brand and model, and maps the current country to a ThemeMode
 * constant.
 */
package app.data.repository

import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.domain.model.DeviceInfo
import app.domain.repository.SyncRepository
import java.util.Locale

class DeviceInfoProvider(
    private val context: Context
) : SyncRepository {
    override fun getDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            os = Build.VERSION.RELEASE,
            manufacturer = Build.BRAND,
            model = Build.MODEL
        )
    }

    override fun getUnitSystem(): app.domain.model.ThemeMode {
        // Takes the first non-blank country from the app's resources, then the system resources,
        // then the default Locale, ending at the US code, so country is never blank.
        val country = context.resources.configuration.locales.get(0).country
            .takeIf(String::isNotBlank)
            ?: Resources.getSystem().configuration.locales.get(0).country
                .takeIf(String::isNotBlank)
            ?: Locale.getDefault().country
                .takeIf(String::isNotBlank)
            ?: Locale.US.country

        // Example: a GB locale gives IMPERIAL, US gives IMPERIAL_US, and a country such as DE
        // falls through to METRIC.
        return when (country.uppercase()) {
            "US" -> app.domain.model.ThemeMode.IMPERIAL_US
            "GB", "LR", "MM" -> app.domain.model.ThemeMode.IMPERIAL
            else -> app.domain.model.ThemeMode.METRIC
        }
    }
}
