/*
 * Posts account data to the backend through the shared ApiClient service: a sign-in is registered
 * through the login endpoint, and a challenge score is sent for the signed-in account. Each call
 * is enqueued asynchronously and hands its result to a callback class.
 */
package app.content.sync

import android.content.Context
import app.prefs.PrefsStore
import app.auth.AppUtils
import app.remote.api.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class AccountSyncHelper(val context: Context) {

    /**
     * Create a new user account on this service.
     */
    fun registerAccount(account: GoogleSignInAccount) {
        // Registration reuses the login endpoint with average score and level both sent as 0.
        ApiClient.api.login(
            account.id,
            account.email,
            account.displayName,
            account.photoUrl?.toString(),
            0,
            0
        ).enqueue(RegistrationCallback())
    }

    fun submitChallengeScore(challengeScore: Int) {
        val account = AppUtils.getSignedInAccount(context)
        val prefs = PrefsStore(context)
        // Requires a signed-in account; when none is found, the non-null assertion throws here
        // before any request is built.
        ApiClient.api.submitChallengeScore(challengeScore, account!!.id).enqueue(
            ChallengeScoreCallback(prefs)
        )
    }
}
