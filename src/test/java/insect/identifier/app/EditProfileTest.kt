package insect.identifier.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import api.RemoteApiManager
import api.data.ApiResult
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

/** Account → Account management: a new name saved from Edit profile is stored on the backend. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MainScreenStart()).around(compose)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newNameIsSavedOnBackend() = with(compose) {
        openAccount()
        onNodeWithText(str(R.string.action_sign_out)).performClick()
        waitForText("Local Test User")
        onNodeWithText(str(R.string.account_management)).performScrollTo().performClick()
        waitForText(str(R.string.edit_profile_title))

        onNode(hasSetTextAction() and hasText("Local Test User")).performTextReplacement("Ada Lovelace")
        clickIconBeside(str(R.string.edit_profile_title), 1)
        waitForText(str(R.string.edit_profile_title), present = false)

        val profile = awaitWithMainLooper { GlobalContext.get().get<RemoteApiManager>().getProfile() }
        assertEquals("Ada Lovelace", (profile as ApiResult.Success).data.name)
        waitForText("Ada Lovelace")
    }
}
