/*
 * Drives the account screen of a launched MainActivity through a Google sign-in and sign-out, then
 * through a sign-in followed by a restart. Each step waits for a resource string or the signed-in
 * name to appear before it acts. Koin is stopped after every test so the next launch starts a new
 * context.
 */
package insect.identifier.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Account from My insects: Google sign-in shows the local account and its name is kept after a restart;
 * a confirmed sign-out returns to signed-out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val start = MainScreenStart()

    /**
     * start is the outer rule, so it sets up before the compose rule launches the activity and
     * finishes after the activity is closed.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signInWithGoogleThenSignOut() = with(compose) {
        openAccount()
        waitForText(str(R.string.set_account_desc_logout))
        onNodeWithText(str(R.string.action_sign_in_google)).performClick()
        waitForText("Local Test User")
        onNodeWithText(str(R.string.auth_google)).assertExists()

        onNode(hasContentDescription(str(R.string.logout_dialog_title))).performClick()
        waitForText(str(R.string.logout_dialog_message))
        // The confirm button shares its text with the dialog title, so the click is limited to the
        // node that has a click action.
        onNode(hasClickAction() and hasText(str(R.string.logout_dialog_title))).performClick()
        waitForText(str(R.string.set_account_desc_logout))
        onNodeWithText("Local Test User").assertDoesNotExist()
    }

    @Test
    fun googleNameKeptAfterRestart(): Unit = with(compose) {
        openAccount()
        onNodeWithText(str(R.string.action_sign_in_google)).performClick()
        waitForText("Local Test User")

        // After the restart the account screen is opened again, and the name must come back
        // without a new sign-in.
        start.restart(this)
        openAccount()
        waitForText(str(R.string.auth_google))
        waitForTextAsTimePasses("Local Test User")
    }
}
