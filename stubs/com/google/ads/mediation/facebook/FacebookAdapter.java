// Stand-in for the Facebook mediation adapter of Google Mobile Ads (not served here): only its class
// is named, as the key of its extras.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
