/*
 * Turns a change to the consent preference into grant or revoke calls on the MoPub
 * PersonalInfoManager, then logs the new value.
 */
package app.ui.settings;

import androidx.preference.Preference;

import com.mopub.common.privacy.PersonalInfoManager;

public final class ConsentSettingListener implements Preference.OnPreferenceChangeListener {
    public final PersonalInfoManager personalInfoManager;

    public ConsentSettingListener(PersonalInfoManager personalInfoManager) {
        this.personalInfoManager = personalInfoManager;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object object) {
        PersonalInfoManager personalInfoManager = this.personalInfoManager;
        // Any value whose text is not "true" (case ignored) counts as refusal and revokes consent.
        // A null manager skips the consent calls, but the change is still logged and accepted.
        Boolean granted = Boolean.parseBoolean(object.toString());
        if (personalInfoManager != null) {
            if (granted) {
                personalInfoManager.grantConsent();
            } else {
                personalInfoManager.revokeConsent();
            }
            personalInfoManager.setAllowLegitimateInterest(granted);
        }
        timber.log.Timber.d("check settings consent new value %s", Boolean.parseBoolean(object.toString()));
        return true;
    }
}
