/*
 * Records in preferences, under challenge_score_saved, whether the last challenge score upload
 * reached the server with a successful reply.
 */
package app.content.sync

import app.prefs.PrefsStore
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChallengeScoreCallback(val prefs: PrefsStore) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.message
        prefs.preferences.edit().putBoolean("challenge_score_saved", false).apply()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // True only for a 2xx status; a 500 reply stores false, just as a network failure does.
        prefs.preferences.edit().putBoolean("challenge_score_saved", response.isSuccessful).apply()
        response.message()
    }
}
