// Stand-in for the MoPub SDK's ad lifecycle listeners (retired, not served here).
package com.mopub.mobileads;

public interface AdLifecycleListener {
    interface InlineInteractionListener {
    }

    interface FullscreenInteractionListener {
    }
}
