package app.ads

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** The rewarded ad's load callback, holding the controller that the full-screen callback reports to. */
abstract class RewardedHolder(val controller: RewardedAdController) : RewardedInterstitialAdLoadCallback()
