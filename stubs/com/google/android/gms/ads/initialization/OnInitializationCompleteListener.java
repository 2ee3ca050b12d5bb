// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
