// Stand-in for the MoPub SDK's ad (retired, not served here): an ad and its view controller.
package com.mopub.mobileads;

import android.graphics.Point;

public interface MoPubAd extends AdLifecycleListener.InlineInteractionListener, AdLifecycleListener.FullscreenInteractionListener {
    AdViewController getAdViewController();

    Point resolveAdSize();
}
