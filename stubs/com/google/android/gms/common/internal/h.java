// Stand-in for Play services' telemetry logging options (com.google.android.gms.common.internal's
// TelemetryLoggingOptions, Play services, not served here), under the short name the code uses:
// the name of the API whose use is logged.
package com.google.android.gms.common.internal;

public final class h {

    public final String a;

    public h(String api) {
        this.a = api;
    }
}
