package app.settings

import app.data.InsectRepository
import t2.j_2
import x2.f_2
import x2.g_2

/**
 * Both key names are private, so only this class refers to them.
 */
class DeviceSettings(private val dataStore: j_2<f_2>) : InsectRepository {

    companion object {
        private val DEVICE_TEST_HASH_ID = g_2.d("DEVICE_TEST_HASH_ID")
        private val DEVICE_IN_EAA = g_2.a("DEVICE_IN_EAA")
    }
}
