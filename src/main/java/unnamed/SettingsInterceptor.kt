package unnamed

import android.net.Uri
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the profile's browser forwarding: with it, the portal client does not follow redirects
 * itself; a redirect of a page goes to the window, which loads its target.
 */
class SettingsInterceptor(private val profile: Profile, private val loadUrl: (Uri) -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (profile.isUseBrowserForwarding && response.isRedirect) {
            val location = response.header("Location")
            val target = location?.let { request.url.resolve(it) }
            if (target != null) {
                AppLogger.forest.d("Forward %s to %s", request.url, target)
                loadUrl(Uri.parse(target.toString()))
            }
        }
        return response
    }
}
