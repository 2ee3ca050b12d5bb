/*
 * Fills the local lesson table from the remote API and reports progress as a Flow of Result
 * values. loadData chooses between cache and network, then fetches the lesson list and the detail
 * of each lesson. It tags every record with a level from setLevel and a uniqueId, and writes
 * sublessons through convertSublesson before storing the lessons themselves.
 */
package app.repository

import app.database.dao.LessonDao
import app.lesson.model.MainLessonModel
import app.lesson.model.SubLessonModel
import app.prefs.PrefsStore
import app.remote.api.ApiService
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LessonRepository(
    val lessonDao: LessonDao,
    val apiService: ApiService,
    val preferenceHelper: PrefsStore
) {
    /**
     * Ids 20–29 give 1 and 30–40 give 2; every other id, including anything below 20, gives 3. So
     * 35 gives 2 and 41 gives 3.
     */
    fun setLevel(id: Int): Int {
        val level: Int
        if (20 <= id && id <= 29) {
            level = 1
        } else if (30 <= id && id <= 40) {
            level = 2
        } else {
            level = 3
        }
        return level
    }

    suspend fun convertSublesson(subLessonModels: List<SubLessonModel>) {
        for (subLesson in subLessonModels) {
            val lessonName: String? = subLesson.name
            val title = "Examples and usages of $lessonName"
            val level = subLesson.level
            // Sublessons without a level are skipped, while a null name still produces the title
            // "Examples and usages of null".
            if (level != null) {
                val mainLesson = MainLessonModel(
                    uniqueId = subLesson.uniqueId,
                    about = subLesson.name,
                    lessonId = subLesson.lessonId,
                    sublessonId = subLesson.sublessonId,
                    videoUrl = subLesson.videoUrl,
                    explanation = subLesson.explanation,
                    title = title,
                    level = level
                )
                lessonDao.insert(mainLesson)
            }
        }
    }

    // ----------------------------------------------------
    // Main FLow
    // ----------------------------------------------------
    fun loadData(): Flow<Result<String>> = flow {

        val completionPercent = lessonDao.countLessons()

        val informUpdateKey = preferenceHelper.preferences.getBoolean("INFORM_UPDATE_KEY", false)

        // The network is skipped only when no update is flagged and countLessons reports at least
        // 75; in that case Success is emitted without a Loading first.
        val shouldLoadFromCache = !informUpdateKey && completionPercent >= 75

        if (shouldLoadFromCache) {
            emit(Result.Success("success"))
            return@flow
        }

        emit(Result.Loading)

        try {
            val freshLessons = apiService.getSentences()

            val sublessonIds = mutableListOf<Int>()

            for (lesson in freshLessons) {
                // A null lessonId throws here, and like any exception inside the try it is emitted
                // as Result.Error.
                lesson.level = setLevel(lesson.lessonId!!)
                lesson.uniqueId = lesson.lessonId
                lesson.sublessonId = 0
                lesson.lessonId?.let { sublessonIds.add(it) }
            }

            // Extra-Sublessonen abrufen
            for (lessonId in sublessonIds) {
                val sublessons = apiService.getSentenceDetail(lessonId)

                for (subLesson in sublessons.sublessonModels!!) {
                    subLesson.level = setLevel(lessonId)
                    subLesson.lessonId = lessonId
                    // The digits are joined, not added: lesson 21 with sublesson 3 gives "213" and
                    // so 213. A null sublessonId leaves uniqueId null.
                    subLesson.uniqueId = subLesson.sublessonId?.let {
                        (lessonId.toString() + it.toString()).toInt()
                    }
                }

                // Sublesson rows are inserted per lesson here, ahead of insertAll, so rows written
                // before a later failure stay in the table.
                convertSublesson(sublessons.sublessonModels!!)
            }

            // Alles in DB speichern
            lessonDao.insertAll(freshLessons)

            emit(Result.Success("success"))

        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }
}
