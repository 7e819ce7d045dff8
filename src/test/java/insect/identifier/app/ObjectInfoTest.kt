package insect.identifier.app

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.billing.BillingDataSource
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A search hit opens the insect's details (names and article sections from the backend, a second time from the local cache) and is saved to a collection, whose item opens them again. */
@RunWith(RobolectricTestRunner::class)
class ObjectInfoTest {
    private val start = MainScreenStart()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    /** Starts the app for a returning user and opens the search hit for "ladybird". */
    private fun openLadybirdFromSearch() {
        // A returning user (onboarding done, one launch counted), so the start settles the premium state.
        awaitWithMainLooper { GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount() }
        ActivityScenario.launch(MainActivity::class.java)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        compose.waitForTextAsTimePasses(context.getString(R.string.home_search_hint))
        compose.onNodeWithText(context.getString(R.string.home_search_hint)).performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("ladybird")
        compose.waitForTextAsTimePasses("Seven-spot ladybird")
        compose.onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        compose.waitForTextAsTimePasses(context.getString(R.string.add_to_collection_button))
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
        // Under "Other names" each label is followed by its value: the genus line holds the genus.
        val genus = context.getString(R.string.other_names_genus)
        profile.performScrollToNode(hasText(genus))
        val lines = compose.onNodeWithText(genus).onParent().fetchSemanticsNode().children.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals("Coccinella", lines[lines.indexOf(genus) + 1])
    }

    @Test
    fun secondOpeningIsServedFromLocalCache() {
        openLadybirdFromSearch()
        Espresso.pressBack()
        start.server.stop()
        val add = context.getString(R.string.add_to_collection_button)
        compose.waitUntil { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(add).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        compose.waitForTextAsTimePasses(add)
        val description = hasText("A red beetle with seven black spots", substring = true)
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(description)
        compose.onAllNodes(description).onFirst().assertExists()
    }

    @Test
    fun searchHitIsSavedThroughPickerAndOpensFromItsCollection() {
        openLadybirdFromSearch()
        // Let the screen's opening finish before tapping.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(R.string.add_to_collection_button)).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.waitForIdle()
        // The picker's built-in collection card, empty so far.
        compose.onNode(hasClickAction() and hasText("0")).performClick()
        compose.waitForTextAsTimePasses(context.getString(R.string.an_item_was_added_to_the_selected_collection))
        // The picker, read from the stored collections, now counts the insect in that collection.
        compose.onNode(hasClickAction() and hasText("1")).assertExists()

        // Back on main, My insects > that collection: the saved item opens its details, with nothing left to add.
        while (compose.onAllNodesWithText(context.getString(R.string.home_search_hint)).fetchSemanticsNodes().isEmpty()) {
            Espresso.pressBack()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.waitForIdle()
        }
        compose.onNodeWithText(context.getString(R.string.tab_my_insects)).performClick()
        val savedCard = hasClickAction() and hasText("1")
        compose.waitUntil(60_000) { compose.onAllNodes(savedCard).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(savedCard).performClick()
        // The item is named once the collections' sync has linked it to the stored species info.
        compose.waitForTextAsTimePasses("Seven-spot ladybird")
        compose.onNode(hasClickAction() and hasText("Seven-spot ladybird")).performClick()
        // The details' name line: the species' name over its insect type.
        compose.waitForTextAsTimePasses(context.getString(R.string.category_beetle))
        compose.onNodeWithText("Seven-spot ladybird").assertExists()
        compose.onNodeWithText(context.getString(R.string.add_to_collection_button)).assertDoesNotExist()
    }
}
