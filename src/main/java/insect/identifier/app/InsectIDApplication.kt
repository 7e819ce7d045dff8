package insect.identifier.app

import android.app.Application
import androidx.work.Configuration
import app.di5.KoinInitializer
import app.logging.ReportingLogTree
import app.startup.LazyProvider
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Sends the app's log to crash reports (ReportingLogTree), starts Koin with the app modules
 * (KoinInitializer kind 0) and gives WorkManager its configuration, whose worker factory builds
 * workers through Koin (LazyProvider kind 0).
 */
open class InsectIDApplication : Application(), Configuration.Provider {

    @Suppress("UNCHECKED_CAST")
    override val workManagerConfiguration: Configuration by lazy(LazyProvider(0) as () -> Configuration)

    override fun onCreate() {
        super.onCreate()
        Timber.plant(ReportingLogTree())
        startKoin(KoinInitializer(this, 0))
    }

    companion object {
        /** Read by LazyProvider kind 0 before it builds the WorkManager configuration. */
        val initMarker: Unit = Unit
    }
}
