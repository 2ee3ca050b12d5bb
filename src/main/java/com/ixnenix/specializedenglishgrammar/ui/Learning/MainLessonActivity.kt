package com.ixnenix.specializedenglishgrammar.ui.Learning

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import app.lesson.MainLessonBase
import com.ixnenix.specializedenglishgrammar.R

/** The lesson named by the "uniqueId" extra: its title, what it is about and its explanation. */
class MainLessonActivity : MainLessonBase() {

    private val lessonViewModel: LearningViewModel by viewModels()
    private val viewCache = HashMap<Int, View?>()

    fun getViewModel(): LearningViewModel = lessonViewModel

    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.lesson_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_lesson)
        val uniqueId = intent.getIntExtra("uniqueId", 0)
        lessonViewModel.lessonRepository.lessonDao.getLessonById(uniqueId).observe(this) { lesson ->
            if (lesson != null) {
                title = lesson.title
                (findCachedView(R.id.tv_lesson_title) as TextView).text = lesson.title
                (findCachedView(R.id.tv_lesson_about) as TextView).text = lesson.about
                (findCachedView(R.id.tv_lesson_explanation) as TextView).text =
                    HtmlCompat.fromHtml(lesson.explanation ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
