package app.date

import java.util.Calendar

/**
 * The device clock.
 */
interface DateRepository {
    /** The current date and time. */
    fun now(): Calendar
}

/** The clock of the device, read on every call. */
class DeviceDateRepository : DateRepository {
    override fun now(): Calendar = Calendar.getInstance()
}
