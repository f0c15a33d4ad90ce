// Stand-in for com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy (Firebase
// Crashlytics, served only from Google's repository): once remote config is available (a), the
// listener gets its current rollouts state.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        Object remoteConfig = provider.get();
        if (remoteConfig != null) {
            listener.onRolloutsStateChanged(remoteConfig);
        }
    }
}
