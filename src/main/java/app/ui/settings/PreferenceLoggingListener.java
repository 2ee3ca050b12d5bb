package app.ui.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;


public final class PreferenceLoggingListener implements Preference.OnPreferenceChangeListener {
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
    public final boolean onPreferenceChange(Preference preference, Object object) {
        // A null new value throws here, before anything is logged.
        object.toString();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // Only ListPreference changes are logged, as preference.getKey() followed directly by the
            // value with no separator. The change is always accepted.
            String logEntry = "check settings " + preference.getKey() + object;
            timber.log.Timber.d(logEntry);
        }

        return true;
    }
}
