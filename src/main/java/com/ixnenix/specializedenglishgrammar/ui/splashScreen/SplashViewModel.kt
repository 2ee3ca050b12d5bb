/*
 * Collects the lesson repository's load flow and turns its Loading, Success and Error results into
 * one-shot LiveData events for the splash screen. The loading flag makes the loading event go true
 * once per stretch of Loading results, and back to false only if it was shown, so repeated Loading
 * emissions post nothing new. Success then posts the done event and Error the error event. Each
 * loadData call starts a new collection in viewModelScope.
 */
package com.ixnenix.specializedenglishgrammar.ui.splashScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.repository.LessonRepository
import app.auth.Event
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SplashViewModel(
    private val lessonRepository: LessonRepository
) : ViewModel() {

    private val mutableError = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>> = mutableError

    val mutableDone = MutableLiveData<Event<Unit>>()

    /**
     * Kept across loadData calls, so a retry after an error starts with the flag already back at
     * false.
     */
    private var loading = false
    private val mutableLoadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = mutableLoadingEvent

    fun loadData() = viewModelScope.launch {
        lessonRepository.loadData().collect {
            when (it) {
                is Result.Loading -> {
                    if (!loading) {
                        mutableLoadingEvent.value = Event(true)
                        loading = true
                    }
                }
                is Result.Success -> {
                    if (loading) {
                        mutableLoadingEvent.value = Event(false)
                        loading = false
                    }
                    mutableDone.value = Event(Unit)
                }
                is Result.Error -> {
                    if (loading) {
                        mutableLoadingEvent.value = Event(false)
                        loading = false
                    }
                    mutableError.value = Event(Unit)
                }
            }
        }

    }

}
