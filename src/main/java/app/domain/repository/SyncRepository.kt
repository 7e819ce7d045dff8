package app.domain.repository

import app.domain.model.DeviceInfo
import app.domain.model.ThemeMode

/**
 * Facts about the device: its make and Android release, and the unit system of its region.
 */
interface SyncRepository {
    fun getDeviceInfo(): DeviceInfo

    fun getUnitSystem(): ThemeMode
}
