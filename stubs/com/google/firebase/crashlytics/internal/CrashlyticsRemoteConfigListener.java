// Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener (Firebase
// Crashlytics, served only from Google's repository): told of remote config rollout changes.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
    void onRolloutsStateChanged(Object rolloutsState);
}
