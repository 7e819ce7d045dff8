package insect.identifier.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import app.provider.SubscriptionProduct
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.device.PlayStoreStandIn

/**
 * The paywall's other sources, for a user without premium. The v2 rule runs the screens' effects on the main
 * thread, as on a device (the v1 rule's unconfined dispatcher resumes them on the thread a repository used).
 */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val start = MainScreenStart()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)

    @After
    fun tearDown() {
        FirebaseRemoteConfig.publish(SPECIAL_OFFER, null)
        stopKoin()
    }

    private fun MainRule.waitForTextPart(text: String) =
        waitUntil(60_000) { onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty() }

    /** The special offer published on the server: the app's next start opens its paywall, with the store's price, over main. */
    @Test
    fun specialOfferOpensPaywall() = with(compose) {
        FirebaseRemoteConfig.publish(SPECIAL_OFFER, "true")
        waitForText(str(R.string.tab_my_insects))
        start.restart(this)
        waitForTextPart(str(R.string.offer_label))
        waitForTextPart(PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_15.productId))
        waitForTextPart(str(R.string.special_offer_expired_within).substringBefore("%"))
    }

    private companion object {
        const val SPECIAL_OFFER = "and_special_offer_prod"
    }
}
