package app.remote.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The OAuth token URL that ApiService names, made a setting: the system property
 * google.oauth.url, by default that URL, points the token requests at another server.
 */
class GoogleUrlSetting : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty("google.oauth.url") ?: return chain.proceed(request)
        if (request.url().toString() != TOKEN_URL) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(HttpUrl.get(target)).build())
    }

    companion object {
        const val TOKEN_URL = "https://accounts.google.com/o/oauth2/token"
    }
}
