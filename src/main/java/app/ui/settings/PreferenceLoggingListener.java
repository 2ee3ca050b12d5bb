package app.ui.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity;

public final class PreferenceLoggingListener implements Preference.c {
    /**
     * Holds no state, so the one shared instance serves every preference.
     */
    public static final PreferenceLoggingListener INSTANCE;

    static {
        INSTANCE = new PreferenceLoggingListener();
    }

    public PreferenceLoggingListener() {
    }

    @Override
    public final boolean a(Preference preference, Object object) {
        // touches the fragment class so that it is initialized
        int initFlag = SettingsActivity.SettingsFragment.initFlag;
        // A null new value throws here, before anything is logged.
        object.toString();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // Only ListPreference changes are logged, as preference.p_3 followed directly by the
            // value with no separator. The result is always false.
            String logEntry = "check settings " + preference.p_3 + object;
            timber.log.Timber.d(logEntry);
        }

        return false;
    }
}
