// Stand-in for the Vungle mediation adapter's VungleConsent (not served here): keeps the consent
// and hands it to the Vungle SDK once that is initialised.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public final class VungleConsent {
    private static Vungle.Consent currentConsent;
    private static String currentMessageVersion;

    private VungleConsent() {
    }

    public static void updateConsentStatus(Vungle.Consent consent, String messageVersion) {
        currentConsent = consent;
        currentMessageVersion = messageVersion;
        if (currentConsent != null && currentMessageVersion != null && Vungle.isInitialized()) {
            Vungle.updateConsentStatus(currentConsent, currentMessageVersion);
        }
    }

    public static Vungle.Consent getCurrentVungleConsent() {
        return currentConsent;
    }
}
