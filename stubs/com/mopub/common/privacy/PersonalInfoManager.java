// Stand-in for MoPub's consent manager (SDK not served here): it keeps the consent it is given.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private boolean consentGranted;
    private boolean allowLegitimateInterest;

    public void grantConsent() {
        consentGranted = true;
    }

    public void revokeConsent() {
        consentGranted = false;
    }

    public void setAllowLegitimateInterest(boolean allow) {
        allowLegitimateInterest = allow;
    }

    public boolean canCollectPersonalInformation() {
        return consentGranted;
    }
}
