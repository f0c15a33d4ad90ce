// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, served only from Google's
// repository): the app logs named events to it; here they are only kept in memory, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records an event by its name; the parameters may be null. */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
    }

    /** The names of the events logged so far, oldest first. */
    public synchronized List<String> loggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
