package app.repository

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
)
