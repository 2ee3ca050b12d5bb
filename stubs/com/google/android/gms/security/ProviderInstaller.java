// Stand-in for Play services' ProviderInstaller: without Google Play services on the device the
// real one throws; the JVM's own security provider is current, so there is nothing to install.
package com.google.android.gms.security;

import android.content.Context;

public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context) {
    }
}
