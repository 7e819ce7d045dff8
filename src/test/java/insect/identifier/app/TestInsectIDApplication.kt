package insect.identifier.app

import com.google.firebase.FirebaseApp

/**
 * Robolectric runs this in place of InsectIDApplication (its "Test" name prefix). On a device the
 * manifest's FirebaseInitProvider starts FirebaseApp before Application.onCreate; Robolectric
 * creates content providers only after it, so the same call is made here first.
 */
class TestInsectIDApplication : InsectIDApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
