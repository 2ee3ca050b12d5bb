/*
 * Holds a quiz session's questions and position for the question screen. Questions come from the
 * local store when its saved update key matches. Otherwise a server fetch is started while the
 * stored list is shown. Progress and the current question are both derived from one position
 * value, so moving it refreshes both. Answer taps map an option number to its text, and finished
 * review entries go to the repository.
 */
package com.ixnenix.specializedenglishgrammar.ui.questionScreen

import app.question.screen.storeQuestionsCoroutine
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.lesson.model.QuestionModel
import app.repository.QuizDaoBundle
import app.question.screen.QuestionProgress
import app.prefs.PrefsStore
import app.auth.Event
import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class QuestionViewModel(
    val workRepository: QuizDaoBundle,
    private val apiService: ApiService,
    private val preferenceHelper: PrefsStore
) : ViewModel() {
    /**
     * These ids are zero until setupData runs; loadQuestions reads uniqueId, and the server fetch
     * reads lessonId and sublessonId.
     */
    private var uniqueId: Int = 0
    private var sublessonId: Int = 0
    private var lessonId: Int = 0

    private val _questions = MutableLiveData<List<QuestionModel>>()
    val questions: LiveData<List<QuestionModel>> get() = _questions

    private val _errorEvents = MutableLiveData<Event<Unit>>()
    val errorEvents: LiveData<Event<Unit>> get() = _errorEvents

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: MutableLiveData<Boolean> get() = _isLoading

    private val _answerSubmitted = MutableLiveData<Boolean>(false)
    val answerSubmitted: LiveData<Boolean> get() = _answerSubmitted

    private val _selectedAnswer = MutableLiveData<String?>()
    val selectedAnswer: LiveData<String?> get() = _selectedAnswer

    /**
     * Zero-based index driving both progress and currentQuestion; it stays unset until a non-empty
     * local list loads.
     */
    private val _currentQuestionPosition: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Built from the list size and index + 1, so index 0 of 10 questions gives a total of 10 and a
     * position of 1.
     */
    val progress: LiveData<QuestionProgress> = Transformations.switchMap(_currentQuestionPosition) { index ->
        val total = _questions.value?.size ?: 0
        MutableLiveData(QuestionProgress(total, index + 1))
    }

    /**
     * Emits nothing while the list is null; switchMap recomputes only while this has an active
     * observer, so its value tracks the position only while the screen observes it.
     */
    val currentQuestion: LiveData<QuestionModel?> = Transformations.switchMap(_currentQuestionPosition) { index ->
        MutableLiveData<QuestionModel?>().also { liveData ->
            _questions.value?.let { questionList ->
                liveData.value = questionList[index]
            }
        }
    }

    /**
     * Reads currentQuestion.value, so it relies on the screen observing it; 4 or any other number
     * maps to optionD, and the answer is null when no question is current.
     */
    fun submitAnswer(optionPosition: Int) {
        _answerSubmitted.value = true
        val answer = when (optionPosition) {
            1 -> currentQuestion.value?.optionA
            2 -> currentQuestion.value?.optionB
            3 -> currentQuestion.value?.optionC
            else -> currentQuestion.value?.optionD
        }
        _selectedAnswer.value = answer
    }


    fun onNextClicked() {
        // With 10 questions lastIndex is 9, so at index 9 nothing changes; an empty list gives -1
        // and a null list 0, and neither advances.
        val lastIndex = _questions.value?.let { it.size - 1 } ?: 0
        val currentIndex = _currentQuestionPosition.value ?: 0
        if (currentIndex < lastIndex) {
            // The submitted flag is cleared before the position moves, so observers see the new
            // question unanswered.
            _answerSubmitted.value = false
            _currentQuestionPosition.value = currentIndex + 1
        }
    }

    fun setupData(uniqueId: Int, lessonId: Int, sublessonId: Int) {
        this.uniqueId = uniqueId
        this.sublessonId = sublessonId
        this.lessonId = lessonId
    }

    // The screen finishes right after this call, so the save must outlive the cleared view model.
    fun saveQuizResults(workData: ArrayList<ReviewModel>, isSubscribed: Boolean) = viewModelScope.launch(NonCancellable) {
        workRepository.saveWorkData(workData, isSubscribed)
    }

    /** Loads the questions again after the connection-error dialog's Retry. */
    fun retry() {
        loadQuestions()
    }

    fun loadQuestions() = viewModelScope.launch {
        val localQuestions = workRepository.questionDao.getByUniqueId(uniqueId)
        // Stored questions are used only while their update key matches the saved one
        val filteredQuestions = if (localQuestions.isNotEmpty()) {
            // Only the first stored question's key is compared; shuffling is on unless the
            // preference turns it off.
            if ( preferenceHelper.preferences.getInt("shouldUpdateQuestions", 0) == localQuestions[0].updateKey) {
                if (preferenceHelper.preferences.getBoolean("key_suffle_question", true)) {
                    localQuestions.shuffled()
                } else {
                    localQuestions
                }
            } else {
                // The fetch runs in its own coroutine, stores its results and loads again; this load
                // still shows the local list.
                loadQuestionsFromServer()
                localQuestions
            }
        } else {
            loadQuestionsFromServer()
            localQuestions
        }
        // Set before the position because both switchMap lambdas read _questions.value when the
        // position changes.
        _questions.value = filteredQuestions

        if (localQuestions.isNotEmpty()) {
            // Setting 0 again still notifies observers, so a repeated load restarts at the first
            // question.
            _currentQuestionPosition.value = 0
        }
    }

    private fun loadQuestionsFromServer() = viewModelScope.launch {
        // Skips a fetch while one is marked in progress; in this function only the failure path
        // clears the flag.
        if (_isLoading.value == true) return@launch
        _isLoading.value = true
        try {
            // A sublesson id of 0 selects the lesson-level exercise call.
            val response = if (sublessonId == 0) {
                apiService.getTenseExercises(lessonId)
            } else {
                apiService.getSublessonExercises(lessonId, sublessonId)
            }
            val updateKey =  preferenceHelper.preferences.getInt("shouldUpdateQuestions", 0)
            // A null response is stored as an empty list, tagged with the currently saved update
            // key.
            viewModelScope.launch { storeQuestions(response.orEmpty(), updateKey) }
        } catch (e: Exception) {
            _isLoading.value = false
            _errorEvents.value = Event(Unit)
        }
    }

    private suspend fun storeQuestions(questions: List<QuestionModel>, updateKey: Int) {
        // Passes this view model along with the list and key.
        storeQuestionsCoroutine(this, questions, updateKey)
    }

}
