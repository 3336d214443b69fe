// Stand-in for the Flurry analytics SDK (no served version has the init(Context, String) that the
// activity calls): it keeps the key and whether a session is on, and logs each event it records.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static boolean sessionOn;

    private FlurryAgent() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void onStartSession(Context context) {
        sessionOn = true;
        Log.i(TAG, "session started for " + apiKey);
    }

    public static void onEndSession(Context context) {
        sessionOn = false;
        Log.i(TAG, "session ended for " + apiKey);
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId + (sessionOn ? "" : " (no session)"));
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public void build(Context context, String key) {
            init(context, key);
        }
    }
}
