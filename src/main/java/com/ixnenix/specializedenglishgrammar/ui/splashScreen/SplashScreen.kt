/*
 * Splash activity that applies the saved theme, starts background content updates and the first
 * data load, then turns the view model's one-shot events into UI callbacks. The theme is read and
 * the night mode set before super.onCreate, so the activity is built in the chosen mode. Ads are
 * only initialised for users the preference store does not mark as subscribed. Loading starts once
 * here; the retry button hides itself and calls loadData again, and done, loading and error events
 * are passed to progressCallback, showFetching and errorCallback.
 */
package com.ixnenix.specializedenglishgrammar.ui.splashScreen

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import android.preference.PreferenceManager
import app.splash.ads.AdsInitCompleteListener
import app.english.grammar.ui.splash.BaseSplashActivity
import app.prefs.PrefsStore
import app.auth.EventObserver
import app.content.sync.WorkScheduler
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.security.ProviderInstaller
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.activity_splash_screen.*

class SplashScreen : BaseSplashActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private lateinit var preferenceHelper: PrefsStore

    companion object {
        private const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), NO_FLAGS)
        val theme = sharedPref.getString("key_theme", "1")
        // Only the stored value "2" turns night mode on; the default "1", or any other value,
        // gives day mode.
        theme.let { if (it == "2") AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES) else AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Must be created before the subscription check below reads isSubscribed.
        preferenceHelper = PrefsStore(this)

        WorkScheduler(this).scheduleContentUpdates()

        if (!preferenceHelper.isSubscribed) MobileAds.initialize(
            this,
            AdsInitCompleteListener(this)
        )

        val animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce)

        ss_retry.setOnClickListener {
            it.visibility = View.GONE
            viewModel.loadData()
        }

        ProviderInstaller.installIfNeeded(applicationContext)
        img_welcomelogo.startAnimation(animBounce)

        // The retry button starts hidden, so it is only usable after something makes it visible
        // again.
        ss_retry.visibility = View.GONE
        viewModel.loadData()
        // LiveData keeps its latest value, so an event that loadData has already posted is still
        // delivered when these observers become active.
        viewModel.mutableDone.observe(this, EventObserver { progressCallback() })
        viewModel.loadingEvent.observe(this, EventObserver { showFetching(it) })
        viewModel.error.observe(this, EventObserver { errorCallback() })
    }
}
