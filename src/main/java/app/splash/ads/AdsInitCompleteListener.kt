/*
 * Runs after the Google Mobile Ads SDK finishes initialising and logs each adapter's status. It
 * then records consent for the AppLovin, Unity and Vungle mediation networks and starts the
 * AppLovin SDK. Consent is granted unconditionally, and the splash screen serves as the context
 * for each call.
 */
package app.splash.ads

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen
import com.unity3d.ads.metadata.MetaData
import com.vungle.warren.Vungle
import com.vungle.mediation.VungleConsent

class AdsInitCompleteListener(private val splashScreen: SplashScreen) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        timber.log.Timber.d("check ads initialized ${status.adapterStatusMap}")
        AppLovinPrivacySettings.setHasUserConsent(true, splashScreen)
        val appLovinSdk = AppLovinSdk.getInstance(
            "YOUR_APPLOVIN_SDK_KEY",
            AppLovinSdkSettings(splashScreen), splashScreen
        )
        appLovinSdk.initializeSdk()
        // The gdpr.consent flag is set before commit, since commit is the call that saves the
        // metadata values.
        val globalMetaData = MetaData(splashScreen)
        globalMetaData["gdpr.consent"] = java.lang.Boolean.TRUE
        globalMetaData.commit()

        // Store the Vungle consent status and pass it on if the SDK is already initialized
        VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0")
    }
}
