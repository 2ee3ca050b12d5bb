/*
 * Runs the home screen: it inflates the binding, attaches two RecyclerView adapters that start on
 * empty lists, gives the view model its greeting and fallback strings, then observes view-model
 * LiveData to refill those lists and react to click events. initViews must run before bindData and
 * before any click event arrives, because the adapters and sessionState are lateinit and are only
 * set in initViews. Navigation events go to NavigationAction with a numeric code. Lesson clicks
 * open MainLessonActivity. The premium check either shows a locked-content dialog or opens
 * ExerciseToReviseActvity.
 */
package com.ixnenix.specializedenglishgrammar.ui.home

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.adapter.ExerciseHistoryAdapter
import app.ui.adapter.FavLessonAdapter
import app.ads.AdCounter
import app.lesson.model.FavLessonData
import app.lesson.model.HomeModel
import app.auth.AppUtils
import app.auth.EventObserver
import app.fragment.home.inject.CancelDialogListener
import app.fragment.home.inject.ExerciseItemSelectListener
import app.fragment.home.inject.ExerciseStartListener
import app.fragment.home.inject.HomeFragmentBase
import app.fragment.home.inject.PremiumClickListener
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import app.ui.home.binding.HomeBinding as FragmentHomeBinding
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseActvity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class HomeFragments : HomeFragmentBase() {

    /**
     * viewModels() scopes the view model to this fragment, so the same instance, and its LiveData,
     * outlives view recreation such as a rotation.
     */
    private val viewModel: HomeViewModelNew by viewModels()

    /**
     * Both adapters are assigned in initViews. Reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exToReviseAdapter: ExerciseHistoryAdapter
    private lateinit var homeFavLessonAdapter: FavLessonAdapter


    /**
     * Not private because NavigationAction reads it. Each lesson open and each navigation branch
     * calls advanceCount on it, so it has to exist before any event is handled.
     */
    lateinit var sessionState: AdCounter
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the adapters from both lists when the views are released. Like initViews, it relies
     * on binding being non-null at that point.
     */
    override fun releaseViews() {
        (binding!! as FragmentHomeBinding).apply {
            rvExtoreviseHome.adapter = null
            rvFavLessonHome.adapter = null
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // Passing false for attachToParent leaves it to the fragment manager to add the returned
        // root to the container.
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        sessionState = AdCounter(requireContext())

        // The lists start empty. The homeData observer in bindData later swaps in real data.
        val homeRevision = mutableListOf<ExerciseData>()
        val favLessons = mutableListOf<FavLessonData>()
        val activity = requireActivity()

        exToReviseAdapter =
            ExerciseHistoryAdapter(activity, homeRevision)

        homeFavLessonAdapter = FavLessonAdapter(requireActivity(), favLessons)

        (binding!! as FragmentHomeBinding).apply {

            // Ties the layout's LiveData bindings to the view lifecycle, so the bound views update
            // while the view is alive and stop afterwards.
            lifecycleOwner = viewLifecycleOwner

            rvExtoreviseHome.adapter = exToReviseAdapter

            rvFavLessonHome.adapter = homeFavLessonAdapter

            setViewModel(this@HomeFragments.viewModel)
        }
        // The strings are read here because the view model has no Context. The view model reads
        // them again each time its sources emit. Any emission that comes before these assignments
        // uses the empty defaults.
        val defaultLevelText = getString(R.string.set_your_future_bright)
        val nullAverageScoreTitle = getString(R.string.learn_and_reach)
        val defaultAverageScoreTitle = getString(R.string.average_score_copy)
        // greetingLive holds a greeting string resource id. At hour 9 it gets good_morning, at 14
        // good_afternoon and at 20 good_evening.
        viewModel.let {
            // Greeting by the hour of the day
            it.greetingLive.value = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 5..11 -> R.string.good_morning
                in 12..16 -> R.string.good_afternoon
                in 17..22 -> R.string.good_evening
                else -> R.string.good_evening
            }
            it.nullAverageScoreTitle = nullAverageScoreTitle
            it.defaultLevelText = defaultLevelText
            it.averageScoreTitle = defaultAverageScoreTitle
            // The subscription flag is pushed once per initViews and is not re-read later.
            it.bookmarkClickLive.value = (it.preferenceHelper.isSubscribed())
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed with the view. A later bindData on
     * a new view therefore does not stack duplicate observers.
     */
    override fun bindData() {
        viewModel.apply {
            homeData.observe(viewLifecycleOwner, object : HomeDataObserver(this@HomeFragments) {
                override fun onChanged(home: HomeModel) {
                    // Inside this anonymous observer, `this` is the HomeDataObserver and not the
                    // fragment. The listeners are rebuilt on every emission, and
                    // notifyDataSetChanged redraws each whole list.
                    homeFavLessonAdapter.favLessons = home.favoriteLessons!!
                    homeFavLessonAdapter.notifyDataSetChanged()
                    homeFavLessonAdapter.listener = ExerciseItemSelectListener(this)

                    exToReviseAdapter.exerciseHistory = home.exercises
                    exToReviseAdapter.notifyDataSetChanged()
                    exToReviseAdapter.clickListener = ExerciseStartListener(
                        this
                    )
                }
            })
            // The event carries the lesson's unique id. The lesson opens first and the analytics
            // event is logged afterwards.
            lessonClickEvent.observe(viewLifecycleOwner, EventObserver {
                openLesson(it)
                AppUtils.logViewItem(
                    activity,
                    "bookmark home",
                    "click"
                )
            })

            // NavigationAction codes: 2 selects the library tab, 1 opens the idiom screen, 0
            // selects the lessons tab and 3 opens the premium product screen.
            seeMoreFavEvent.observe(
                viewLifecycleOwner, EventObserver(
                    NavigationAction(2, this@HomeFragments)
                )
            )
            idiomEvent.observe(
                viewLifecycleOwner, EventObserver(
                    NavigationAction(1, this@HomeFragments)
                )
            )
            // The event carries a boolean: false shows the premium dialog, true opens the revision
            // screen.
            premiumCheckEvent.observe(viewLifecycleOwner, EventObserver {
                if (!it) {
                    showPremiumDialog()
                } else {
                    startActivity(
                        Intent(
                            activity,
                            ExerciseToReviseActvity::class.java
                        )
                    )
                }

            })
            learnNowEvent.observe(
                viewLifecycleOwner, EventObserver(
                    NavigationAction(0, this@HomeFragments)
                )
            )
            seeMoreExEvent.observe(
                viewLifecycleOwner, EventObserver(
                    NavigationAction(3, this@HomeFragments)
                )
            )
        }
    }

    override fun initListeners() {}

    /**
     * The id travels under the "uniqueId" extra key, so MainLessonActivity has to read that same
     * key. The counter advances after the start request.
     */
    fun openLesson(uniqueId: Int) {
        val intent = Intent(activity, MainLessonActivity::class.java)
        intent.putExtra("uniqueId", uniqueId)
        startActivity(intent)
        sessionState.advanceCount()
    }

    /**
     * Only MODE_NIGHT_YES picks the dark style. Any other default night mode, including
     * follow-system, gets the light style. The dialog is not cancelable, so it closes only through
     * Unlock (PremiumClickListener with this fragment) or Dismiss.
     */
    private fun showPremiumDialog() {
        // Dialog theme follows the app's night mode
        val builder = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogDark))
        } else {
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogLight))
        }
        builder.setMessage(R.string.premium_message).setTitle("Premium Content")
            .setCancelable(false).setIcon(R.drawable.ic_lock)
            .setPositiveButton("Unlock", PremiumClickListener(this))
            .setNegativeButton("Dismiss", CancelDialogListener)
        builder.create()
        builder.show()
    }


    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /** The home lists' observer; the list listeners reach the fragment through it. */
    abstract class HomeDataObserver(val homeFragments: HomeFragments) : Observer<HomeModel>
}
