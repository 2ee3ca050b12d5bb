/*
 * Saves review results through the review DAO. It inserts them when no work was done before and
 * otherwise calls replaceReviews with the same list.
 */
package app.question.screen

import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel
import app.lesson.model.QuestionModel
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionViewModel

suspend fun storeWorkDataCoroutine(questionViewModel: QuestionViewModel, result: List<ReviewModel>, isThereNoWorkDone: Boolean){
    val workRepository = questionViewModel.workRepository
    if (isThereNoWorkDone) {
        workRepository.reviewDao.insert(result)
    } else {
        workRepository.reviewDao.replaceReviews(result)
    }
}
