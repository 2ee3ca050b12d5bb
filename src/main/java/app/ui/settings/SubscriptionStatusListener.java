/*
 * Opens SubscriptionStatusActivity on a click of its preference, using the settings fragment's
 * activity as the context.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity;
import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionStatusActivity;

import java.util.Objects;

public final class SubscriptionStatusListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settingsFragment;

    public SubscriptionStatusListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = settingsFragment;
        // A null fragment throws here. requireActivity then throws IllegalStateException if the
        // fragment is detached.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.requireActivity(), SubscriptionStatusActivity.class));
        // False reports the click as not handled by this listener.
        return false;
    }
}
