package insect.identifier.app

import api.RemoteApiManager
import api.data.ApiResult
import app.repository.ImageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** A fresh user signs in anonymously, gets an API token from the backend and edits its profile. */
@RunWith(RobolectricTestRunner::class)
class AccountBackendTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackendForApp()
    }

    @After
    fun tearDown() {
        server.stop()
        // Koin's context is global; stopping it lets the next test's app start register its
        // modules again.
        stopKoin()
    }

    @Test
    fun freshUserGetsTokenAndUpdatesProfile() = awaitWithMainLooper {
        val koin = GlobalContext.get()
        val userAuth = koin.get<ImageRepository>()
        assertTrue(userAuth.loadUserAuth(isNewUser = false).await().isSuccess)
        assertNotNull(userAuth.getUserId())

        val api = koin.get<RemoteApiManager>()
        assertTrue(api.getProfile() is ApiResult.Success)
        // The profile is read again after the update, so the check covers what the server kept and
        // not only the update's reply.
        val updated = api.updateProfile(email = "ada@example.org", name = "Ada")
        assertEquals("Ada", (updated as ApiResult.Success).data.name)
        assertEquals("Ada", (api.getProfile() as ApiResult.Success).data.name)
    }
}
