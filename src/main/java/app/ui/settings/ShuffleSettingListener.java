/*
 * Logs a change to the shuffle preference and copies the new boolean into PrefsStore under the key
 * "key_suffle_question".
 */
package app.ui.settings;

import androidx.preference.Preference;


import app.prefs.PrefsStore;

public final class ShuffleSettingListener implements Preference.OnPreferenceChangeListener {
    public final PrefsStore prefsStore;

    public ShuffleSettingListener(PrefsStore prefsStore) {
        this.prefsStore = prefsStore;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        PrefsStore prefsStore = this.prefsStore;
        // There is no space before "new value", so the key and that text run together in the log.
        String statEntryContent = "check settings shuffle " + preference.getKey() + "new value " + Boolean.parseBoolean(object.toString());
        timber.log.Timber.d(statEntryContent);
        // Any value whose text is not "true" stores false.
        boolean shuffle = Boolean.parseBoolean(object.toString());
        prefsStore.preferences.edit().putBoolean("key_suffle_question", shuffle).apply();
        return true;
    }
}
