// Stand-in for the MoPub SDK's banner view (retired, not served here; no ad network can be
// reached): loadAd() loads a stand-in banner that shows the word "Ad" and tells the listener.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * loadAd ignores the unit and testing flag and requests nothing. It always posts to the main
 * thread, swaps in a label reading "Ad" and reports loaded, so onBannerFailed is never called.
 */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener bannerAdListener;
    private String adUnitId;
    private boolean testing;

    public MoPubView(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public boolean getTesting() {
        return testing;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
            if (bannerAdListener != null) bannerAdListener.onBannerLoaded(this);
        });
    }
}
