/*
 * onCreate reads the lesson id, wires the favourite, last-learned and premium controls, and then
 * observes the lesson row. Each emission of the row calls show(). show() fills in the texts,
 * decides how the video is reached and, for a top-level lesson, lists its sub-lessons. The view
 * model supplies the icon LiveData and, through its lesson repository, the lesson queries.
 * rewardHelper gets the ad, lock, premium and play views in onCreate, before show() can call
 * loadAd.
 */
package com.ixnenix.specializedenglishgrammar.ui.Learning

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.RewardedAdController
import app.ads.VideoInterstitialManager
import app.lesson.MainLessonBase
import app.lesson.model.MainLessonModel
import app.ui.adapter.SubLessonAdapter
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity
import unnamed.LessonActionClickListener
import unnamed.LessonIconObserver

/**
 * The lesson named by the "uniqueId" extra: its title, what it is about, its explanation and its
 * sub-lessons; it can be made a favourite and the last learned lesson, and its video plays, after
 * a rewarded ad or with premium where the lock rule of the video list asks for one, else after an
 * interstitial for a user who is not subscribed.
 */
class MainLessonActivity : MainLessonBase() {

    private val lessonViewModel: LearningViewModel by viewModels()
    /**
     * getOrPut treats a stored null as absent, so an id not found in the layout is looked up again
     * on every call.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * rewardHelper is set in onCreate before any observer or click can use it. Reading it earlier
     * throws.
     */
    lateinit var rewardHelper: RewardedAdController

    fun getViewModel(): LearningViewModel = lessonViewModel

    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.lesson_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_lesson)
        // If the extra is missing, uniqueId is 0 and the queries below run for id 0.
        val uniqueId = intent.getIntExtra("uniqueId", 0)
        rewardHelper = RewardedAdController(
            this, findViewById(R.id.cv_watch_ad), findViewById(R.id.ic_lesson_lock),
            findViewById(R.id.cv_go_premium), findViewById(R.id.img_play_lesson_video)
        )
        findViewById<View>(R.id.img_fav_topic).setOnClickListener(LessonActionClickListener(1, this, uniqueId))
        findViewById<View>(R.id.img_lastlearned).setOnClickListener(LessonActionClickListener(2, this, uniqueId))
        findViewById<View>(R.id.cv_go_premium).setOnClickListener {
            startActivity(Intent(this, PremiumProductActivity::class.java))
        }
        lessonViewModel.isFavorite(uniqueId).observe(this, LessonIconObserver<Boolean>(0, this))
        lessonViewModel.isBookmarked(uniqueId).observe(this, LessonIconObserver<Boolean>(1, this))
        // The LiveData can emit again when its data changes, so show() may run more than once. A
        // null row leaves the screen unfilled.
        lessonViewModel.lessonRepository.lessonDao.getLessonById(uniqueId).observe(this) { lesson ->
            if (lesson != null) show(lesson)
        }
    }

    private fun show(lesson: MainLessonModel) {
        title = lesson.title
        (findCachedView(R.id.tv_lesson_title) as TextView).text = lesson.title
        (findCachedView(R.id.tv_lesson_about) as TextView).text = lesson.about
        (findCachedView(R.id.tv_lesson_explanation) as TextView).text =
            HtmlCompat.fromHtml(lesson.explanation ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // A null id counts as 0, so a lesson with no sublessonId is treated as top-level.
        val lessonId = lesson.lessonId ?: 0
        val sublessonId = lesson.sublessonId ?: 0
        // The lock rule of the video list: sub-lessons and these lessons need the ad or premium.
        val locked = (sublessonId != 0 || lessonId in LOCKED_LESSONS) && !preferenceHelper.isSubscribed
        val play = findViewById<ImageView>(R.id.img_play_lesson_video)
        // A lesson without a video has nothing to unlock or play.
        if (lesson.videoUrl.isNullOrEmpty()) {
            play.visibility = View.GONE
        } else if (locked) {
            // Only the locked path loads a rewarded ad. The watch-ad card gets a listener that
            // holds the video URL, and the play icon's visibility is left unchanged.
            rewardHelper.loadAd()
            findViewById<CardView>(R.id.cv_watch_ad).setOnClickListener(LessonActionClickListener(0, this, lesson.videoUrl))
        } else {
            // A user who is not subscribed gets the interstitial first; its dismissal opens the video.
            val interstitial = if (preferenceHelper.isSubscribed) null
                else VideoInterstitialManager(this, lesson.videoUrl!!).apply { loadInterstitial("YOUR_FAN_INTERSTITIAL_PLACEMENT_ID") }
            play.visibility = View.VISIBLE
            play.setOnClickListener {
                // A non-null AdMob interstitial is tried first. Next comes a Facebook one that is
                // loaded and not invalidated. Otherwise YoutubePlayActivity starts directly with
                // the "videolink" extra.
                val admob = interstitial?.adMobInterstitial
                val facebook = interstitial?.facebookInterstitial
                when {
                    admob != null -> admob.show(this)
                    facebook != null && facebook.isAdLoaded && !facebook.isAdInvalidated -> facebook.show()
                    else -> startActivity(Intent(this, YoutubePlayActivity::class.java).putExtra("videolink", lesson.videoUrl))
                }
            }
        }

        // Only top-level lessons list sub-lessons, so a sub-lesson's own screen shows no list.
        if (sublessonId == 0) {
            lessonViewModel.lessonRepository.lessonDao.getSublessons(lessonId).observe(this) { subLessons ->
                val adapter = SubLessonAdapter(this, ArrayList(subLessons))
                adapter.listener = object : SubLessonAdapter.OnSubtopicClickListener {
                    override fun onSubtopicClick(position: Int) {
                        // Opens another instance of this activity for the tapped sub-lesson. The
                        // id is read from the adapter's own list, so the position matches the item
                        // shown.
                        startActivity(Intent(this@MainLessonActivity, MainLessonActivity::class.java)
                            .putExtra("uniqueId", adapter.subtopics[position].uniqueId))
                    }
                }
                val list = findViewById<RecyclerView>(R.id.rv_subtopic)
                list.layoutManager = LinearLayoutManager(this)
                list.adapter = adapter
            }
        }
    }

    companion object {
        /**
         * These are top-level lesson ids whose video show() locks even when the lesson has no
         * sub-lesson id.
         */
        val LOCKED_LESSONS = setOf(24, 27, 30, 31, 34, 35, 39, 41)
    }
}
