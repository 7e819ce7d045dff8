package insect.identifier.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.billing.BillingDataSource
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.camera.lifecycle.ProcessCameraProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.util.Size
import recognition.history.RecognitionHistoryRepository
import androidx.work.WorkInfo
import androidx.work.WorkManager
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import org.robolectric.annotation.Config
import stubs.device.CameraStandIn
import stubs.device.PlayStoreStandIn
import androidx.core.content.ContextCompat
import android.os.Looper
import app.tips.data.TipsRepository
import app.provider.SubscriptionProduct
import app.recognition2.RecognitionStore
import android.os.Environment
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import org.junit.Assert.assertTrue
import timber.log.Timber
import db.RecognitionInteractor
import db.RecognitionInteractorImpl
import di.identification.IdentificationScopes
import kotlinx.coroutines.Job

/** Identifies an insect from a gallery or camera photo through the capture, crop and result screens, then finds it in snap history; with the backend down, the result screen tells of the connection. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraStandIn::class], instrumentedPackages = ["androidx.camera.core"])
class IdentifyInsectTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val start = MainScreenStart()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The device has a back camera, which the capture screen's preview binds.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(1920, 1440)).addOutputSize(0x23, Size(1920, 1440))
            .addOutputSize(0x22, Size(1920, 1440)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // A returning user: onboarding was completed on an earlier launch and the capture screen's snap tips seen
        // (shown 1.5 s after it opens, their overlay would take the next tap).
        awaitWithMainLooper {
            GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount()
            GlobalContext.get().get<TipsRepository>().setSnapTipsShown()
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun tearDown() {
        scenario.close()
        // CameraX keeps its process-wide provider between tests.
        runCatching { ProcessCameraProvider.shutdown().get(5, TimeUnit.SECONDS) }
        stopKoin()
    }

    @Test
    fun identifyFromGalleryPhoto() {
        // The analytics trackers log each event they are given.
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        val log = object : Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { events += message } }
        Timber.plant(log)
        identify()
        // The backend's best match is stored in the history and named on the first result page.
        val record = awaitWithMainLooper { GlobalContext.get().get<RecognitionHistoryRepository>().getRecognitionHistory() }.single()
        compose.onNodeWithText(record.firstObjectInfo!!.preferredName!!).assertExists()
        // The result page reports the object view, its source the new result.
        Timber.uproot(log)
        assertTrue(events.any { "name = view_object_info_scr, params = {source=result}" in it })
        // The page's Wikipedia button opens the species' article.
        val wiki = app.getString(R.string.read_on_wikipedia)
        compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(wiki))
        compose.onNodeWithText(wiki).performClick()
        scenario.onActivity { assertTrue(shadowOf(it).nextStartedActivity.dataString!!.contains("wikipedia.org/wiki/")) }
    }

    @Test
    fun identifyFromCameraPhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The first capture fails to save; the shutter then takes another photo.
        identify(camera = true, failFirstCapture = true)
        val record = awaitWithMainLooper { GlobalContext.get().get<RecognitionHistoryRepository>().getRecognitionHistory() }.single()
        compose.onNodeWithText(record.firstObjectInfo!!.preferredName!!).assertExists()
        // The recognizer config asks for the original camera photo: a worker uploads it to images/big-image.
        val upload = WorkManager.getInstance(app).getWorkInfosByTag(UploadRecognitionBigImageWorker::class.java.name)
        compose.waitUntil(60_000) { upload.get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun snapHistoryShowsTodaysIdentification() {
        identify()
        // Back through result, crop and capture to the main screen.
        repeat(6) {
            if (compose.onAllNodesWithText(app.getString(R.string.home_take_photo_button)).fetchSemanticsNodes().isEmpty()) {
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                compose.waitForIdle()
            }
        }
        compose.onNodeWithText(app.getString(R.string.tab_my_insects)).performClick()
        compose.waitForIdle()
        // The toolbar's snap history button: the first icon button right of the title.
        clickNode { nodes -> nodes.filter { it.boundsInRoot.bottom < 60 && it.boundsInRoot.left > 160 }.minBy { it.boundsInRoot.left } }
        // Today's entry names the best match; opening it shows that result's details.
        val name = awaitWithMainLooper { GlobalContext.get().get<RecognitionHistoryRepository>().getRecognitionHistory() }
            .single().firstObjectInfo!!.preferredName!!
        waitForText(app.getString(R.string.view_history_today))
        compose.onNodeWithText(name).performClick()
        waitForText(app.getString(R.string.other_names_title))
        compose.onNodeWithText(name).assertExists()
    }

    @Test
    fun galleryPhotoPastFreeLimitOpensPaywall() {
        // The three free identifications (the config default) are used up and the store holds no purchase.
        awaitWithMainLooper { (1L..3L).forEach { GlobalContext.get().get<RecognitionStore>().updateLastRecognitionId(it) } }
        identify(until = PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_30.productId))
        // The paywall shows the plans and the photo and its crop are kept for after a purchase.
        compose.onAllNodesWithText(PlayStoreStandIn.formattedPrice(SubscriptionProduct.WEEKLY_5.productId), substring = true).onFirst().assertExists()
        for (dir in listOf("capture_identification_photos", "cropped_photos"))
            assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir).list()!!.isNotEmpty())
        assertTrue(awaitWithMainLooper { GlobalContext.get().get<RecognitionHistoryRepository>().getRecognitionHistory() }.isEmpty())
    }

    @Test
    fun backendStoppedShowsConnectionError() {
        waitForText(app.getString(R.string.home_take_photo_button))
        // The recognizer config, asked for when the capture screen opens, cannot reach the backend.
        start.server.stop()
        identify(until = app.getString(R.string.error_api_message))
        compose.onAllNodesWithText("Exception", substring = true).assertCountEquals(0)
    }

    /** Home's "Take a photo", a photo from the camera or picked from the gallery, crop's Identify, until [until] shows (the first result's details). */
    private fun identify(camera: Boolean = false, until: String = app.getString(R.string.other_names_title), failFirstCapture: Boolean = false) {
        val photo = File(app.cacheDir, "insect.jpg")
        photo.outputStream().use { out ->
            Bitmap.createBitmap(IntArray(1200 * 1000) { it * 2654435761L.toInt() or 0xFF000000.toInt() }, 1200, 1000, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        CameraStandIn.photo = photo
        waitForText(app.getString(R.string.home_take_photo_button))
        compose.onNodeWithText(app.getString(R.string.home_take_photo_button)).performClick()
        compose.waitForIdle()
        // The capture screen asks for the recognizer config as it opens; the photo goes on once that request is answered.
        val interactor = IdentificationScopes.getIdentificationScope().get<RecognitionInteractor>()
        val initData = RecognitionInteractorImpl::class.java.getDeclaredField("initDataJob").apply { isAccessible = true }
        compose.waitUntil(60_000) { (initData.get(interactor) as Job?)?.isCompleted == true }
        // The shutter: the 80dp round button; the gallery preview: the clickable at the bottom left of the capture panel.
        if (camera) {
            // The shutter takes a photo only once the capture screen has bound CameraX's use cases, which it does when
            // CameraX, starting on its own threads (late on a busy machine), hands it the provider on the main thread;
            // a callback asked for after the screen's runs after it.
            var bound = false
            ProcessCameraProvider.getInstance(app).addListener({ bound = true }, ContextCompat.getMainExecutor(app))
            compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); bound }
            val shutter = { clickNode { nodes -> nodes.filter { it.size.width == it.size.height && it.size.width > 60 }.maxBy { it.boundsInRoot.bottom } } }
            if (failFirstCapture) {
                CameraStandIn.photo = null
                shutter()
                compose.waitForIdle()
                CameraStandIn.photo = photo
            }
            shutter()
        } else clickNode { nodes -> nodes.filter { it.boundsInRoot.left < 60 }.maxBy { it.boundsInRoot.top } }
        compose.waitForIdle()
        if (!camera) scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        waitForText(app.getString(R.string.button_crop_save))
        compose.onNodeWithText(app.getString(R.string.button_crop_save)).performClick()
        runCatching { waitForText(until, substring = true) }.onFailure { timeout ->
            val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }
            throw AssertionError("\"$until\" not shown; shown: $shown", timeout)
        }
    }

    /** Clicks the clickable node [pick] chooses (the app's icon buttons carry no text or description). */
    private fun clickNode(pick: (List<SemanticsNode>) -> SemanticsNode) {
        val id = pick(compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()).id
        compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
    }

    private fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}
