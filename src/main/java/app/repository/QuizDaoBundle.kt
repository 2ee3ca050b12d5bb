package app.repository

import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel
import app.database.dao.ExerciseDao
import app.database.dao.ExerciseHistoryDao
import app.database.dao.QuestionDao
import app.database.dao.ReviewDao

/**
 * Groups the four quiz-related DAOs as read-only properties and adds no behaviour.
 */
class QuizDaoBundle(
    val exerciseDao: ExerciseDao,
    val questionDao: QuestionDao,
    val reviewDao: ReviewDao,
    val exerciseHistoryDao: ExerciseHistoryDao
) {
    /**
     * The answers of one attempt, kept for review: a subscriber keeps every attempt, anyone else
     * only the latest attempt of each exercise.
     */
    suspend fun saveWorkData(workData: List<ReviewModel>, isSubscribed: Boolean) {
        if (isSubscribed) reviewDao.insert(workData) else reviewDao.replaceReviews(workData)
    }
}
