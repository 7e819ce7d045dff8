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
import app.ui.callbacks.InsectListCallbacks
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A fresh install without premium: onboarding's Continue opens the paywall, closing it opens main. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun continueWithoutPremiumGoesThroughPaywallToMain() {
        val continueText = compose.activity.getString(R.string.continue_button)
        waitFor(hasText(continueText))
        // What Play Billing reports for a user without a subscription (Robolectric has no Play Store).
        GlobalContext.get().get<InsectListCallbacks>().onRefresh()
        compose.onNodeWithText(continueText).performClick()

        waitFor(hasText(SubscriptionProduct.WEEKLY_5.price, substring = true))
        val iconButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onNode(iconButton).performClick()

        waitFor(hasText(compose.activity.getString(R.string.tab_home)))
        compose.onNodeWithText(compose.activity.getString(R.string.tab_my_insects)).assertExists()
        compose.onNode(iconButton).assertExists()
        assertFalse(GlobalContext.get().get<PremiumStateRepository>().isPremiumCached())
    }
}
