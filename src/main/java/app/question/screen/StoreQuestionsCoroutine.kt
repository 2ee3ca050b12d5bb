/*
 * Tags downloaded questions with the lesson id and a uniqueId, then saves them through the
 * question DAO. After that it clears the view model's loading flag and reloads the questions.
 */
package app.question.screen

import app.lesson.model.QuestionModel
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel

suspend fun storeQuestionsCoroutine(questionViewModel: QuestionViewModel, questions: List<QuestionModel>, lessonId: Int){
    val workRepository = questionViewModel.workRepository
    for (questionModel in questions) {
        questionModel.updateKey = lessonId
        val sublessonId = questionModel.sublessonId
        var uniqueId = questionModel.lessonId
        if (sublessonId != null) {
            // Joins the ids as digits: lessonId 12 with sublessonId 3 gives "123", which becomes
            // 123.
            uniqueId = (uniqueId.toString() + sublessonId).toInt()
        }
        questionModel.uniqueId = uniqueId

    }
    workRepository.questionDao.insert(questions)
    questionViewModel.isLoading.value = false
    questionViewModel.loadQuestions()
}
