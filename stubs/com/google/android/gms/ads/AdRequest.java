// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Extras for a mediation adapter; no network is reached here, so they go nowhere. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
