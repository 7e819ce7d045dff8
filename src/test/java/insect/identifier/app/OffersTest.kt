package insect.identifier.app

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import app.main.MainRoute
import app.provider.SubscriptionProduct
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.device.PlayStoreStandIn

/**
 * The paywall's other sources, for a user without premium. The expand offer is on the Remote Config server
 * from before the app's first launch (it shows only in that launch); the special offer is published later.
 * The v2 rule runs the screens' effects on the main thread, as on a device (the v1 rule's unconfined
 * dispatcher resumes them on the thread a repository used).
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
        // The offer's $14.99 a year is $0.29 a week.
        waitForTextPart(str(R.string.weekly_subscription_special_offer_price_per_week).format("\$0.29"))
        saveScreenshot("special-offer-paywall.png")
    }

    /** The expand offer, on the server before the app's first launch: coming back to the app in that launch opens the paywall over main. */
    @Test
    fun expandOfferOpensPaywallOnReturn() = with(compose) {
        waitForText(str(R.string.tab_my_insects))
        // Main's route is stored and holds still past its debounce: the startup banners are checked.
        waitUntil(60_000) { activity.mainViewModel.bannerText.value == MainRoute.route }
        mainClock.advanceTimeBy(1_000)
        activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitForTextPart(PlayStoreStandIn.formattedPrice(SubscriptionProduct.WEEKLY_5.productId))
    }

    /** Snap history's floating premium plate opens the paywall. */
    @Test
    fun floatingBannerOpensPaywall() = with(compose) {
        waitForText(str(R.string.tab_my_insects))
        saveScreenshot("main-screen.png")
        openMyInsects()
        saveScreenshot("my-insects.png")
        clickIconBeside(str(R.string.toolbar_title), 0)
        waitForText(str(R.string.object_info_banner_plate))
        onNodeWithText(str(R.string.object_info_banner_plate)).performClick()
        waitForTextPart(PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_30.productId))
    }

    /** The premium plate in a species' details opens the paywall. */
    @Test
    fun speciesPremiumPlateOpensPaywall() = with(compose) {
        waitForText(str(R.string.home_search_hint))
        onNodeWithText(str(R.string.home_search_hint)).performClick()
        waitUntil { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        onNode(hasSetTextAction()).performTextInput("ladybird")
        waitForText("Seven-spot ladybird")
        onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        waitForText(str(R.string.add_to_collection_button))
        val plate = hasText(str(R.string.object_info_banner_plate))
        onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(plate)
        onNode(plate).performClick()
        waitForTextPart(PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_30.productId))
    }

    companion object {
        private const val SPECIAL_OFFER = "and_special_offer_prod"
        private const val EXPAND_OFFER = "and_expand_offer_prod"

        @JvmStatic @BeforeClass
        fun publishExpandOffer() = FirebaseRemoteConfig.publish(EXPAND_OFFER, "1")

        @JvmStatic @AfterClass
        fun unpublishExpandOffer() = FirebaseRemoteConfig.publish(EXPAND_OFFER, null)
    }
}
