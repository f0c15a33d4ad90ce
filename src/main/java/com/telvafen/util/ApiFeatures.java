/*
 * Answers whether the running Android version reaches a feature's minimum API level, through one
 * shared instance; each Feature constant carries that minimum.
 */
package com.telvafen.util;

import android.os.Build;

/** Which platform features this device's Android version offers. */
public final class ApiFeatures {

    public static final ApiFeatures INSTANCE = new ApiFeatures();

    public enum Feature {
        /** ConnectivityManager.registerDefaultNetworkCallback (API 24). */
        NetworkCallback(Build.VERSION_CODES.N);

        public final int minSdk;

        Feature(int minSdk) {
            this.minSdk = minSdk;
        }
    }

    private ApiFeatures() {
    }

    public boolean isSupported(Feature feature) {
        // For NetworkCallback the minimum is 24, so an API 23 device gets false and API 24 or
        // later gets true.
        return Build.VERSION.SDK_INT >= feature.minSdk;
    }
}
