/*
 * Builds a list of video lessons with an ad slot at every fifth position, mapping each remaining
 * position back to its entry in exampleList. Lesson rows that need unlocking are dimmed and, for
 * users who see ads, offer an unlock dialog and, once a rewarded ad has loaded, a watch-ad button.
 * Ad loads from either the Google rewarded interstitial or the FAN listener set isAdLoaded and
 * re-bind the positions kept in pendingPositions so those buttons appear. A click stores the row's
 * link in pendingVideoLink; when the ad is dismissed after a reward, that link opens the YouTube
 * player and a fresh rewarded ad is loaded.
 */
package app.ui.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity
import app.ads.NativeAdManager
import app.auth.AppUtils
import app.lesson.model.VideoLessonList
import app.prefs.PrefsStore
import kotlinx.android.synthetic.main.item_video_lesson_topic.view.*

class VideoLessonAdapter(
    private val context: Context,
    private var exampleList: ArrayList<VideoLessonList>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), InterstitialAdListener {
    private val tag = "videoLesson"
    private val adConfig = PrefsStore(context)
    // Ads, the rewarded ad load and the lock controls are used only when the stored subscription
    // flag is false.
    private var adsEnabled =!adConfig.isSubscribed
    private var rewardConfig = adConfig.preferences.getInt("reward_config", 1) == 1
    // Read once when the adapter is built; a locked row shows the rewarded ad on tap only when
    // this is true.
    private var bomRewardEnabled = adConfig.preferences.getBoolean("bom_reward", false)
    private var rewardWithFan = adConfig.preferences.getBoolean("apply_reward_with_fan", false)
    // Adapter positions of locked rows bound while ads are enabled; entries are only added, so a
    // re-bound row can appear several times and is then notified once per entry.
    private val pendingPositions = arrayListOf<Int>()
    private var adInterval = 5 // Ad appears every 5 positions
    // The two view type ids only need to differ: 1 marks ad rows and 5 marks lesson rows.
    private val contentViewType = 5
    private val adViewType = 1
    private val bomAdLoader = NativeAdManager(context)
    // Re-binds every recorded locked row, so onBindViewHolder reads the current isAdLoaded value
    // and can show the watch-ad button.
    private fun refreshPendingItems() {
        pendingPositions.forEach {
            notifyItemChanged(it)
        }
    }

    // Holds the container that a native ad view is placed into on bind.
    inner class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adLayout: NativeAdLayout = view.findViewById(R.id.native_ad_container)
    }

    // Starts the asynchronous rewarded ad load when the adapter is created, only for users who see
    // ads.
    init {
        if (adsEnabled) loadRewardAd()
    }


    // Last loaded rewarded ad; the click handler shows it only while it is non-null.
    private var rewardedAd: RewardedInterstitialAd? = null
    private var rewardListener: OnUserEarnedRewardListener? = null
    // Set by either ad load callback and never cleared here; decides whether locked rows show the
    // watch-ad button.
    private var isAdLoaded = false
    // Set by the reward listener or when a FAN interstitial is displayed; checked on dismissal to
    // decide whether the pending video opens.
    private var rewardEarned = false
    // Clears the reward flag, requests a new rewarded interstitial and creates the listener that
    // records an earned reward; the load callbacks run after the request completes, not during
    // this call.
    private fun loadRewardAd() {
        rewardEarned = false

        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                super.onAdLoaded(ad)
                rewardedAd = ad
                isAdLoaded=true
                // Re-binding the locked rows now makes their watch-ad buttons visible.
                refreshPendingItems()
                Log.d(tag, "onAdLoaded: RewardedAd")
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Called when fullscreen content is dismissed.
                        if (rewardEarned) {

                            // Opens the video chosen by the last click only if the reward callback
                            // fired before dismissal; dismissing without a reward leaves the row
                            // locked.
                            pendingVideoLink?.let {
                                openYoutube(it)
                            }
                        }
                        AppUtils.reduceSessionCount(context)
                        Log.d(tag, "onAdDismissedFullScreenContent: reward ad")

                    }

                    // A failed show triggers a fresh load, which also clears rewardEarned.
                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // Called when fullscreen content failed to show.
                        loadRewardAd()
                        Log.d(tag, "onAdFailedToShowFullScreenContent: reward ad")
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        // Called when fullscreen content is shown.
                        Log.d(tag, "onAdShowedFullScreenContent:rewardAd ")

                    }
                }

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // A failed load is only logged, so isAdLoaded keeps its value and no retry is made
                // here.
                Log.d(tag, "onAdFailedToLoad: bom reward " + loadAdError.responseInfo)
            }
        })

        // Any reward with a positive amount unlocks the pending video; a zero amount leaves
        // rewardEarned false.
        rewardListener = OnUserEarnedRewardListener { rewardItem ->
            // Handle the reward.
            if (rewardItem.amount > 0) {
                rewardEarned = true
            }
            Log.d(tag, "onUserEarnedReward: user earned reward ${rewardItem.type}${rewardItem.amount}")
        }


    }


    // Link of the most recently clicked row, written before any ad is shown and read when the ad
    // is dismissed.
    var pendingVideoLink: String? = null
    // Starts the player with the link in the videolink extra and stop_interstitial set, then loads
    // a new rewarded ad, which also resets rewardEarned so the next locked row needs a new reward.
    private fun openYoutube(title: String?) {
        val intent = Intent(context, YoutubePlayActivity::class.java)
        intent.putExtra("videolink", title)
        intent.putExtra("stop_interstitial", true)
        context.startActivity(intent)
        loadRewardAd()
    }

    /** The video lessons shown; the fragment's search replaces them. */
    var lessons: ArrayList<VideoLessonList>
        get() = exampleList
        set(value) {
            // Only swaps the list reference; no notify call is made, so the caller has to refresh
            // the view.
            exampleList = value
        }

    // One ad row opens every block of adInterval rows, so n videos need n + ceil(n / 4) rows.
    override fun getItemCount(): Int = exampleList.size + (exampleList.size + adInterval - 2) / (adInterval - 1)

    // Positions 0, 5, 10 and so on are ad rows; with 8 videos the 10 rows have ads at 0 and 5 and
    // lessons at 1-4 and 6-9.
    override fun getItemViewType(position: Int): Int {
        return if (position % adInterval == 0) {
            adViewType // Ad view type
        } else {
            contentViewType // Regular item view type
        }
    }

    // A FAN ad load has the same effect as a Google rewarded load: locked rows are re-bound to
    // show the watch-ad button.
    override fun onAdLoaded(ad: Ad) {
        isAdLoaded=true
        refreshPendingItems()
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    // For a FAN interstitial, being displayed counts as earning the reward.
    override fun onInterstitialDisplayed(ad: Ad) {
        rewardEarned = true
    }

    // Follows the Google dismissal path: opens the pending video only after a reward, then calls
    // reduceSessionCount.
    override fun onInterstitialDismissed(ad: Ad) {
        if (rewardEarned) {
            pendingVideoLink?.let {
                openYoutube(it)
            }
        }
        AppUtils.reduceSessionCount(context)
    }

    // A FAN error requests a new Google rewarded ad rather than another FAN ad.
    override fun onError(ad: Ad, adError: AdError) {
        loadRewardAd()
    }

    // Has no fields; the bind code reaches its views through itemView.
    inner class VideoLessonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_row, parent, false)
            NativeAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_lesson_topic, parent, false)
            VideoLessonViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType != adViewType) {
            val viewHolder = holder as VideoLessonViewHolder
            // Subtracts one slot for each ad row up to this position; position 6 gives 6 - 1 - 1 =
            // 4 and position 9 gives 7.
            val listPosition = position - (position / adInterval) - 1 //because it starts from 0 and as position goes up it stays 1 behind because of add so 0 should be -1
            // Position 0 would give -1; that value is clamped to index 0.
            val listIndex = if (listPosition == -1) 0 else listPosition
            val exampleListItem = exampleList[listIndex]

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            val lessonId = exampleListItem.lessonId
            // Unit numbers are lessonId offset by 19, so lessonId 20 shows UNIT 1.
            val unit = lessonId - 19
            val video = exampleListItem.video
            val sublessonId = exampleListItem.sublessonId

            val level = exampleListItem.level
            // Levels 1 to 3 map to names; any other value shows undetermined.
            val levelString = if (level == 3) "Advanced" else if (level == 2) "Intermediate" else if (level == 1) "Beginner" else "undetermined"

            holder.itemView.tv_level_video_lesson.text = levelString
            holder.itemView.tv_unitnya_video_lesson.text = "UNIT $unit"
            holder.itemView.tv_topicDesc_video_lesson.text = exampleListItem.about
            // Replaces the plain text set just above with the HTML-parsed text; a null about
            // throws here.
            holder.itemView.tv_topicDesc_video_lesson.text = HtmlCompat.fromHtml(exampleListItem.about!!, HtmlCompat.FROM_HTML_MODE_LEGACY)


            val isUserSubscribed = sharedPreferences.getBoolean("SUBSCRIPTION_KEY", false)

            // A row is locked when it is any sub-lesson (sublessonId != 0) or one of the listed lesson
            // ids. The lock applies only when SUBSCRIPTION_KEY in the default preferences is
            // false, which is a separate check from adConfig.isSubscribed.
            val needUnlock = (sublessonId != 0 || lessonId == 24 || lessonId == 27 || lessonId == 30 || lessonId == 31 || lessonId == 34 || lessonId == 35 || lessonId == 39 || lessonId == 41) && !isUserSubscribed

            AppUtils.loadThumbnail(holder.itemView.img_thumbnail_youtube, video)
            // Locked rows are dimmed to 60% opacity whether or not ads are enabled.
            if (needUnlock) {
                holder.itemView.img_thumbnail_youtube.alpha = 0.6f
            } else {
                holder.itemView.img_thumbnail_youtube.alpha = 1f
            }
            if (needUnlock) {
                if (adsEnabled) {
                    val playBtn = holder.itemView.img_play_video
                    val unlockBtn = holder.itemView.cv_unlock_youtube
                    val adBtn = holder.itemView.cv_watch_ad
                    val lock = holder.itemView.ic_youtube_premium_lock
                    // The watch-ad button waits for a loaded ad; the lock and unlock controls show
                    // either way.
                    if (isAdLoaded) {
                        adBtn.visibility = View.VISIBLE
                        lock.visibility = View.VISIBLE
                        unlockBtn.visibility = View.VISIBLE
                        playBtn.visibility = View.GONE
                    } else {
                        adBtn.visibility = View.GONE
                        lock.visibility = View.VISIBLE
                        unlockBtn.visibility = View.VISIBLE
                        playBtn.visibility = View.GONE
                    }
                    // Recording the position lets a later ad load re-bind this row so the watch-ad
                    // button appears.
                    pendingPositions.add(holder.absoluteAdapterPosition)
                }else{
                    val unlockBtn = holder.itemView.cv_unlock_youtube
                    val adBtn = holder.itemView.cv_watch_ad
                    val lock = holder.itemView.ic_youtube_premium_lock
                    val playBtn = holder.itemView.img_play_video
                    adBtn.visibility = View.GONE
                    lock.visibility = View.GONE
                    unlockBtn.visibility = View.GONE
                    playBtn.visibility = View.VISIBLE
                }
            } else {
                val unlockBtn = holder.itemView.cv_unlock_youtube
                val adBtn = holder.itemView.cv_watch_ad
                val lock = holder.itemView.ic_youtube_premium_lock
                val playBtn = holder.itemView.img_play_video
                adBtn.visibility = View.GONE
                lock.visibility = View.GONE
                unlockBtn.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
            }
            // Shared by the play and watch-ad buttons.
            val clickListener = View.OnClickListener {
                pendingVideoLink = video
                if (needUnlock) {
                    // A locked row shows the rewarded ad only when bom_reward is on and an ad is
                    // loaded; otherwise the click only stores the link.
                    if (bomRewardEnabled) {
                        if (rewardedAd != null) {
                            rewardedAd?.show(context as Activity, rewardListener!!)
                        }
                    }
                } else {
                    openYoutube(video)
                }


            }
            holder.itemView.img_play_video.setOnClickListener(clickListener)
            // The unlock button shows a non-cancelable dialog whose positive button opens the
            // premium screen.
            holder.itemView.cv_unlock_youtube.setOnClickListener {
                val builder = AppUtils.createAlertDialogBuilder(context)

                lateinit var dialog: AlertDialog
                dialog = builder.create()

                builder.apply {
                    setMessage(R.string.premium_message)
                    setTitle("Premium Content")
                    setCancelable(false)
                    setIcon(R.drawable.ic_lock)
                    // Request code 22 selects the premium screen in openLessonOrPremium.
                    setPositiveButton("Unlock") { _: DialogInterface, _: Int ->
                        openLessonOrPremium(22, 0)
                        dialog.dismiss()
                    }

                    setNegativeButton("Dismiss") { dialogInterface: DialogInterface, _: Int ->
                        dialog.dismiss()
                        dialogInterface.cancel()
                    }
                }
                builder.create()
                builder.show()
            }
            holder.itemView.cv_watch_ad.setOnClickListener(clickListener)

            // Passing a code other than 22 sends this row's uniqueId to MainLessonActivity.
            holder.itemView.cv_lesson_detail_item_video_lesson.setOnClickListener {
                openLessonOrPremium(1, exampleListItem.uniqueId)
            }
        } else {
            if (adsEnabled) {
                // The ad slot at position 0 is left empty; later ad slots get a native ad.
                if (position != 0) {
                    val nativeAdViewHolder = holder as NativeAdViewHolder
                    val inflater = LayoutInflater.from(context)
                    val adView = inflater.inflate(R.layout.bom_native_ad_layout, null) as NativeAdView
                    // Clears any ad left in a recycled view before a new one is added.
                    nativeAdViewHolder.adLayout.removeAllViews()
                    // Only the Google native ad is placed here; nothing is loaded in FAN mode
                    if (!bomAdLoader.useFanAds) {
                        bomAdLoader.bomNativeAdLoader.loadNativeAd(adView, nativeAdViewHolder.adLayout)
                    }
                }
            }
        }

    }

    // Code 22 starts the premium screen for a result, which needs context to be an Activity; any
    // other code starts MainLessonActivity with the uniqueId extra, and the code itself is not
    // otherwise used.
    private fun openLessonOrPremium(requestCode: Int, uniqueId: Int) {
        if (requestCode == 22) {
            val intent = Intent(context, PremiumProductActivity::class.java)
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            val intent = Intent(context, MainLessonActivity::class.java)
            intent.putExtra("uniqueId", uniqueId)
            context.startActivity(intent)
        }
    }
}
