package insect.identifier.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.provider.SubscriptionProduct
import app.repository.PremiumStateRepository
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.device.PlayStoreStandIn

/**
 * A fresh install without premium: onboarding's Continue opens the paywall with the store's prices, its
 * Continue launches the purchase, which the user leaves unpaid; closing the paywall opens main.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(OnlineDevice()).around(compose)

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(60_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun continueWithoutPremiumGoesThroughPaywallToMain() {
        val continueText = compose.activity.getString(R.string.continue_button)
        waitFor(hasText(continueText))
        compose.onNodeWithText(continueText).performClick()

        // The paywall shows the store's prices; its Continue opens the store's purchase screen, left unpaid.
        waitFor(hasText(PlayStoreStandIn.formattedPrice(SubscriptionProduct.WEEKLY_5.productId), substring = true))
        // A second passes (the app ignores purchase requests within a second of the last; the test clock starts at 0).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        compose.onNodeWithText(continueText).performClick()
        compose.waitUntil(60_000) { shadowOf(compose.activity).peekNextStartedActivity()?.hasExtra("BUY_INTENT") == true }
        val iconButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onNode(iconButton).performClick()

        waitFor(hasText(compose.activity.getString(R.string.tab_home)))
        compose.onNodeWithText(compose.activity.getString(R.string.tab_my_insects)).assertExists()
        compose.onNode(iconButton).assertExists()
        assertFalse(GlobalContext.get().get<PremiumStateRepository>().isPremiumCached())
    }
}
