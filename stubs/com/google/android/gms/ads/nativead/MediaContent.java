// Stand-in (play-services-ads is not served here) for a native ad's media.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
