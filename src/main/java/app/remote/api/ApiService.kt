/*
 * Declares the backend endpoints for Retrofit: lesson, exercise and ranking reads, form-encoded
 * posts for login and challenge scores, and OAuth token requests. Suspend functions return parsed
 * bodies directly, while Call-returning ones are enqueued by callers with their own callbacks.
 */
package app.remote.api

import app.lesson.model.AccessToken
import app.lesson.model.ChallengeQuestionModel
import app.lesson.model.IdiomModel
import app.lesson.model.MainLessonModel
import app.lesson.model.QuestionModel
import app.lesson.model.RankModel
import app.lesson.model.SubParentModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    @GET("sentences")
    suspend fun getSentences(): List<MainLessonModel>

    @GET("idiom.json")
    fun getIdioms(): Call<ArrayList<IdiomModel>>

    /**
     * The return type is nullable, unlike getTenseExercises, so callers have to handle null.
     */
    @GET("exercise/subtences/{lessonId}/{sublessonId}")
    suspend fun getSublessonExercises(
        @Path("lessonId") lessonId: Int?,
        @Path("sublessonId") sublessonId: Int,
    ): List<QuestionModel>?

    @GET("exercise/tences/{id}")
    suspend fun getTenseExercises(
        @Path("id") id: Int?,
    ): List<QuestionModel>

    @GET("sentences/detail/{id}")
    suspend fun getSentenceDetail(@Path("id") id: Int?): SubParentModel

    @GET("grammar_competition")
    fun getGrammarCompetitions(): Call<ArrayList<ChallengeQuestionModel>>

    @GET("highscore")
    fun getHighscores(): Call<ArrayList<RankModel>>

    /**
     * Fields are sent form-encoded under the server's names; AccountSyncHelper uses this call for
     * registration, with average_score and level set to 0.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("uniq_id") id: String?,
        @Field("email") email: String?,
        @Field("nama") name: String?,
        @Field("image_url") imgUrl: String?,
        @Field("average_score") avgScore: Int,
        @Field("level") level: Int,
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("after_challenge")
    fun submitChallengeScore(
        @Field("challenge1_score") score: Int,
        @Field("uniq_id") uid: String?,
    ): Call<ResponseBody>

    /**
     * The absolute URL overrides the base URL, so both token requests go to the OAuth 2.0 token
     * endpoint rather than the backend.
     */
    @FormUrlEncoded
    @POST("https://accounts.google.com/o/oauth2/token")
    suspend fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): AccessToken

    /**
     * Exchanges an authorization code for tokens; authCodeType is sent as grant_type.
     */
    @FormUrlEncoded
    @POST("https://accounts.google.com/o/oauth2/token")
    suspend fun fetchAccessToken(
        @Field("grant_type") authCodeType: String,
        @Field("code") authCode: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): AccessToken

    companion object {
        const val begin = 0
    }

}
