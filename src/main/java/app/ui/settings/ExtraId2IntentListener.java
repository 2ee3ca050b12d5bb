/*
 * On a click of its preference, writes ExtraID 2 into the stored Intent and starts that Intent
 * from the settings fragment.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity;

import java.util.Objects;

public final class ExtraId2IntentListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settingsFragment;
    public final Intent intent;

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Fragment fragment = settingsFragment;
        Intent intent = this.intent;
        // A null fragment throws NullPointerException here, before the intent is touched.
        Objects.requireNonNull(fragment);
        intent.putExtra("ExtraID", 2);
        fragment.startActivity(intent);
        // False reports the click as not handled. The extra stays written into the same shared
        // Intent object.
        return false;
    }

    public ExtraId2IntentListener(SettingsActivity.SettingsFragment settingsFragment, Intent intent) {
        this.settingsFragment = settingsFragment;
        this.intent = intent;
    }
}
