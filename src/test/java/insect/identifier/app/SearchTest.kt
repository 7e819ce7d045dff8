/*
 * Each test goes through openSearch first, then types into the single text field or taps a group,
 * and waits for catalogue names served by the backend server. Names are checked both ways: those
 * that should appear are waited for, those that should not are asserted absent. tearDown stops
 * that server and Koin after every test, so each test starts from a fresh backend and a fresh
 * Koin.
 */
package insect.identifier.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.purchase.PurchaseType
import app.repository.ScanRepository
import app.search.getLabelResId
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** From main, the search button opens search: a query lists the matching catalogue entries, a miss shows the
 * empty state; a group lists its members. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Assigned only inside openSearch, which each test calls before anything else.
     */
    private lateinit var server: BackendServer

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun openSearch() {
        server = startBackendForApp()
        // Awaited off the main thread while the looper runs, so the repository call has finished
        // before the activity is launched.
        awaitWithMainLooper { GlobalContext.get().get<ScanRepository>().complete() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText(RuntimeEnvironment.getApplication().getString(R.string.tab_home))
        // The search button is matched as the node with the Button role and no text; onNode then
        // requires it to be the only such node on main, or the click fails.
        val searchButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onNode(searchButton).performClick()
    }

    @Test
    fun searchListsMatchesAndShowsEmptyState() {
        openSearch()
        // The text field exists only once the search screen has opened, so the test waits up to 60
        // seconds before typing.
        compose.waitUntil(60_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("beetle")
        compose.waitForText("Stag beetle")
        compose.waitForText("Seven-spot ladybird")

        // Replacement swaps the whole query, so it becomes "xylophone" and not "beetlexylophone";
        // no entry matches, so the empty title shows and the earlier hit is gone.
        compose.onNode(hasSetTextAction()).performTextReplacement("xylophone")
        compose.waitForText(RuntimeEnvironment.getApplication().getString(R.string.search_empty_title))
        compose.onNodeWithText("Stag beetle").assertDoesNotExist()
    }

    @Test
    fun groupShowsItsMembers() {
        openSearch()
        // The group's label is read from BEETLES' own label resource, so the test follows whatever
        // text the app shows for it.
        val beetles = RuntimeEnvironment.getApplication().getString(PurchaseType.BEETLES.getLabelResId())
        compose.waitForText(beetles)
        compose.onNodeWithText(beetles).performClick()
        compose.waitForText("Stag beetle")
        compose.waitForText("Seven-spot ladybird")
        // A non-beetle entry staying absent shows the list holds only the group's members.
        compose.onNodeWithText("House fly").assertDoesNotExist()
    }
}
