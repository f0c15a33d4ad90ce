// Stand-in for the shrinker's API outline class a_2 that sits in Crashlytics' package (Firebase,
// not served here): u makes a Ringtone loop (Ringtone.setLooping, API 28), as the ringer's
// looping-ringtone case calls it.
package com.google.firebase.crashlytics.internal.common;

import android.media.Ringtone;

public final class a_2 {
    private a_2() {
    }

    public static void u(Ringtone ringtone) {
        ringtone.setLooping(true);
    }
}
