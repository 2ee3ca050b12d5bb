// Stand-in for the AppLovin SDK (not served here; no ad network can be reached): its settings object.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
