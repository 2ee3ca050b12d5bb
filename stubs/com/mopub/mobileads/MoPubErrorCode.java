// Stand-in for the MoPub SDK (retired, not served here; no ad network can be reached): its error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_TIMEOUT, NETWORK_NO_FILL, SERVER_ERROR, INTERNAL_ERROR, UNSPECIFIED
}
