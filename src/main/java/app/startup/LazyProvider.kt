package app.startup

import androidx.work.Configuration
import insect.identifier.app.InsectIDApplication
import javax.crypto.KeyGenerator
import workfactory.WorkerFactoryConfig
import workers.WorkerInterceptor

class LazyProvider(
  val kind: Int,
) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        // touches the application class before the configuration is built
        InsectIDApplication.initMarker
        // Kind 0 yields a WorkManager configuration with the interceptor added to its factory; any
        // other kind yields an AndroidKeyStore AES key generator.
        val workerFactory = WorkerFactoryConfig()
        workerFactory.factories.add(WorkerInterceptor())
        Configuration.Builder().setWorkerFactory(workerFactory).build()
      }
      else -> KeyGenerator.getInstance("AES", "AndroidKeyStore")
    }
  }
}
