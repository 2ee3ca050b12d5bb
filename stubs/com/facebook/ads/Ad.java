// Stand-in for the Facebook Audience Network SDK (not served here; no ad network can be reached): an ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
