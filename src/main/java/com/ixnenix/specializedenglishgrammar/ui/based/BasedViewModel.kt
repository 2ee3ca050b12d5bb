package com.ixnenix.specializedenglishgrammar.ui.based

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.Event
import app.prefs.PrefsStore
import app.repository.PurchaseDaoHolder

/**
 * The home screen's toolbar: the two icon clicks as one-shot events, and whether the buy icon
 * shows (only while the user is not subscribed).
 */
class BasedViewModel(val purchaseRepository: PurchaseDaoHolder, val preferenceHelper: PrefsStore) : ViewModel() {
    @JvmField
    val buyLive: LiveData<Boolean> = MutableLiveData(!preferenceHelper.isSubscribed)

    @JvmField
    val firstIconClick = MutableLiveData<Event<Unit>>()

    @JvmField
    val secondIconClick = MutableLiveData<Event<Unit>>()
}
