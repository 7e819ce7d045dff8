package insect.identifier.app

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingDataSource
import app.repository.ScanRepository
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.device.PlayStoreStandIn
import app.provider.SubscriptionProduct
import app.insect.collections.CollectionsRepository
import java.util.concurrent.TimeUnit

/** A user without premium creates a collection on My insects > Collections, opens, renames and deletes it. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun enterName(name: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNodeWithText(context.getString(R.string.ok)).performClick()
        compose.settle()
    }

    /** Starts on main with [collections] made beforehand, opens My insects > Collections and clicks its add button. */
    private fun clickAddCollection(collections: Int = 0) {
        server = startBackendForApp()
        // A returning user: onboarding done and one launch counted, so the start waits for the
        // premium state, which the store stand-in settles on no premium.
        awaitWithMainLooper {
            GlobalContext.get().get<ScanRepository>().complete()
            GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount()
            repeat(collections) { GlobalContext.get().get<CollectionsRepository>().createCollection("Moths $it") }
        }
        ActivityScenario.launch(MainActivity::class.java)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        compose.waitForText(context.getString(R.string.tab_my_insects))
        compose.onNodeWithText(context.getString(R.string.tab_my_insects)).performClick()
        compose.waitForIdle()
        // The page's add button comes first; the bottom bar's camera button later.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
    }

    @Test
    fun addCollectionPastLimitOpensPaywall() {
        // Online, so the store answers; the three collections the config default allows a user without premium.
        OnlineDevice().before()
        clickAddCollection(collections = 3)
        val price = PlayStoreStandIn.formattedPrice(SubscriptionProduct.YEARLY_30.productId)
        // The paywall shows the store's prices once the store has answered (as time passes).
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.onAllNodesWithText(price, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(context.getString(R.string.action_create_collection)).assertDoesNotExist()
    }

    @Test
    fun createOpenRenameDeleteCollection() {
        clickAddCollection()
        compose.waitForText(context.getString(R.string.action_create_collection))
        enterName("Garden beetles")
        // Created, then opened.
        compose.waitForText("Garden beetles (0)")

        compose.topBarIcon(right = true)
        compose.onNodeWithText(context.getString(R.string.collection_option_rename)).performClick()
        compose.waitForText(context.getString(R.string.label_enter_name))
        enterName("Ground beetles")
        compose.waitForText("Ground beetles (0)")
        compose.topBarIcon(right = false)
        compose.waitForText("Ground beetles")
        compose.onNodeWithText("Garden beetles").assertDoesNotExist()

        // The user's collection card comes after the built-in one.
        compose.onAllNodes(hasClickAction() and hasText("0")).onLast().performClick()
        compose.waitForText("Ground beetles (0)")
        compose.topBarIcon(right = true)
        compose.onNodeWithText(context.getString(R.string.delete)).performClick()
        compose.waitForText(context.getString(R.string.delete_collection_dialog_title, "Ground beetles"))
        compose.onAllNodesWithText(context.getString(R.string.delete)).onLast().performClick()
        compose.settle()
        // The collection's screen closes once the deletion is done.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Ground beetles (0)").fetchSemanticsNodes().isEmpty() }
        compose.waitForText(context.getString(R.string.tab_my_insects))
        compose.onNodeWithText("Ground beetles").assertDoesNotExist()
    }
}
