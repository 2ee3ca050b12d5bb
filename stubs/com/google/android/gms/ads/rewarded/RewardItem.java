// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
