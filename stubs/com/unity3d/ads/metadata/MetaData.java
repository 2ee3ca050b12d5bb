// Stand-in for Unity Ads' MetaData (not served here; no ad network can be reached): values set
// are kept, and commit() makes them the committed ones.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> COMMITTED = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        synchronized (COMMITTED) {
            COMMITTED.putAll(values);
        }
    }

    public static Object committed(String key) {
        synchronized (COMMITTED) {
            return COMMITTED.get(key);
        }
    }
}
