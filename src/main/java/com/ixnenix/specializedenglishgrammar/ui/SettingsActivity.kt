/*
 * Hosts the settings screen. onCreate adds SettingsFragment only on a fresh start. The fragment
 * inflates root_preferences and attaches a change or click listener to each keyed preference.
 */
package com.ixnenix.specializedenglishgrammar.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.prefs.PrefsStore
import app.ui.settings.ConsentSettingListener
import app.ui.settings.ExtraId2IntentListener
import app.ui.settings.ExtraId3IntentListener
import app.ui.settings.RestartSettingsListener
import app.ui.settings.ShuffleSettingListener
import app.ui.settings.SubscriptionStatusListener
import com.ixnenix.specializedenglishgrammar.R
import com.mopub.common.MoPub

/** The settings screen: one SettingsFragment in the settings container. */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // After recreation the fragment manager restores the existing fragment. This check keeps
        // that instance and its state instead of replacing it with a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
        }
    }

    /** The preferences, each with the listener of app.ui.settings that handles it. */
    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            // Each !! makes a key missing from root_preferences fail with a NullPointerException
            // as soon as the screen builds.
            val theme = findPreference<Preference>("key_theme")!!
            theme.onPreferenceChangeListener = RestartSettingsListener(this)
            findPreference<Preference>("key_suffle_question")!!.onPreferenceChangeListener =
                ShuffleSettingListener(PrefsStore(requireContext()))
            // The personalised-ads switch gets a listener that holds MoPub's personal information
            // manager.
            findPreference<Preference>("key_personalized_ads")!!.onPreferenceChangeListener =
                ConsentSettingListener(MoPub.getPersonalInformationManager())
            // Terms and privacy both receive an Intent for TextDisplay, which picks its page from
            // the "ExtraID" extra and shows the terms for any value other than 3.
            findPreference<Preference>("key_terms")!!.onPreferenceClickListener =
                ExtraId2IntentListener(this, Intent(requireContext(), TextDisplay::class.java))
            findPreference<Preference>("key_privacy")!!.onPreferenceClickListener =
                ExtraId3IntentListener(this, Intent(requireContext(), TextDisplay::class.java))
            findPreference<Preference>("key_subscription")!!.onPreferenceClickListener =
                SubscriptionStatusListener(this)
        }
    }
}
