/*
 * Builds the report screen: a profile header that fades as the app bar collapses, the saved
 * challenge score, two exercise lists and a line chart of history highscores. onViewCreated wires
 * every view, then registers LiveData observers on the view model's DAOs, each bound to the view
 * lifecycle and each rewriting its own part of the screen when data arrives. Both lists share one
 * observer class that picks an adapter by a type constant. The chart observer also sizes both
 * lists from their adapter counts. Premium state comes from the stored subscription flag, and a
 * successful purchase through the unlock card recreates the activity so the whole screen is
 * rebuilt.
 */
package com.ixnenix.specializedenglishgrammar.ui.report

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.appbar.AppBarLayout
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorResult
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import app.ui.adapter.ExerciseAdapter
import app.ui.adapter.GoodExerciseAdapter
import app.ads.AdCounter
import app.auth.AppUtils
import app.prefs.LevelCalculator
import app.prefs.PrefsStore
import app.report.listeners.BaseFragment
import app.report.listeners.ExerciseProgressClickListener
import kotlin.math.abs
import com.github.mikephil.charting.formatter.LargeValueFormatter

class ReportFragment : BaseFragment() {
    val viewModel: ReportViewModel by viewModels()
    /**
     * Both adapters are assigned in onViewCreated before any observer is registered. The list
     * observer reads them, so touching them earlier throws for an uninitialized lateinit.
     */
    lateinit var mListAdapter: ExerciseAdapter
    lateinit var mBadAdapter: GoodExerciseAdapter
    lateinit var preferenceHelper: PrefsStore
    /**
     * Null when no account is signed in; the rank link click handler and the profile header both
     * branch on it.
     */
    var account: GoogleSignInAccount? = null
    /**
     * Only a RESULT_OK for PREMIUM_REQUEST_CODE recreates the activity, which reruns onViewCreated
     * and its subscription check. Cancelled or other results leave the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PREMIUM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) requireActivity().recreate()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * One observer class serves both lists. The type picks the adapter and its empty label. A null
     * list changes nothing, and an empty list empties the adapter and shows the label.
     */
    private class ExerciseListObserver(private val type: Int, private val outer: ReportFragment) :
        Observer<List<ExerciseData>?> {
        override fun onChanged(exercises: List<ExerciseData>?) {
            when (type) {
                EXERCISE_LIST_TYPE_GOOD -> exercises?.let {
                    if (it.isNotEmpty()) {
                        val adapter = outer.mListAdapter
                        // The cast needs the emitted list to be an ArrayList at runtime; any other
                        // List implementation throws ClassCastException here.
                        val list = it as ArrayList<ExerciseData>
                        // Clearing before addAll replaces the rows instead of appending, and
                        // notifyDataSetChanged then rebinds every row.
                        adapter.items.clear()
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        outer.requireView().findViewById<TextView>(R.id.tv_no_exercise).visibility = View.GONE
                    } else {
                        outer.mListAdapter.items.clear()
                        outer.mListAdapter.notifyDataSetChanged()
                        outer.requireView().findViewById<TextView>(R.id.tv_no_exercise).visibility = View.VISIBLE
                    }
                }
                EXERCISE_LIST_TYPE_BAD -> exercises?.let {
                    if (it.isNotEmpty()) {
                        val adapter = outer.mBadAdapter
                        // Same replacement as the good branch, aimed at the review adapter and its
                        // own empty label.
                        val list = it as ArrayList<ExerciseData>
                        adapter.items.clear()
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        outer.requireView().findViewById<TextView>(R.id.tv_no_exercise_to_revise).visibility = View.GONE
                    } else {
                        outer.mBadAdapter.items.clear()
                        outer.mBadAdapter.notifyDataSetChanged()
                        outer.requireView().findViewById<TextView>(R.id.tv_no_exercise_to_revise).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initializeExerciseList() {
        // Each observer is tied to viewLifecycleOwner, so it runs only while the view exists and
        // requireView inside it does not throw. The type constant routes completed exercises to
        // mListAdapter and review exercises to mBadAdapter.
        viewModel.userRepository.exerciseDao.getCompletedExercises().observe(viewLifecycleOwner,
            ExerciseListObserver(EXERCISE_LIST_TYPE_GOOD, this))
        viewModel.userRepository.exerciseDao.getReviewExercises().observe(viewLifecycleOwner,
            ExerciseListObserver(EXERCISE_LIST_TYPE_BAD, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; all lookups and listeners are set up in
        // onViewCreated once the view exists.
        val root = inflater.inflate(R.layout.fragment_report, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fade the header out as the app bar collapses
        requireView().findViewById<AppBarLayout>(R.id.appbar_report).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val layout: RelativeLayout? = requireView().findViewById<RelativeLayout>(R.id.rl_header_report)
            // verticalOffset runs from 0 down to minus the total scroll range, so alpha falls from
            // 1 to 0; with a range of 200 and an offset of -50, alpha is 1 - 0.25 = 0.75.
            val alpha = 1 - abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
            layout!!.alpha = alpha
        })
        preferenceHelper = PrefsStore(requireActivity())
        val levelCalculator = LevelCalculator()
        account = AppUtils.getSignedInAccount(activity)
        requireView().findViewById<TextView>(R.id.tv_challenge_rank_report_value).text =
            preferenceHelper.getChallengeScore().toString()
        val adCounter = AdCounter(requireContext())
        requireView().findViewById<TextView>(R.id.tv_see_more_rank_report).setOnClickListener {
            if (account != null) {
                val mIntent = Intent(activity, CalviTorResult::class.java)
                mIntent.putExtra("gatecode", 2)
                startActivity(mIntent)
                // The ad counter advances only on the signed-in path, after the results screen is
                // started.
                adCounter.advanceCount()
            } else {
                // Challenge results need a signed-in account
                val currentActivity = requireActivity()
                val prefs = PrefsStore(currentActivity)
                val title = resources.getString(R.string.signin_required)
                val message = resources.getString(R.string.signin_required_desc)
                // Only MODE_NIGHT_YES picks the dark dialog theme; every other default night mode,
                // follow-system included, gets the light one.
                val builder = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    AlertDialog.Builder(ContextThemeWrapper(currentActivity, R.style.AlertDialogDark))
                } else {
                    AlertDialog.Builder(ContextThemeWrapper(currentActivity, R.style.AlertDialogLight))
                }
                builder.setTitle(title).setMessage(message).setCancelable(true)
                    .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                builder.create()
                builder.show()
                // Each time the sign-in dialog is shown, this preference is written again through
                // apply, which saves it asynchronously.
                prefs.sharedPreferences.edit().putInt("informRenewal", 3).apply()
            }
        }
        val premiumLock = requireView().findViewById<View>(R.id.barchart_premium_lock)
        val premiumLockImg = requireView().findViewById<ImageView>(R.id.ic_barchart_premium_lock)
        // Copied to a local so the null check smart-casts, since account is a mutable property and
        // cannot be smart-cast directly.
        val acc = account
        if (acc != null) {
            requireView().findViewById<ImageView>(R.id.img_profile).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_profilename).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_profilename).text = (acc.displayName)
            acc.photoUrl?.let {
                Glide.with(requireActivity()).load(it.toString()).into(requireView().findViewById<ImageView>(R.id.img_profile))
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_profilename).text = getString(R.string.non_login_user)
        }
        val goodList = ArrayList<ExerciseData>()
        val badList = ArrayList<ExerciseData>()
        // The result of this request comes back in onActivityResult under PREMIUM_REQUEST_CODE.
        requireView().findViewById<CardView>(R.id.cv_unlock).setOnClickListener { startActivityForResult(Intent(activity, PremiumProductActivity::class.java), PREMIUM_REQUEST_CODE) }
        // Adapters start from empty lists and are filled later by the observers registered in
        // initializeExerciseList.
        mListAdapter = ExerciseAdapter(requireActivity(), goodList)
        mBadAdapter = GoodExerciseAdapter(requireActivity(), badList)
        requireView().findViewById<RecyclerView>(R.id.rv_good_exercise).apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = mListAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_exercise_to_revise).apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = mBadAdapter
        }
        // The lock overlay is drawn at 90% opacity over the chart for non-subscribers. Subscribers
        // get the overlay, its icon and the unlock card removed.
        premiumLock.alpha = 0.9f
        if (preferenceHelper.isSubscribed()) {
            premiumLockImg.visibility = View.GONE
            requireView().findViewById<View>(R.id.cv_unlock).visibility = View.GONE
            premiumLock.visibility = View.GONE
        }
        // Registered after both adapters are assigned, because the observers read those lateinit
        // fields whenever they receive data.
        initializeExerciseList()
        viewModel.exerciseRepository.exerciseHistoryDao.getAllExerciseHistory().observe(viewLifecycleOwner) { exercises ->
            var count = 0
            val visualEntry = ArrayList<Entry>()
            val visualSubjects = ArrayList<String>()
            // Stays a fresh empty list when the history is empty; otherwise it ends as the emitted
            // list itself, cast to ArrayList.
            var completedAssessment = ArrayList<ExerciseData>()
            // A null stats list leaves the chart untouched. An empty list hides the chart and
            // shows the no-progress label; a list with exercises does the reverse.
            exercises?.let {
                if (it.isNotEmpty()) {
                    it.forEach { exercise ->
                        completedAssessment = it as ArrayList<ExerciseData>
                        // Pre-increment makes x positions start at 1. With highscores 80, 60 and
                        // 90 the points are (1,80), (2,60) and (3,90), each carrying its title as
                        // entry data, and count ends at 3.
                        visualEntry.add(Entry((++count).toFloat(), exercise.highscore.toFloat(), exercise.title))
                        visualSubjects.add(exercise.title)
                    }
                }
                val barChart = requireView().findViewById<LineChart>(R.id.barchart_progress_stats)
                barChart.xAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.secondary_text)
                barChart.axisRight.textColor = ContextCompat.getColor(requireActivity(), R.color.secondary_text)
                barChart.axisLeft.textColor = ContextCompat.getColor(requireActivity(), R.color.secondary_text)
                val isNotSubscribed = !preferenceHelper.isSubscribed()
                val textView = requireView().findViewById<TextView>(R.id.tv_no_progress_stats)
                // Both visibilities hinge on whether any entry was built, so an empty history
                // shows the label and hides the chart.
                barChart.visibility = if (visualEntry.size == 0) View.GONE else View.VISIBLE
                textView.visibility = if (visualEntry.size == 0) View.VISIBLE else View.GONE

                val dataSet = LineDataSet(visualEntry, "").apply {
                    color = Color.GRAY
                    setCircleColor(ContextCompat.getColor(requireContext(), R.color.line_chart))
                    // Non-subscribers get a black line and black circles with red holes,
                    // overriding the gray line and line_chart circle color set just above.
                    if (isNotSubscribed) {
                        setCircleColor(Color.BLACK)
                        color = Color.BLACK
                        circleHoleColor = Color.RED
                    }
                }
                val formatter = LargeValueFormatter()
                val xAxis = barChart.xAxis
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    isGranularityEnabled = true
                    // Forcing the label count to the number of subjects spaces one label per
                    // entry, although the labels are switched off further down.
                    setLabelCount(visualSubjects.size, true)
                }
                val leftAxis = barChart.axisLeft
                leftAxis.apply {
                    setDrawGridLines(false)
                    // The left axis is pinned to 0 to 100 whatever the data holds, so highscores
                    // are read on that fixed scale.
                    axisMinimum = 0f
                    axisMaximum = 100f
                }
                val data = LineData(dataSet)
                data.setValueTextSize(10f)
                data.setValueFormatter(formatter)

                barChart.xAxis.setDrawGridLines(false)
                barChart.data = data
                barChart.legend.isEnabled = false
                barChart.description.isEnabled = false
                // Animates the x direction over 500 ms and the y direction over 400 ms, and
                // invalidate then redraws with the new data.
                barChart.animateXY(500, 400)
                barChart.invalidate()

                // With x-axis labels hidden, subject titles reach the user only through the data
                // handed to the detail listener below.
                requireView().findViewById<LineChart>(R.id.barchart_progress_stats).xAxis.setDrawLabels(false)
                barChart.axisLeft.gridColor = ContextCompat.getColor(requireActivity(), R.color.chart_grid_color)


                // Each history emission replaces this listener with one holding that emission's
                // list, count, entries and subjects, so the detail view follows the latest data.
                requireView().findViewById<TextView>(R.id.tv_seeDetail)
                    .setOnClickListener(ExerciseProgressClickListener(ReportDataCallback(this),
                        completedAssessment,
                        count,
                        visualEntry,
                        visualSubjects))

                // Runs inside the history observer, so it uses whatever the adapters hold at that
                // moment. A list with more than 5 items gets a fixed height of 300 pixels, and a
                // shorter list keeps its current height.
                val goodlp = requireView().findViewById<RecyclerView>(R.id.rv_good_exercise).layoutParams
                val badlp = requireView().findViewById<RecyclerView>(R.id.rv_exercise_to_revise).layoutParams
                if (mListAdapter.itemCount > 5) goodlp.height = 300
                if (mBadAdapter.itemCount > 5) badlp.height = 300
                requireView().findViewById<RecyclerView>(R.id.rv_good_exercise).layoutParams = goodlp
                requireView().findViewById<RecyclerView>(R.id.rv_exercise_to_revise).layoutParams = badlp
            }
        }
        viewModel.userRepository.exerciseDao.getAverageHighscore()
            .observe(viewLifecycleOwner) { score ->
                score?.let {
                    // A null average is skipped; otherwise the score is turned into a star rating
                    // and is also shown as text.
                    val starValue = levelCalculator.scoreToStars(it)
                    requireView().findViewById<RatingBar>(R.id.rb_average_stars).rating = starValue
                    requireView().findViewById<TextView>(R.id.tv_average_score).text = it.toString()
                }
            }
        viewModel.userRepository.exerciseDao.getLevelScores().observe(viewLifecycleOwner) { exercises ->
            if (exercises != null && exercises.isNotEmpty()) {
                // A null or empty score list skips this block, leaving the level label at its
                // previous text.
                val description = levelCalculator.describeLevel(exercises)
                requireView().findViewById<TextView>(R.id.tv_level_report).text =
                    "Proficiency level: $description"
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to detect the return from the premium screen.
         */
        const val PREMIUM_REQUEST_CODE = 0
        /**
         * These two constants tell ExerciseListObserver which adapter and empty label to update.
         */
        private const val EXERCISE_LIST_TYPE_GOOD = 0
        private const val EXERCISE_LIST_TYPE_BAD = 1
    }

    /** What the "see detail" listener reads the report through. */
    class ReportDataCallback(val reportFragment: ReportFragment)
}
