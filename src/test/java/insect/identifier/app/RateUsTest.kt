/*
 * Each launch is the rule's activity, and start.restart replaces it with a new one, so the test
 * sees three launches in all: the first two are restarted as soon as main shows. Review launches
 * are counted through ReviewManagerFactory.launchedFlows, read once into reviews and checked again
 * at the end.
 */
package insect.identifier.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.android.play.core.review.ReviewManagerFactory
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Rate the app: the config defaults' third-launch trigger launches the Play review flow on the third main-screen launch only. */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val start = MainScreenStart()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun reviewPromptOnThirdLaunchOnly() = with(compose) {
        val reviews = ReviewManagerFactory.launchedFlows
        repeat(2) {
            waitForText(str(R.string.tab_my_insects))
            start.restart(this)
        }
        waitForText(str(R.string.tab_my_insects))
        // Polls every 50 ms off the main thread while the main looper keeps running, and fails
        // with "timed out" if no flow is launched within the 20-second default.
        awaitWithMainLooper { while (reviews.isEmpty()) delay(50) }

        start.restart(this)
        waitForText(str(R.string.tab_my_insects))
        // Four seconds pass on the IO thread while the main looper keeps running, so a prompt from
        // the fourth launch has time to appear; a size of exactly 1 shows none did.
        awaitWithMainLooper { delay(4_000) }
        assertEquals(1, reviews.size)
    }
}
