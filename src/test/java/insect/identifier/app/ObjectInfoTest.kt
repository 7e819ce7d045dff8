package insect.identifier.app

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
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

/** A search hit opens the insect's details (names and article sections from the backend) and is saved to a collection. */
@RunWith(RobolectricTestRunner::class)
class ObjectInfoTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Starts the app for a returning user and opens the search hit for "ladybird". */
    private fun openLadybirdFromSearch() {
        server = startBackendForApp()
        // A returning user (onboarding done, one launch counted), so the start settles the premium state.
        awaitWithMainLooper {
            GlobalContext.get().get<ScanRepository>().complete()
            GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount()
        }
        ActivityScenario.launch(MainActivity::class.java)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        waitForText(context.getString(R.string.home_search_hint))
        compose.onNodeWithText(context.getString(R.string.home_search_hint)).performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("ladybird")
        waitForText("Seven-spot ladybird")
        compose.onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        waitForText(context.getString(R.string.add_to_collection_button))
    }

    @Test
    fun searchHitOpensSpeciesDetails() {
        openLadybirdFromSearch()
        compose.onNodeWithText("Seven-spot ladybird").assertExists()
        val profile = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        for (section in listOf(
            hasText(context.getString(R.string.other_names_common)),
            hasText("Seven-spotted lady beetle, Ladybug"),
            hasText("Coccinella septempunctata"),
            hasText(context.getString(R.string.monster_quest)) and hasText("A red beetle with seven black spots", substring = true),
        )) {
            profile.performScrollToNode(section)
            compose.onAllNodes(section).onFirst().assertExists()
        }
    }

    @Test
    fun secondOpeningIsServedFromLocalCache() {
        openLadybirdFromSearch()
        Espresso.pressBack()
        server.stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitForIdle()
        compose.onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        waitForText(context.getString(R.string.add_to_collection_button))
        val description = hasText("A red beetle with seven black spots", substring = true)
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(description)
        compose.onAllNodes(description).onFirst().assertExists()
    }

    @Test
    fun searchHitIsSavedThroughCollectionPicker() {
        openLadybirdFromSearch()
        // Let the screen's opening finish before tapping.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(R.string.add_to_collection_button)).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitForIdle()
        // The picker's built-in collection card, empty so far.
        compose.onNode(hasClickAction() and hasText("0")).performClick()
        waitForText(context.getString(R.string.an_item_was_added_to_the_selected_collection))
        // The picker, read from the stored collections, now counts the insect in that collection.
        compose.onNode(hasClickAction() and hasText("1")).assertExists()
    }
}
