/*
 * Account settings are reached through the openAccount helper. The new value is checked in two
 * places: the text on screen, and the PreferencesRepository read through Koin. start.restart then
 * builds a new activity, and the screen is opened again to read what was stored.
 */
package insect.identifier.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.data.repository.PreferencesRepository
import app.domain.model.ThemeMode
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Account settings: choosing Metric in the unit system dialog stores it, the row shows it, and it is kept after a restart. */
@RunWith(RobolectricTestRunner::class)
class SettingsUnitSystemTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val start = MainScreenStart()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingMetricIsStoredAndKeptAfterRestart(): Unit = with(compose) {
        openAccount()
        // Imperial is the value shown before any change, so waiting for its text means the
        // settings row has loaded.
        waitForText(str(R.string.unit_system_imperial))
        onNodeWithText(str(R.string.settings_unit_system)).performScrollTo().performClick()
        waitForText(str(R.string.unit_system_metric))
        onNodeWithText(str(R.string.unit_system_metric)).performClick()

        // Imperial disappearing shows both that the dialog has closed and that the row no longer
        // shows the old value.
        waitForText(str(R.string.unit_system_imperial), present = false)
        onNodeWithText(str(R.string.unit_system_metric)).assertExists()
        // Read off the main thread with awaitWithMainLooper, which fails with "timed out" after 20
        // seconds.
        val stored = awaitWithMainLooper { GlobalContext.get().get<PreferencesRepository>().getUnitSystem() }
        assertEquals(ThemeMode.METRIC, stored)

        // The restart rebuilds the activity, so Metric showing again with no Imperial means the
        // value came from storage, not from the old screen's state.
        start.restart(this)
        openAccount()
        waitForText(str(R.string.unit_system_metric))
        onNodeWithText(str(R.string.unit_system_imperial)).assertDoesNotExist()
    }
}
