/*
 * Inserting and counting lessons are suspend calls. Every lookup returns LiveData: the summaries,
 * the video lessons, the sub-lessons of a lessonId, or one lesson by uniqueId.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.LessonList
import app.lesson.model.MainLessonModel
import app.lesson.model.VideoLessonList

/** Lessons and sub-lessons (lesson_table). Implemented by LessonDaoImpl. */
interface LessonDao {
    suspend fun insertAll(lessons: List<MainLessonModel>)
    suspend fun insert(lesson: MainLessonModel)
    fun getLessonSummaries(): LiveData<List<LessonList>>
    fun getVideoLessons(): LiveData<List<VideoLessonList>>
    fun getSublessons(lessonId: Int): LiveData<List<LessonList>>
    fun getLessonById(uniqueId: Int): LiveData<MainLessonModel>
    suspend fun countLessons(): Int
}
