package unnamed

import android.content.Context
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WebResourceLoader {
    @JvmField
    val interceptors: ArrayList<Any?> = ArrayList()

    @JvmField
    val jsUrlPattern: Pattern = Pattern.compile(".*?\\.js(?:\\?.*)?")

    /**
     * Any exception while configuring is logged and an unconfigured HttpClientSource is returned
     * instead, so callers always get a client.
     */
    suspend fun loadUrl(context: Context, settingsRepository: SettingsRepository, config: Config, configurable: Configurable): HttpClientSource {
        try {
            val globalSettings = (config as ProfileFactory).settings
            val cache = HttpClientSource()
            cache.retryOnConnectionFailure = true
            // Connect, read and write timeouts are each 10 seconds.
            val timeUnit = TimeUnit.SECONDS
            cache.connectTimeout = DurationUtils.toMillis(10L, timeUnit)
            cache.readTimeout = DurationUtils.toMillis(10L, timeUnit)
            cache.writeTimeout = DurationUtils.toMillis(10L, timeUnit)

            if (globalSettings.isUseHttpProxy()) {
                // Proxy setup runs as a task on a scheduler worker rather than inline.
                val worker = SchedulerHolder.scheduler.createWorker()
                worker.schedule(ProxySetupTask(globalSettings, cache))
            }

            if ((settingsRepository as SettingsHolder).settings.isNetworkEnableCache()) {
                // Cache setup runs on the IO dispatcher and is awaited before the interceptors are
                // added.
                withContext(Dispatchers.IO, CacheSetupCoroutine(context, settingsRepository, null, cache))
            }
            if ((config as ProfileFactory).settings.isUseBrowserForwarding()) {
                cache.followRedirects = false
                cache.followSslRedirects = false
            }

            val interceptor = SettingsInterceptor(globalSettings, configurable)
            // SettingsInterceptor is added ahead of SecondaryInterceptor, so it comes first in the
            // list.
            cache.interceptors.add(interceptor)

            val extraInterceptor = SecondaryInterceptor()
            cache.interceptors.add(extraInterceptor)

            return cache
        } catch (exception: Exception) {
            AppLogger.forest.w("Cannot load URL: %s", exception.message)
        }
        return HttpClientSource()
    }

    /**
     * Fills the shared list once, when the object is first initialized, with RewriteRule(0) first.
     */
    init {
        interceptors.add(RewriteRule(0))
        interceptors.add(ResponseRewriter.defaultScripts)
        interceptors.add(ResponseRewriter.allowedScripts)
    }
}
