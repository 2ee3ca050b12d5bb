// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' ResponseInfo.
package com.google.android.gms.ads;

public class ResponseInfo {
    @Override
    public String toString() {
        return "stand-in ad";
    }
}
