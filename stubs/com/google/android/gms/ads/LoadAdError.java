// Stand-in (play-services-ads is not served and no ad network can be reached here) for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
