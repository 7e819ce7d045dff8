package insect.identifier.app

import androidx.compose.runtime.CompositionLocal
import com.google.firebase.FirebaseApp
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import stubs.device.PlayStoreStandIn

/**
 * Robolectric runs this in place of InsectIDApplication (its "Test" name prefix). On a device the
 * manifest's FirebaseInitProvider starts FirebaseApp before Application.onCreate; Robolectric
 * creates content providers only after it, so the same call is made here first. Each test is a new
 * process on a device, but one JVM here: koin-compose's cached Koin is reset to this test's Koin.
 * The Play Store's billing service (stubs/device) is installed first, as a fresh, unpaid store.
 */
class TestInsectIDApplication : InsectIDApplication() {
    override fun onCreate() {
        PlayStoreStandIn.install(this)
        FirebaseApp.initializeApp(this)
        super.onCreate()
        resetComposeKoin()
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun resetComposeKoin() = listOf(LocalKoinApplication, LocalKoinScope).forEach { local ->
        val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(local)
        (holder.javaClass.getDeclaredMethod("getCurrent").apply { isAccessible = true }.invoke(holder) as ComposeContextWrapper<*>).resetValue()
    }
}
