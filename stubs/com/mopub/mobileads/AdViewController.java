// Stand-in for the MoPub SDK's ad view controller (retired, not served here; no ad network can be
// reached). It keeps an ad's unit, keywords, size and local extras; loading asks for nothing.
package com.mopub.mobileads;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AdViewController {
    public Map<String, Object> localExtras;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Point requestedAdSize;
    private final MoPubAd moPubAd;
    private String adUnitId;
    private String keywords;
    private String userDataKeywords;
    private Location location;
    private boolean autoRefresh = true;

    public AdViewController(MoPubAd moPubAd) {
        this.moPubAd = moPubAd;
    }

    public MoPubAd getMoPubAd() { return moPubAd; }
    public int getAdWidth() { return requestedAdSize == null ? 0 : requestedAdSize.x; }
    public int getAdHeight() { return requestedAdSize == null ? 0 : requestedAdSize.y; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getKeywords() { return keywords; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public String getUserDataKeywords() { return userDataKeywords; }
    public void setUserDataKeywords(String userDataKeywords) { this.userDataKeywords = userDataKeywords; }
    public Location getLocation() { return location; }

    /** No ad network can be reached: a load finds no ad. */
    public void loadAd() {
    }

    /** With no failover URL to try, a failed load stays failed. */
    public boolean loadFailUrl(MoPubErrorCode errorCode) {
        return false;
    }

    public void setAutoRefreshStatus(boolean refresh) {
        autoRefresh = refresh;
    }

    public void resumeRefresh() {
        autoRefresh = true;
    }
}
