/*
 * Shows the review questions for one exercise session in a vertical list, keyed by the "workTime"
 * long read from the launching intent, and gives its base class the ad container and ad unit ids.
 * onCreate first builds the adapter over an empty list, then observes the review DAO query reached
 * through the view model's repository. Each non-null emission either swaps in the new questions
 * and redraws the list, or reveals the empty-state view.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseReview

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ReviewAdapter
import app.lesson.model.ReviewData
import app.review.inject.ReviewActivityBase
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.activity_review.*

class ReviewActivity : ReviewActivityBase() {
    private lateinit var reviewList: ArrayList<ReviewData>
    private lateinit var reviewAdapter: ReviewAdapter
    // Created lazily on first access in onCreate and kept across configuration changes.
    private val viewModel: ExerciseReviewViewModel by viewModels()
    override fun getAdContainer(): RelativeLayout =
        exreview_ad_container
    override fun getFallbackAdUnitId(): String =
        "YOUR_AD_UNIT_ID"
    override fun getAdUnitId(): String =
        "YOUR_ADMOB_AD_UNIT_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)
        // If the intent has no "workTime" extra, 0 is used as the query key.
        val workTime = intent.getLongExtra("workTime", 0)
        val title = intent.getStringExtra("title")
        tv_title_review.text = title
        rv_review.setHasFixedSize(true)
        rv_review.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        reviewList = ArrayList()
        reviewAdapter = ReviewAdapter(this, reviewList)
        rv_review.adapter = reviewAdapter
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.workRepository.reviewDao
            .getReviewQuestions(workTime)
            .observe(this, Observer { reviews ->
                if (reviews != null) {
                    if (reviews.isNotEmpty()) {
                        no_review_data.visibility = View.GONE
                        // This replaces the adapter's list with the emitted one; reviewList itself
                        // is left as it was.
                        reviewAdapter.mReviewList = reviews as ArrayList<ReviewData>
                        reviewAdapter.notifyDataSetChanged()

                    } else {
                        no_review_data.visibility = View.VISIBLE
                    }
                }
            })
    }



}
