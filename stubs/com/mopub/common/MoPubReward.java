// Stand-in for the MoPub SDK's reward of a rewarded ad (retired, not served here).
package com.mopub.common;

public final class MoPubReward {
}
