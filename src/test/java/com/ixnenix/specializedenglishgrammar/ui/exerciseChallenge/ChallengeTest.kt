/*
 * Tests the expert challenge on HomeActivity's Exercises page, using Google sign-in and a
 * ContentServer that records players and scores. exercisesPage builds HomeActivity, signs out and
 * selects the exercise item, so each test starts signed out. The tests cover the sign-in prompt
 * and a signed-in run of three answers, with the score saved locally and on the server, and the
 * ranking screen. They also cover registration without a photo and two failures in which the
 * ranking screen offers Retry.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore
import app.repository.LessonLoadingTest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.texts
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** Sign-in, the timed challenge and the global ranking, from the Exercises page. */
@RunWith(RobolectricTestRunner::class)
class ChallengeTest {
    private var server = ContentServer.start(LessonLoadingTest.PORT)

    @After
    fun tearDown() {
        server.stop()
    }

    private fun exercisesPage(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Signing out before the page is selected makes the page show its signed-out state.
        GoogleSignIn.getClient(home, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.exercise
        idle()
        return home
    }

    @Test
    fun signedOutTheChallengeAsksForSignIn() {
        val home = exercisesPage()
        home.findViewById<View>(R.id.cv_expert_challenge).performClick()
        idle()
        // With no account, the challenge card opens a dialog with the signin_required text and
        // starts no activity.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(home.getString(R.string.signin_required)))
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aSignedInPlayerPlaysTheChallengeAndIsRankedAmongTheOthers() {
        val home = exercisesPage()
        home.findViewById<View>(R.id.sign_in_button).performClick()
        val chooser = shadowOf(home).nextStartedActivityForResult
        // Feeds the sign-in chooser a result for user u-7. idle then waits up to 300 rounds for
        // the server to record that player, whose stored name must match the one given, and the
        // sign-in button must be gone.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignIn.resultFor("u-7", "me@example.org", "Mia", "https://example.org/mia.png"))
        idle { server.player("u-7") != null }
        assertEquals("Mia", server.player("u-7")!!["name"])
        assertEquals(View.GONE, home.findViewById<View>(R.id.sign_in_button).visibility)

        home.findViewById<View>(R.id.cv_expert_challenge).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(CalviTorActivity::class.java.name, started.intent.component!!.className)
        val challenge = Robolectric.buildActivity(CalviTorActivity::class.java, started.intent).setup().get()
        // The challenge fills its questions in the background, so answering waits until the list
        // is not empty.
        idle { challenge.questions.isNotEmpty() }
        // right, wrong, right
        for (right in listOf(true, false, true)) {
            // Each round clicks the first option whose text equals the current question's answer
            // when right is true. When right is false, it clicks the first option whose text does
            // not.
            val answer = challenge.questions[challenge.currentQuestionIndex].answer
            val option = listOf(R.id.tv_challenge_option1, R.id.tv_challenge_option2, R.id.tv_challenge_option3, R.id.tv_challenge_option4)
                .map { challenge.findViewById<TextView>(it) }.first { (it.text == answer) == right }
            option.performClick()
            idle()
        }
        // Two right answers give 2 × POINTS in the local challengeScore. The server's
        // challenge1_score is polled until it is non-zero and must hold the same total.
        assertEquals(2 * CalviTorActivity.POINTS, PrefsStore(challenge).challengeScore)
        idle { (server.player("u-7")!!["challenge1_score"] as Number).toInt() != 0 }
        assertEquals(2 * CalviTorActivity.POINTS, (server.player("u-7")!!["challenge1_score"] as Number).toInt())
        assertEquals(Activity.RESULT_OK, shadowOf(challenge).resultCode)

        val dialog = ShadowDialog.getLatestDialog()
        // Clicks the first Button found in the latest dialog, which must start CalviTorResult.
        findButton(dialog.window!!.decorView)!!.performClick()
        val resultIntent = shadowOf(challenge).nextStartedActivity
        assertEquals(CalviTorResult::class.java.name, resultIntent.component!!.className)
        val result = Robolectric.buildActivity(CalviTorResult::class.java, resultIntent).setup().get()
        val ranking = result.findViewById<RecyclerView>(R.id.rv_challenge_result)
        idle { (ranking.adapter?.itemCount ?: 0) > 0 }
        // The server's three players plus this one make four rows. The score shown for this
        // player, 100, is the 2 × POINTS saved above.
        assertEquals(4, ranking.adapter!!.itemCount)
        assertEquals("Mia", result.findViewById<TextView>(R.id.tv_name_challenge_result).text.toString())
        // 250, 150, then this player's 100, then 50
        assertEquals("3", result.findViewById<TextView>(R.id.tv_rank_value_challenge_result).text.toString())
        assertEquals("100", result.findViewById<TextView>(R.id.tv_score_challenge_result).text.toString())
    }

    @Test
    fun aPlayerWithoutAProfilePhotoIsRegistered() {
        val home = exercisesPage()
        home.findViewById<View>(R.id.sign_in_button).performClick()
        val chooser = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignIn.resultFor("u-9", "ana@example.org", "Ana", null))
        idle { server.player("u-9") != null }
        assertEquals("Ana", server.player("u-9")!!["name"])
    }

    @Test
    fun aServerErrorLeavesTheScoreToSendAndTheRankingOffersRetry() {
        server.stop()
        // A bare HttpServer takes the same port and answers every path with 500 and an empty JSON
        // object, counting each request. The score upload and the ranking load both fail, which
        // makes answered reach 2.
        val failing = HttpServer.create(InetSocketAddress("localhost", LessonLoadingTest.PORT), 0)
        val answered = AtomicInteger()
        failing.createContext("/") { ContentServer.reply(it, 500, "{}"); answered.incrementAndGet() }
        failing.start()
        try {
            GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.resultFor("u-8", "leo@example.org", "Leo", null))
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // A score of 100 marked unsaved makes the result screen try to send it. After the
            // failure the flag must still read false.
            prefs.edit().putInt("challenge_score", 100).putBoolean("challenge_score_saved", false).apply()
            Robolectric.buildActivity(CalviTorResult::class.java).setup()
            // the score and the ranking requests both answered with an error
            idle { answered.get() == 2 && (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) != null }
            idle()
            assertEquals("Retry", (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            assertFalse(prefs.getBoolean("challenge_score_saved", true))
        } finally {
            failing.stop(0)
        }
    }

    @Test
    fun afterAFailedLoadRetryShowsTheRankingUncovered() {
        // With the server stopped, the ranking load fails and an AlertDialog offers Retry. The
        // server is then restarted on the same port and Retry is pressed.
        server.stop()
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.resultFor("u-8", "leo@example.org", "Leo", null))
        val result = Robolectric.buildActivity(CalviTorResult::class.java).setup().get()
        idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) != null }
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Retry", failed.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        server = ContentServer.start(LessonLoadingTest.PORT)
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val ranking = result.findViewById<RecyclerView>(R.id.rv_challenge_result)
        idle { (ranking.adapter?.itemCount ?: 0) > 0 }
        idle()
        // Three rows, the server's own players. No dialog is left showing and the result screen
        // stays open.
        assertEquals(3, ranking.adapter!!.itemCount)
        assertEquals(listOf<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
        assertFalse(result.isFinishing)
    }

    /**
     * Depth-first search that returns the first Button under the view, or null if there is none.
     */
    private fun findButton(view: View): Button? {
        if (view is Button) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i))?.let { return it }
        return null
    }
}
