/*
 * Sends TelemetryData through Google Play services. The static DispatchFunction named
 * "ClientTelemetry.API" is built once when the class loads, and the constructor passes its
 * arguments straight to e_2. sendTelemetryData fills a c_2 object with the clientTelemetry feature
 * and a CallDispatcher wrapping the data, then passes a() of it to b with 2 and returns the
 * resulting Latch.
 */
package app.telemetry;

import async.Latch;

import app.bitmap.DispatchFunction;

import app.device.DeviceCapabilities;

import ipc.TelemetryFeatures;

import remote.CallDispatcher;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends e_2 {
    public static final DispatchFunction telemetryApi;

    static {
        DeviceCapabilities deviceCapabilities = new DeviceCapabilities();
        ForwardingProfileData forwardingProfileData = new ForwardingProfileData(0);
        telemetryApi = new DispatchFunction("ClientTelemetry.API", forwardingProfileData, deviceCapabilities);
    }

    public TelemetryClient(Context context, DispatchFunction dispatchFunction, com.google.android.gms.common.api.b_2 options,
            com.google.android.gms.common.api.GoogleApi.Settings settings) {
        super(context, dispatchFunction, options, settings);
    }

    public final Latch sendTelemetryData(TelemetryData telemetryData) {
        com.google.android.material.bottomsheet.c_2 callBuilder = new com.google.android.material.bottomsheet.c_2();
        callBuilder.c = true;
        callBuilder.b = 0;
        callBuilder.e = new Feature[]{TelemetryFeatures.clientTelemetry};
        // c is written twice, and only this later false is in effect when a() runs.
        callBuilder.c = false;
        callBuilder.d = new CallDispatcher(2, telemetryData);
        return b(2, callBuilder.a());
    }
}
