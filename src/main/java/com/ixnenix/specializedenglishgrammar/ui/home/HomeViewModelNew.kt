/*
 * Builds the home screen's state. Three DAO queries are merged into homeData, and homeState
 * derives emptiness flags and bookmark text from it. The average high score becomes star and title
 * data, and the level scores become a proficiency label. The fragment must set the plain string
 * fields first, because the switchMap and mediator lambdas read those fields each time a source
 * emits. The remaining members come in pairs: a MutableLiveData field that is written, and a
 * read-only LiveData view that the fragment observes.
 */
package com.ixnenix.specializedenglishgrammar.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.repository.ExerciseMediator
import app.repository.AppDatabaseHolder as HomeRepository
import app.repository.DaoBundle as UserRepository
import app.prefs.LevelCalculator
import app.prefs.PrefsStore
import app.auth.Event
import app.fragment.home.inject.HomeScoreData
import app.fragment.home.inject.HomeViewData

class HomeViewModelNew constructor(
    userRepository: UserRepository,
    homeRepository: HomeRepository,
    val preferenceHelper: PrefsStore,
    private val progressHelper: LevelCalculator
) : ViewModel() {
    // UI STATE
    private val averageScore = userRepository.exerciseDao.getAverageHighscore()
    private val exerciseToRevise =
        userRepository.exerciseDao.getLevelScores()
    /**
     * homeData is observed directly by the fragment to fill its lists, and it is also the source
     * of homeState.
     */
    @JvmField val homeData = ExerciseMediator(
        homeRepository.appDatabase.getBookmarkDao().getBookmarkedLessons(),
        homeRepository.appDatabase.getExerciseDao().getReviewExercises(),
        homeRepository.appDatabase.getFavoriteDao().getLatestFavorites()
    )


    var nullAverageScoreTitle: String = ""
    var defaultLevelText: String = ""

    private val averageScoreTitleLive = MutableLiveData<String>()
    @JvmField val averageScoreTitleReadOnly: LiveData<String> = averageScoreTitleLive
    var averageScoreTitle: String = ""

    // Collect Home's exercise list and favorite lessons list data
    @JvmField val homeState = Transformations.switchMap(homeData) {
        // On each homeData emission a new MutableLiveData is created, already holding its value,
        // and switchMap moves to it. Example: no bookmark, 2 exercises and 0 favorites give
        // exToReviseEmpty false, favLessonEmpty true, bookmarkedLessonEmpty true and
        // contentIsEmpty false, with the three bookmark strings empty.
        MutableLiveData<HomeViewData>().also { homeViewObject ->
            val isCompleteEmpty = it.exercises.isEmpty()
            val isFavoriteEmpty = it.favoriteLessons.isEmpty()
            // The bookmark counts as empty when it is null, while the two lists count as empty by
            // their size.
            val isBookmarkEmpty = it.bookmarkLessonData == null
            val isAllListEmpty =
                it.bookmarkLessonData == null && it.exercises.isEmpty()
                        && it.favoriteLessons.isEmpty()
            val bookmarkAbout = it.bookmarkLessonData?.about ?: ""
            val bookmarkTitle = it.bookmarkLessonData?.title ?: ""
            val bookmarkDestination = it.bookmarkLessonData?.video ?: ""

            // Sums up all state
            homeViewObject.value = HomeViewData(
                exToReviseEmpty = isCompleteEmpty,
                favLessonEmpty = isFavoriteEmpty,
                bookmarkedLessonEmpty = isBookmarkEmpty,
                contentIsEmpty = isAllListEmpty,
                bookmarkAbout, bookmarkTitle, bookmarkDestination
            )
        }
    }

    // Average score with its stars and title
    @JvmField val averageScoreState = Transformations.switchMap(averageScore) { averageScore ->
        MutableLiveData<HomeScoreData>().also { scoreState ->
            averageScore?.let { score ->
                val averageScore = if (score == 0) nullAverageScoreTitle else score.toString()
                // Example: a score of 0 gives HomeScoreData(true, 0F, nullAverageScoreTitle) and
                // sets the title to nullAverageScoreTitle. A score of 75 gives visibility false,
                // scoreToStars(75) and "75", and sets the title to averageScoreTitle.
                val stars =
                    if (score == 0) 0F else this@HomeViewModelNew.progressHelper.scoreToStars(score)
                val visibility = score == 0
                if (score != 0) averageScoreTitleLive.value = averageScoreTitle
                else {
                    averageScoreTitleLive.value = nullAverageScoreTitle
                }
                scoreState.value = HomeScoreData(visibility, stars, averageScore)
            }
        }
    }

    @JvmField val proficiencyLevelText = MediatorLiveData<String>().apply {
        // A non-empty list becomes "Proficiency Level: " followed by describeLevel's result. An
        // empty list shows defaultLevelText.
        this.addSource(exerciseToRevise) { exercises ->

            if (exercises.isNotEmpty()) value =
                "Proficiency Level: ${this@HomeViewModelNew.progressHelper.describeLevel(
                    exercises
                )}"
            else if (exercises.isEmpty())
                value = defaultLevelText
        }
    }
    /**
     * Set by the fragment from PrefsStore.isSubscribed.
     */
    val bookmarkClickLive = MutableLiveData<Boolean>()
    @JvmField val bookmarkClickReadOnly: LiveData<Boolean> = bookmarkClickLive

    @JvmField val learnNowLive: MutableLiveData<Event<Unit>> = MutableLiveData()
    val learnNowEvent: LiveData<Event<Unit>> = learnNowLive

    @JvmField val premiumCheckLive: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val premiumCheckEvent: LiveData<Event<Boolean>> = premiumCheckLive

    @JvmField val idiomLive: MutableLiveData<Event<Unit>> = MutableLiveData()
    val idiomEvent: LiveData<Event<Unit>> = idiomLive

    @JvmField val seeMoreFavLive: MutableLiveData<Event<Unit>> = MutableLiveData()
    val seeMoreFavEvent: LiveData<Event<Unit>> = seeMoreFavLive

    @JvmField val seeMoreExLive: MutableLiveData<Event<Unit>> = MutableLiveData()
    val seeMoreExEvent: LiveData<Event<Unit>> = seeMoreExLive

    @JvmField val lessonClickLive: MutableLiveData<Event<Int>> = MutableLiveData()
    val lessonClickEvent: LiveData<Event<Int>> = lessonClickLive

    /**
     * This holds a greeting string resource id set by HomeFragments.
     */
    val greetingLive = MutableLiveData<Int>()
    @JvmField val greeting: LiveData<Int> = greetingLive
}
