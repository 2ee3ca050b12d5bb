// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
