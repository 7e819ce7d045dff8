package insect.identifier.app

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.core.FileStorage
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.BillingDataSource
import app.collections.model.Group
import app.collections.model.ItemEntry
import app.insect.collections.CollectionsRepositoryImpl
import app.repository.ImageRepository
import app.repository.ScanRepository
import app.repository.SettingsStore
import app.repository.SpeciesRepository
import com.google.firebase.auth.FirebaseAuth
import config.ApiConfigDefinition
import insect.identifier.R
import insect.identifier.app.view.activity.main.MainActivity
import insect.identifier.core.database.InsectDatabase
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A collection's items: deleted with undo and moved to another collection on the collection's screen;
 * sent to the backend by the update worker and got back by a fresh install signed in to the same account.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionItemsTest {
    @get:Rule
    val start = MainScreenStart()
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun deleteWithUndoThenMoveItemToAnotherCollection() {
        // A returning user (one launch counted), so the start settles the premium state.
        awaitWithMainLooper {
            GlobalContext.get().get<BillingDataSource>().incrementAppLaunchCount()
            collections().createCollection("Garden beetles", UUID.randomUUID())
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // The ladybird is saved to the built-in collection from its search hit's details.
        compose.waitForTextAsTimePasses(app.getString(R.string.home_search_hint))
        compose.onNodeWithText(app.getString(R.string.home_search_hint)).performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("ladybird")
        compose.waitForTextAsTimePasses("Seven-spot ladybird")
        compose.onAllNodesWithText("Seven-spot ladybird").onFirst().performClick()
        compose.waitForTextAsTimePasses(app.getString(R.string.add_to_collection_button))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.add_to_collection_button)).performClick()
        compose.settle()
        compose.onAllNodes(hasClickAction() and hasText("0")).onFirst().performClick()
        compose.waitForTextAsTimePasses(app.getString(R.string.an_item_was_added_to_the_selected_collection))
        // Back leaves the details; on search, the first back clears the results, the next one leaves.
        repeat(3) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.settle() }
        compose.waitForTextAsTimePasses(app.getString(R.string.tab_my_insects))
        compose.onNodeWithText(app.getString(R.string.tab_my_insects)).performClick()
        compose.settle()
        compose.waitUntil(60_000) { compose.onAllNodes(hasClickAction() and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasText("1")).performClick()
        compose.waitForTextAsTimePasses("Seven-spot ladybird")

        // Swiped away, then restored by the snackbar's undo, which cancels the delayed sync.
        compose.onNode(hasClickAction() and hasText("Seven-spot ladybird")).performTouchInput { swipeLeft() }
        compose.waitForTextAsTimePasses(app.getString(R.string.item_added_to_collection_title))
        compose.onNodeWithText("Seven-spot ladybird").assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.error_blank_button_text)).performClick()
        compose.waitForTextAsTimePasses("Seven-spot ladybird")
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATE_COLLECTIONS_WORK").get().single()
        assertEquals(WorkInfo.State.CANCELLED, sync.state)

        // Selected and moved to the user's collection.
        compose.topBarIcon(right = true)
        compose.onNodeWithText(app.getString(R.string.collection_selection_title)).performClick()
        compose.settle()
        compose.onNode(hasClickAction() and hasText("Seven-spot ladybird")).performClick()
        compose.onNodeWithText(app.getString(R.string.collection_select_button)).performClick()
        compose.waitForTextAsTimePasses("Garden beetles")
        compose.settle()
        // The picker lists the other collections: the user's one, still empty.
        compose.onNode(hasClickAction() and hasText("0")).performClick()
        compose.waitForTextAsTimePasses(app.resources.getQuantityString(R.plurals.selected_items, 1))
        compose.waitForTextAsTimePasses("Seven-spot ladybird", present = false)
        compose.topBarIcon(right = false)
        compose.waitUntil(60_000) { compose.onAllNodes(hasClickAction() and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasText("1")).performClick()
        compose.waitForTextAsTimePasses("Garden beetles (1)")
        compose.waitForTextAsTimePasses("Seven-spot ladybird")
    }

    @Test
    fun workerUploadsCollectionsAndFreshInstallGetsThemBack() {
        val (pond, garden) = UUID.randomUUID() to UUID.randomUUID()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        awaitWithMainLooper {
            signInWithGoogle()
            collections().createCollection("Pond life", pond)
            collections().createCollection("Garden beetles", garden)
        }
        awaitWork("UPDATE_COLLECTIONS_WORK")
        // Once the collections are on the backend: an insect added, then moved (its sync waits out the undo time).
        awaitWithMainLooper { collections().addItemToCollection(pond, "coccinella-septempunctata", null, null) }
        awaitWork("UPDATE_COLLECTIONS_WORK")
        val item = awaitWithMainLooper { collections().getAll() }.single().localId
        awaitWithMainLooper { collections().moveItemsToAnotherCollectionWithDelay(pond, garden, setOf(item)) }
        awaitWork("UPDATE_COLLECTIONS_WORK")

        scenario.close()
        freshInstall()
        ActivityScenario.launch(MainActivity::class.java)
        awaitWithMainLooper {
            signInWithGoogle()
            // As the account screen does after a sign-in: the user's data is loaded in the background.
            GlobalContext.get().get<SettingsStore>().setNotificationsEnabled(true)
        }
        // The start's sync and the sign-in's full load (whichever runs last) bring the account's collections.
        val restored = awaitWithMainLooper { collections().collections().first { it.any { group -> group.items.isNotEmpty() } } }
        assertEquals(
            mapOf("Pond life" to emptyList(), "Garden beetles" to listOf(item)),
            restored.filterIsInstance<Group.GroupItem>().associate { it.name to it.items.map(ItemEntry::localId) },
        )
    }

    private fun collections() = GlobalContext.get().get<CollectionsRepositoryImpl>()

    /** The account screen's Google sign-in, through the same repositories. */
    private suspend fun signInWithGoogle() {
        val koin = GlobalContext.get()
        koin.get<ImageRepository>().loadUserAuth(isNewUser = false).await().getOrThrow()
        koin.get<ImageRepository>().authenticate(koin.get<SpeciesRepository>().loadSpecies().getOrThrow()).getOrThrow()
    }

    /** Waits for the unique work [name] to finish, the device's clock running on (delayed work starts when due). */
    private fun awaitWork(name: String) {
        val workManager = WorkManager.getInstance(app)
        repeat(1_000) {
            if (workManager.getWorkInfosForUniqueWork(name).get().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } }) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        error("$name did not finish")
    }

    /** The app's data as a new install has it (no database, DataStore, preferences or Firebase user), onboarding done again. */
    private fun freshInstall() {
        GlobalContext.get().get<InsectDatabase>().close()
        stopKoin()
        FirebaseAuth.getInstance().signOut()
        app.deleteDatabase("insect_id_database")
        File(app.filesDir, "datastore").deleteRecursively()
        // DataStore allows one instance per file in a process; a new process starts with none.
        (FileStorage::class.java.getDeclaredField("activeFiles").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        File(app.dataDir, "shared_prefs").list()?.forEach { app.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit() }
        app.onCreate()
        awaitWithMainLooper { GlobalContext.get().get<ScanRepository>().complete() }
        GlobalContext.get().setProperty("ApiConfig", ApiConfigDefinition(ApiConfigDefinition.Builder().apply {
            baseUrl = start.server.baseUrl
            cdnUrl = start.server.baseUrl
        }))
    }
}
