/*
 * Drives MainActivity's edit-profile screen under Robolectric, against the backend server that
 * MainScreenStart starts before the activity launches. Each test signs in with Google and opens
 * account management. It then checks the result in the UI and also on the backend itself, through
 * RemoteApiManager from the Koin context or a raw HTTP request.
 */
package insect.identifier.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import api.RemoteApiManager
import api.data.ApiResult
import app.token.TokenCipher
import app.token.TokenUpdateController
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * Account → Account management (Edit profile): a new name is stored on the backend and kept at a later
 * log-in, an invalid e-mail shows its message, and a confirmed deletion removes the account from the backend and signs out.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Kept as a field so the deletion test can reach its server's base URL.
     */
    private val start = MainScreenStart()

    /**
     * The start rule wraps the compose rule, so the server and completed onboarding exist before
     * MainActivity launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(start).around(compose)

    @After
    fun tearDown() = stopKoin()

    private fun signInAndEditProfile(): Unit = with(compose) {
        openAccount()
        onNodeWithText(str(R.string.action_sign_in_google)).performClick()
        waitForText("Local Test User")
        // Scrolled first because the entry may sit below the visible part of the account screen.
        onNodeWithText(str(R.string.account_management)).performScrollTo().performClick()
        waitForText(str(R.string.edit_profile_title))
    }

    @Test
    fun newNameIsSavedOnBackend() = with(compose) {
        signInAndEditProfile()

        onNode(hasSetTextAction() and hasText("Local Test User")).performTextReplacement("Ada Lovelace")
        // Index 1 is the second text-less clickable beside the title; the screen closing
        // afterwards shows the edit was accepted.
        clickIconBeside(str(R.string.edit_profile_title), 1)
        waitForText(str(R.string.edit_profile_title), present = false)

        // Read from the backend rather than the UI, so the name is known to be stored, not only
        // shown.
        val profile = awaitWithMainLooper { GlobalContext.get().get<RemoteApiManager>().getProfile() }
        assertEquals("Ada Lovelace", (profile as ApiResult.Success).data.name)
        waitForText("Ada Lovelace")
        // a later log-in with the Google token keeps the saved name
        awaitWithMainLooper { GlobalContext.get().get<TokenUpdateController>().updateIfNeeded(true) }
        val again = awaitWithMainLooper { GlobalContext.get().get<RemoteApiManager>().getProfile() }
        assertEquals("Ada Lovelace", (again as ApiResult.Success).data.name)
    }

    @Test
    fun invalidEmailShowsItsMessage(): Unit = with(compose) {
        signInAndEditProfile()
        // Index 1 is the second editable field, the e-mail one.
        onAllNodes(hasSetTextAction())[1].performTextReplacement("not-an-address")
        clickIconBeside(str(R.string.edit_profile_title), 1)
        waitForText(str(R.string.error_invalid_email))
        // The title still showing means the screen stayed open.
        onNodeWithText(str(R.string.edit_profile_title)).assertExists()
    }

    @Test
    fun deletedAccountIsGoneFromBackendAndSignedOut() = with(compose) {
        signInAndEditProfile()
        // Read while still signed in, so it can be replayed against the backend after deletion.
        val token = GlobalContext.get().get<TokenCipher>().token!!.value
        onNodeWithText(str(R.string.edit_profile_delete_account)).performScrollTo().performClick()
        waitForText(str(R.string.profile_delete_dialog_title))
        onNode(hasClickAction() and hasText(str(R.string.delete))).performClick()

        waitForText(str(R.string.set_account_desc_logout))
        onNodeWithText("Local Test User").assertDoesNotExist()
        // A raw request outside the app's client, so only the old token decides the answer; 401
        // means the backend no longer accepts it.
        val old = URL(start.server.baseUrl + "/account/profile").openConnection() as HttpURLConnection
        old.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, old.responseCode)
    }
}
