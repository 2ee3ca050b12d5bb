// Stand-in for the Vungle SDK (not served here; no ad network can be reached): it is never
// initialised here, and keeps the consent it is given.
package com.vungle.warren;

public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    private static Consent consent;
    private static String consentMessageVersion;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void updateConsentStatus(Consent status, String messageVersion) {
        consent = status;
        consentMessageVersion = messageVersion;
    }

    public static Consent getConsentStatus() {
        return consent;
    }
}
