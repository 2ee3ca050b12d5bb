// Stand-in for Firebase Analytics (not served here; no Firebase project can be reached): one
// instance per process that keeps the events it is given, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> parameters = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        parameters.add(params == null ? new Bundle() : new Bundle(params));
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized List<Bundle> getLoggedParameters() {
        return new ArrayList<>(parameters);
    }
}
