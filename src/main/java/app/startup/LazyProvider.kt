package app.startup

import androidx.work.Configuration
import insect.identifier.app.InsectIDApplication
import javax.crypto.KeyGenerator
import androidx.work.DelegatingWorkerFactory
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

class LazyProvider(
  val kind: Int,
) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        // touches the application class before the configuration is built
        InsectIDApplication.initMarker
        // Kind 0 yields a WorkManager configuration whose factory builds workers through Koin; any
        // other kind yields an AndroidKeyStore AES key generator.
        val workerFactory = DelegatingWorkerFactory()
        workerFactory.addFactory(KoinWorkerFactory())
        Configuration.Builder().setWorkerFactory(workerFactory).build()
      }
      else -> KeyGenerator.getInstance("AES", "AndroidKeyStore")
    }
  }
}
