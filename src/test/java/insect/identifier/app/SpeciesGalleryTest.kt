/*
 * Sets up the app state in one awaitWithMainLooper block, then launches main and searches
 * "ladybird". It opens the first hit, waits for the add button that marks the details screen, and
 * taps the details' biggest unlabelled clickable node. The species name then serves as a marker:
 * gone while the gallery is on top, back once it closes.
 */
package insect.identifier.app

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingDataSource
import app.repository.ScanRepository
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** A species' image, tapped on its details, opens the full-screen image gallery; its close button returns. */
@RunWith(RobolectricTestRunner::class)
class SpeciesGalleryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Both the search hit's text and the details title, so whether it is present tells which
     * screen is on top.
     */
    private val name = "Seven-spot ladybird"

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun speciesImageOpensGallery() {
        server = startBackendForApp()
        // Both calls finish before the activity is launched, so the start already sees a completed
        // scan repository and one counted launch.
        awaitWithMainLooper {
            GlobalContext.get().get<ScanRepository>().complete()
            GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount()
        }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForTextAsTimePasses(context.getString(R.string.home_search_hint))
        compose.onNodeWithText(context.getString(R.string.home_search_hint)).performClick()
        // Lets the search screen compose before onNode looks for the single text field; if none is
        // found or more than one, the input fails.
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("ladybird")
        compose.waitForTextAsTimePasses(name)
        // The name can show in more than one node of the results, so only the first is tapped.
        compose.onAllNodesWithText(name).onFirst().performClick()
        compose.waitForTextAsTimePasses(context.getString(R.string.add_to_collection_button))
        // Two seconds of main-looper time let the details finish opening before node sizes are
        // measured.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // The header image: the largest unlabelled clickable node of the details screen.
        val unlabelled = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        // Areas come from this one fetch and the same indices pick the node to click; for sizes
        // 1080×600 and 48×48 the areas are 648000 and 2304, so index 0 wins. With no unlabelled
        // clickable node, maxBy throws.
        val nodes = unlabelled.fetchSemanticsNodes()
        unlabelled[nodes.indices.maxBy { nodes[it].size.width * nodes[it].size.height }].performClick()

        // The gallery replaces the details: a horizontal pager of images and a close button.
        compose.waitForTextAsTimePasses(name, present = false)
        // Only a horizontally scrollable node defines this key; onNode asserts exactly one exists.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).assertExists()
        // onNode requires the close button to be the only node with the Button role on the
        // gallery.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForTextAsTimePasses(name)
    }
}
