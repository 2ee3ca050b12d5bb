/*
 * Builds the single Retrofit service instance on first access, with a base URL from a system
 * property or a fallback, Gson for bodies, and callbacks posted to the main thread.
 */
package app.remote.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    val api: ApiService = Retrofit.Builder().apply {
        baseUrl(System.getProperty("content.api.url", "https://lessons.example/api/"))
        addConverterFactory(GsonConverterFactory.create())
        callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
    }.build().create(ApiService::class.java)
}
