package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request of the portal client with its answer. */
class SecondaryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        AppLogger.forest.d("%s %s -> %d", request.method, request.url, response.code)
        return response
    }
}
