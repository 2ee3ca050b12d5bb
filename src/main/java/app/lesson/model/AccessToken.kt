/*
 * Gson maps a token reply's access_token, token_type and expires_in keys onto these nullable
 * strings, and a missing key leaves its field null.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("token_type")
    var mTokenType: String? = null,
    @SerializedName("expires_in")
    var mExpiry: String? = null
)
