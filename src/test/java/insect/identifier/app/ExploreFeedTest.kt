package insect.identifier.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import insect.identifier.features.video.ui.VideoActivity
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My insects → Explore (or Home's "See all"): the backend's feed (synced by the app's worker) lists insights; one opens as an article, whose video link starts the player. */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MainScreenStart()).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun feedOpensArticleWithItsSections(): Unit = with(compose) {
        openMyInsects()
        // The pager's second page is Explore.
        onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performTouchInput { swipeLeft() }
        waitForText("Why ladybirds are a gardener's friend")
        onNodeWithText("Why ladybirds are a gardener's friend").performClick()

        waitForText("One ladybird can eat thousands of aphids in its life.")
        onNodeWithText("Both the spotted adults and the spiky larvae hunt aphids on roses, beans and fruit trees.").assertExists()
        onNodeWithText("Seven-spot ladybird").assertExists()

        // The article's video link starts the player with the video's YouTube id.
        onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("A ladybird larva hunting aphids"))
        onNodeWithText("A ladybird larva hunting aphids").performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        assertEquals("ladybird7sp", video.getStringExtra("videoId"))
        ActivityScenario.launch<VideoActivity>(video).use { assertEquals(Lifecycle.State.RESUMED, it.state) }
    }

    @Test
    fun homeSeeAllOpensFeed(): Unit = with(compose) {
        // Home's suggested content: "See all" opens My insects on its Explore page.
        val seeAll = activity.getString(R.string.home_see_all)
        waitForTextAsTimePasses(seeAll)
        // Clicked through its action: its centre lies under the tab bar.
        onNodeWithText(seeAll).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(seeAll, present = false)
        waitForText("Why ladybirds are a gardener's friend")
    }
}
