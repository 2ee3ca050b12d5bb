/*
 * Receives the result of the registration request; both handlers only read a message and change no
 * state, so success and failure are handled alike.
 */
package app.content.sync

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationCallback : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.message
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        response.message()
    }
}
