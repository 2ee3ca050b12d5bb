package app.database.dao

import app.lesson.model.QuestionModel

/** Quiz questions cached from the content server (question_table). Implemented by QuestionDaoImpl. */
interface QuestionDao {
    suspend fun insert(questions: List<QuestionModel>)
    suspend fun getByUniqueId(uniqueId: Int): List<QuestionModel>
}
