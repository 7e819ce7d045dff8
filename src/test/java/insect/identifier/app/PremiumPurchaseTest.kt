package insect.identifier.app

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.repository.BillingRepository
import app.domain.model.PremiumState
import app.provider.SubscriptionProduct
import app.recognition.RecognitionLimitsInteractor
import app.recognition2.RecognitionStore
import app.repository.PremiumStateRepository
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.device.PlayStoreStandIn
import java.util.concurrent.TimeUnit

/**
 * The store already holds a purchase when the app starts: a subscription the app sells makes the user
 * premium (main drops its premium banner, identification goes on past the free ones); a purchase of another
 * product settles as no premium (the limit holds, the banner stays and opens the paywall).
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MainScreenStart()).around(compose)

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val billing get() = GlobalContext.get().get<PremiumStateRepository>() as BillingRepository
    private val banner get() = context.getString(R.string.premium_banner_title)

    @After
    fun tearDown() = stopKoin()

    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the app on main with the store holding a purchase of [productId]; waits (as time passes) for the store's answer. */
    private fun startWithPurchaseOf(productId: String) {
        PlayStoreStandIn.recordPurchase(productId)
        ActivityScenario.launch(MainActivity::class.java)
        waitForText(context.getString(R.string.tab_home))
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            billing.purchaseHistoryRecords.isNotEmpty()
        }
    }

    /** Whether one more identification is allowed once the three free ones (the config default) are used up. */
    private fun identifyAllowedAfterFreeOnes(): Boolean = awaitWithMainLooper {
        (1L..3L).forEach { GlobalContext.get().get<RecognitionStore>().updateLastRecognitionId(it) }
        GlobalContext.get().get<RecognitionLimitsInteractor>().isAllowed()
    }

    @Test
    fun subscriptionBoughtMakesPremium() {
        startWithPurchaseOf(SubscriptionProduct.YEARLY_30.productId)
        assertTrue(billing.isPremiumCached())
        assertTrue(identifyAllowedAfterFreeOnes())
        compose.waitUntil(60_000) { compose.onAllNodesWithText(banner).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun otherProductBoughtGivesNoPremium() {
        startWithPurchaseOf("other.product.1m")
        assertEquals(PremiumState.NO_PREMIUM, billing.premiumStatusFlow.value)
        assertFalse(identifyAllowedAfterFreeOnes())
        compose.onNodeWithText(banner).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_30.productId))
    }
}
