// Stand-in for Play services' client settings (com.google.android.gms.common.api.GoogleApi's
// Settings, Play services, not served here), under the short name the code uses: b is the
// default settings.
package com.google.android.gms.common.api;

public final class d_2 {

    public static final d_2 b = new d_2();

    private d_2() {
    }
}
