package unnamed

import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.features.network.upnp.impl.android.AndroidUpnpServiceImpl
import kotlin.time.measureTime

/**
 * Logs the UPnP logger class and then binds the activity to the UPnP service,
 * logging how long each step took.
 */
suspend fun MainActivity.bindUpnpServiceCoroutine() {
  val logger = AppLogger.forest
  val loggerTime = measureTime {
    logger.d("UPnP logger initialized: %s", UpnpLogger::class)
  }
  logger.d("UPnP logger initialized in %s", loggerTime)
  bindToService()
}

private fun MainActivity.bindToService() {
  val logger = AppLogger.forest
  logger.d("Binding to UPnP service")
  val bindTime = measureTime {
    // The application context keeps the binding beyond this activity; BIND_AUTO_CREATE creates the
    // service if needed. The timing covers only the bind request, not the later connection
    // callback.
    applicationContext.bindService(
      Intent(this, AndroidUpnpServiceImpl::class.java),
      (upnpServiceProviderLazy.get() as UpnpServiceProviderImpl).serviceConnection,
      Context.BIND_AUTO_CREATE,
    )
  }
  logger.d("Binding to UPnP service created in %s", bindTime)
}
