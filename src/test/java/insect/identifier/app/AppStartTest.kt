/*
 * Launches MainActivity from a fresh state and checks that the app's Application class and Koin
 * are up before the splash title appears. Once the title shows, the test prints the texts of the
 * whole semantics tree and saves a screenshot. Native graphics mode lets Robolectric draw real
 * pixels for that image.
 */
package insect.identifier.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Starts the app as a fresh install (Application, Koin, MainActivity); prints and saves its first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallShowsOnboarding() {
        assertTrue(compose.activity.application is InsectIDApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        val title = compose.activity.getString(R.string.splash_title)
        // Waits up to 60 000 ms until at least one node shows the splash title, then asserts on
        // it.
        compose.waitUntil(60_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(title).assertExists()
        println("First screen text: " + visibleTexts(compose.onRoot().fetchSemanticsNode()))
        saveScreenshot("first-screen.png")
    }

    /**
     * Collects texts depth first: a node's own Text values, then each child's in order. A node
     * without Text adds nothing, so a root whose children hold A and then B, C gives A, B, C.
     */
    private fun visibleTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { visibleTexts(it) }
}
