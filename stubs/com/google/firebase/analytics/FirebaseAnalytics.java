// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not resolvable here): accepts the
// calls and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final void setUserProperty(String name, String value) {
    }

    public final void logEvent(String name, Bundle params) {
    }
}
