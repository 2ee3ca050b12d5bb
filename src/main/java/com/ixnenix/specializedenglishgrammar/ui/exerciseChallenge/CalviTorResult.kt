/*
 * Shows the signed-in player's global rank and challenge score after a challenge, above a ranked
 * list of all players. onCreate first uploads a locally stored score when preferences mark it
 * unsent, preloads an interstitial through AdManager, fills the profile header and then calls
 * loadGlobalRank. loadGlobalRank fetches the high scores asynchronously, binds them to a
 * RankAdapter and scans the list for the account id to work out rank and score; a failed fetch
 * opens a retry dialog. onBackPressed may show the preloaded interstitial before leaving, so it
 * relies on onCreate having set interstitialMediator.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge

import unnamed.ChallengeResultClickListener
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.InterstitialAd
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixnenix.specializedenglishgrammar.R
import app.ads.AdManager
import app.auth.AppUtils
import app.auth.BaseBannerActivity
import app.auth.LoadingDialog
import app.content.sync.ChallengeScoreCallback
import app.calvitor.ResultDialogCancelListener
import app.lesson.model.RankModel
import app.prefs.PrefsStore
import app.remote.api.ApiClient
import app.ui.adapter.RankAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalviTorResult : BaseBannerActivity() {

    private lateinit var loadingProgress: LoadingDialog
    /**
     * Replaced on every successful rank load and handed to the adapter as its data.
     */
    private lateinit var challengeList: ArrayList<RankModel>
    private lateinit var adapter: RankAdapter
    /**
     * Read in onCreate; the header and both scans in onResponse dereference it with !!, so this
     * screen expects a signed-in account.
     */
    private var account: GoogleSignInAccount? = null
    /**
     * Created in onCreate; the lateinit access in onBackPressed depends on that having run.
     */
    private lateinit var interstitialMediator: AdManager
    override fun getAdContainer(): RelativeLayout =
        findViewById(R.id.exchallenge_result_ad_container)

    override fun getFallbackAdUnitId(): String = "YOUR_FAN_BANNER_PLACEMENT_ID"

    override fun onBackPressed() {
        // The check below uses a strict >, so with ads disabled a count of 16 shows an ad and 15
        // does not.
        val mediator = interstitialMediator
        // show the interstitial when ads are enabled or enough sessions have passed
        if (mediator.adsEnabled || mediator.adCounter.currentCount() > 15) {
            if (mediator.useAdMob) {
                mediator.adMobInterstitial.show(this)
            } else {
                val facebookAd = mediator.facebookInterstitial.interstitialAd
                // A Facebook ad is shown only once it is loaded and still valid; otherwise the
                // back press goes ahead with no ad.
                if (facebookAd != null && facebookAd.isAdLoaded && !facebookAd.isAdInvalidated) {
                    facebookAd.show()
                }
            }
        }
        // Runs after any show call, so the screen is left whether or not an ad appeared.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate and setContentView, so whatever it sets is in place
        // before the layout is inflated.
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_result)
        val ivProfile = findViewById<ImageView>(R.id.img_profile_challenge_result)
        val tvName = findViewById<TextView>(R.id.tv_name_challenge_result)
        // The default shared preferences file, opened by its explicit name.
        val sharedPref = getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(this),
            Context.MODE_PRIVATE
        )
        account = AppUtils.getSignedInAccount(this)
        val completionCode = intent.getIntExtra("gatecode", 0)
        //Transferring score to server if not previously transferred
        if (!sharedPref.getBoolean("challenge_score_saved", true)) {
            // The flag defaults to true, so a missing key counts as already sent and only a stored
            // false triggers the upload; googleAccount!! throws if nobody is signed in, and
            // ChallengeScoreCallback receives a PrefsStore.
            val score = sharedPref.getInt("challenge_score", 0)
            val googleAccount = AppUtils.getSignedInAccount(this)

            val prefStore = PrefsStore(this)

            val api = ApiClient.api

            api.submitChallengeScore(score, googleAccount!!.id)
                .enqueue(ChallengeScoreCallback(prefStore))

        }

        findViewById<RecyclerView>(R.id.rv_challenge_result).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_challenge_result).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Must exist before loadGlobalRank, which shows it straight away.
        loadingProgress = LoadingDialog()
        interstitialMediator = AdManager(this)
        // Preloading here lets onBackPressed find a ready ad; loading happens only when
        // adsEnabled, while the back-press check can also pass on the counter alone.
        if (interstitialMediator.adsEnabled) {
            if (interstitialMediator.useAdMob) {
                interstitialMediator.adMobInterstitial.load("YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
            } else {
                val facebookInterstitial = interstitialMediator.facebookInterstitial
                val currentAd = facebookInterstitial.interstitialAd
                // load a new interstitial only when no valid one is ready
                if (currentAd == null || !currentAd.isAdLoaded || currentAd.isAdInvalidated) {
                    val newAd = InterstitialAd(
                        facebookInterstitial.context,
                        "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID"
                    )
                    // Stored on the mediator before loading so onBackPressed reads this same
                    // instance; the mediator's facebookInterstitial also acts as the listener for
                    // its load events.
                    facebookInterstitial.interstitialAd = newAd
                    val loadConfig =
                        newAd.buildLoadAdConfig().withAdListener(facebookInterstitial).build()
                    newAd.loadAd(loadConfig)
                }
            }
        }
        // Both header views read the account; the photo is loaded only when the account has one.
        tvName.text = account!!.displayName
        if (account!!.photoUrl != null) {
            Glide.with(this).load(account!!.photoUrl!!.toString()).into(ivProfile)
        }
        //load global rank
        loadGlobalRank()
    }

    /**
     * Can be called again; each call shows the progress dialog, refetches and, on success,
     * replaces the list and adapter.
     */
    fun loadGlobalRank() {
        // Dismissed when the load ends, in onResponse or onFailure.
        loadingProgress.show(this, "Fetching global rank data")

        val api = ApiClient.api

        api.getHighscores().enqueue(object : Callback<ArrayList<RankModel>> {
            override fun onFailure(call: Call<ArrayList<RankModel>>, t: Throwable) {
                // A screen that was left meanwhile gets no dialog.
                if (isFinishing) return
                loadingProgress.dismiss()
                val text = getString(R.string.unable_to_fetch_global_rank)

                // The Retry button passes RELOAD_RANK and the Cancel button passes CLOSE_SCREEN to
                // ChallengeResultClickListener.
                val dialogBuilder = AppUtils.createAlertDialogBuilder(this@CalviTorResult)

                // set message and title of alert dialog
                dialogBuilder.setMessage(text)
                    .setTitle("Connection Interrupted")
                    // if the dialog is cancelable
                    .setCancelable(true)
                    // positive button text and action
                    .setPositiveButton(
                        "Retry",
                        ChallengeResultClickListener(RELOAD_RANK, this@CalviTorResult)
                    )

                    // negative button text and action
                    .setNegativeButton(
                        "Cancel",
                        ChallengeResultClickListener(CLOSE_SCREEN, this@CalviTorResult)
                    )

                //finish activity when dialog is cancelled
                dialogBuilder.setOnCancelListener(ResultDialogCancelListener(this@CalviTorResult))
                // create dialog box
                dialogBuilder.create()
                // show alert dialog
                dialogBuilder.show()
            }

            override fun onResponse(
                call: Call<ArrayList<RankModel>>,
                response: Response<ArrayList<RankModel>>
            ) {
                // Retrofit gives a null body for unsuccessful responses; those are failures.
                if (!response.isSuccessful) return onFailure(call, Throwable(response.message()))
                // Success bodies are taken as non-null, and list order defines rank below as
                // position + 1.
                challengeList = response.body()!!
                adapter = RankAdapter(this@CalviTorResult, challengeList)
                findViewById<RecyclerView>(R.id.rv_challenge_result).adapter = adapter


                loadingProgress.dismiss()

                // rank is the position of the last entry matching the signed-in account
                val id = account!!.id
                // Ids match by substring through contains, and a later match overwrites an earlier
                // one; with entries A, B, C and the account id inside B's uniqueId, rank is 1 + 1
                // = 2, and no match leaves 0.
                var rank = 0
                for (rankModel in adapter.rankModels) {
                    val uniqueId = rankModel.uniqueId!!
                    if (uniqueId.contains(id!!)) {
                        rank = adapter.rankModels.indexOf(rankModel) + 1
                    }
                }

                // Zero means the account is absent from the list and shows the unranked text at a
                // smaller 16sp size; any other rank prints as its number.
                when (rank) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_rank_value_challenge_result).text =
                            getString(R.string.unranked_copy)
                        findViewById<TextView>(R.id.tv_rank_value_challenge_result).textSize = 16f
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_rank_value_challenge_result).text =
                            rank.toString()
                    }
                }


                // Same matching rule as the rank scan: the last entry whose uniqueId contains the
                // id supplies challenge1Score, and no match shows 0.
                val scoreId = account!!.id
                var scoreValue = 0
                for (rankModel in adapter.rankModels) {
                    val uniqueId = rankModel.uniqueId!!
                    if (uniqueId.contains(scoreId!!)) {
                        scoreValue = rankModel.challenge1Score!!
                    }
                }
                //set score text view
                findViewById<TextView>(R.id.tv_score_challenge_result).text =
                    scoreValue.toString()
            }
        })

    }

    /**
     * Codes handed to ChallengeResultClickListener by the Retry and Cancel buttons of the failure
     * dialog.
     */
    companion object {
        private const val RELOAD_RANK = 0
        private const val CLOSE_SCREEN = 1
    }
}
