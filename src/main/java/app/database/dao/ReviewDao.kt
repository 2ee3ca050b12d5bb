package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.ReviewData
import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel

/** The answers given in each quiz attempt (review_table). Implemented by ReviewDaoImpl. */
interface ReviewDao {
    suspend fun insert(reviews: List<ReviewModel>)
    fun getReviewQuestions(time: Long): LiveData<List<ReviewData>>
    suspend fun replaceReviews(reviews: List<ReviewModel>)
}
