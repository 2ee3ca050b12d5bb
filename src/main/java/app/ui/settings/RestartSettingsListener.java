/*
 * On any change to its preference, swaps a fresh SettingsFragment into the R.id.settings container
 * and sets the activity result to RESULT_OK with an empty Intent. The new value itself is never
 * read.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity;
import com.ixnenix.specializedenglishgrammar.R;

import java.util.Objects;

public final class RestartSettingsListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;

    public RestartSettingsListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, final Object object) {
        Fragment currentFragment = fragment;
        Objects.requireNonNull(currentFragment);
        SettingsActivity.SettingsFragment settingsFragment = new SettingsActivity.SettingsFragment();
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        FragmentManager fragmentManager = currentFragment.requireActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settings, settingsFragment);
        // commit is asynchronous, so the replacement runs later on the main thread, after this
        // method returns.
        transaction.commit();
        Intent sendIntent = new Intent();
        currentFragment.requireActivity().setResult(android.app.Activity.RESULT_OK, sendIntent);
        // Returning true lets the preference store the new value.
        return true;
    }
}
