// Stand-in for the MoPub SDK (not served here): its consent manager and the consent it holds.
package com.mopub.common;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {
    private static final PersonalInfoManager PERSONAL_INFO_MANAGER = new PersonalInfoManager();

    private MoPub() {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return PERSONAL_INFO_MANAGER;
    }

    /** Whether the user has given the consent that personal data needs. */
    public static boolean canCollectPersonalInformation() {
        return PERSONAL_INFO_MANAGER.canCollectPersonalInformation();
    }
}
