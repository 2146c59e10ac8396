/*
 * Builds an OkHttp client builder from the active profile and settings, and holds a shared list of
 * rewrite rules. loadUrl enables retry and sets 10-second timeouts. It then may configure a proxy
 * and an HTTP cache on the IO dispatcher, and turns off redirects when browser forwarding is on.
 * Finally it adds SettingsInterceptor, which receives loadUrlCallback, followed by
 * SecondaryInterceptor.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

object WebResourceLoader {
    @JvmField
    val interceptors: ArrayList<Any?> = ArrayList()

    @JvmField
    val jsUrlPattern: Pattern = Pattern.compile(".*?\\.js(?:\\?.*)?")

    /**
     * Any exception while configuring is logged and an unconfigured client builder is returned
     * instead, so callers always get a client.
     */
    suspend fun loadUrl(context: Context, settingsRepository: SettingsRepositoryImpl, config: ConfigImpl, loadUrlCallback: (Uri) -> Unit): OkHttpClient.Builder {
        try {
            val globalSettings = (config as ConfigImpl).profile
            val cache = OkHttpClient.Builder()
            cache.retryOnConnectionFailure(true)
            val timeUnit = TimeUnit.SECONDS
            cache.connectTimeout(10L, timeUnit)
            cache.readTimeout(10L, timeUnit)
            cache.writeTimeout(10L, timeUnit)

            if (globalSettings.isUseHttpProxy()) {
                // Proxy setup runs as a task on the IO dispatcher and is awaited before the builder is used.
                withContext(Dispatchers.IO) { ProxySetupTask(globalSettings, cache).run() }
            }

            // Cache setup, like proxy setup, is awaited on the IO dispatcher, so both finish
            // before the interceptors are added.
            if ((settingsRepository as SettingsRepositoryImpl).settings.isNetworkEnableCache()) {
                withContext(Dispatchers.IO) { HttpCacheSetup(settingsRepository, context, cache).setup() }
            }
            if ((config as ConfigImpl).profile.isUseBrowserForwarding()) {
                // With forwarding on, both plain redirects and HTTP/HTTPS-switching redirects are
                // handed back to the caller unfollowed.
                cache.followRedirects(false)
                cache.followSslRedirects(false)
            }

            val interceptor = SettingsInterceptor(globalSettings, loadUrlCallback)
            // OkHttp runs application interceptors in the order they were added, so
            // SettingsInterceptor sees each request before SecondaryInterceptor.
            cache.addInterceptor(interceptor)

            val extraInterceptor = SecondaryInterceptor()
            cache.addInterceptor(extraInterceptor)

            return cache
        } catch (exception: Exception) {
            AppLogger.forest.w("Cannot load URL: %s", exception.message)
        }
        // Anything set on the partly configured builder is discarded; this fallback has only
        // OkHttp defaults.
        return OkHttpClient.Builder()
    }

    init {
        interceptors.add(RewriteRule(0))
        interceptors.add(ResponseRewriter.defaultScripts)
        interceptors.add(ResponseRewriter.allowedScripts)
    }
}
