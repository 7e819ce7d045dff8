package insect.identifier.app

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.FileStorage
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.impl.WorkManagerImpl
import app.repository.ScanRepository
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * Runs before MainActivity starts: the backend stand-in, onboarding completed as the app records it,
 * and the device as a phone is: the process named after the package (WorkManager schedules only
 * there) and an online, validated network (Robolectric's default network has neither capability).
 */
class MainScreenStart : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = startBackendForApp()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.applicationInfo.processName = app.packageName
        // Each test is a fresh process: drop the WorkManager an earlier test's application started.
        dropWorkManager()
        OnlineDevice().before()
        runBlocking { GlobalContext.get().get<ScanRepository>().complete() }
    }

    override fun after() {
        restarted?.close()
        server.stop()
    }

    private var restarted: ActivityScenario<MainActivity>? = null

    /**
     * The app restarted as a new process over the same files: the activity closes; Koin, WorkManager
     * and the DataStore files held open go with the old process; the application starts again and
     * MainActivity is launched anew.
     */
    fun restart(compose: MainRule) {
        (compose.activityRule as ActivityScenarioRule<*>).scenario.close()
        restarted?.close()
        stopKoin()
        dropWorkManager()
        val activeFiles = FileStorage::class.java.getDeclaredField("activeFiles").apply { isAccessible = true }
        (activeFiles.get(null) as MutableSet<*>).clear()
        ApplicationProvider.getApplicationContext<TestInsectIDApplication>().onCreate()
        pointAppAt(server)
        restarted = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun dropWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}

/** The device online, as a phone is: its active network has internet access and is validated. */
class OnlineDevice : ExternalResource() {
    public override fun before() {
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)!!
        val online = NetworkCapabilities(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }
}

typealias MainRule = AndroidComposeTestRule<*, MainActivity>

fun MainRule.str(id: Int): String = ApplicationProvider.getApplicationContext<android.app.Application>().getString(id)

/** Waits (a minute at most, for a loaded machine) until [text] shows, or with [present] false until it is gone. */
fun ComposeTestRule.waitForText(text: String, present: Boolean = true) =
    waitUntil(60_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }

/** As [waitForText], while the main looper's clock runs on, so the app's delayed work happens. */
fun ComposeTestRule.waitForTextAsTimePasses(text: String, present: Boolean = true) = waitUntil(60_000) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
}

/** Lets a second pass on the main looper, then lets Compose settle. */
fun ComposeTestRule.settle() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    waitForIdle()
}

/** A screen's unlabelled top bar icons: back on the left, options on the right. */
fun ComposeTestRule.topBarIcon(right: Boolean) {
    val all = onAllNodes(hasClickAction())
    val index = all.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < 40 && (it.boundsInRoot.left > 200) == right }
    all[index].performClick()
    settle()
}

/** Main screen → My insects tab; its toolbar's second icon button (after snap history) opens the account. */
fun MainRule.openMyInsects() {
    waitForText(str(R.string.tab_my_insects))
    onNodeWithText(str(R.string.tab_my_insects)).performClick()
    waitForText(str(R.string.toolbar_title))
}

/** The [index]th unlabelled icon button in the top bar titled [title]. */
fun MainRule.clickIconBeside(title: String, index: Int) {
    val iconButton = hasClickAction() and hasAnySibling(hasText(title)) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
    onAllNodes(iconButton)[index].performClick()
}

fun MainRule.openAccount() {
    openMyInsects()
    clickIconBeside(str(R.string.toolbar_title), 1)
    waitForText(str(R.string.settings_unit_system))
}

/**
 * Saves the shown activity's window as [name] under target/. Robolectric draws the window only when it is
 * copied, so what animates from its first draw (Coil's crossfade of a loaded image) is copied again a second later.
 */
fun saveScreenshot(name: String) {
    val window = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single().window
    val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
    repeat(2) {
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
    val out = File(System.getProperty("probe.out", "target"), name)
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot: $out")
}
