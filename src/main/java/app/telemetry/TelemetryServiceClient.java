/*
 * Binds to the Play services client telemetry service. It passes the fixed value 270 with its
 * other arguments to c_2 and keeps the TelemetryLoggingOptions for later. The overrides supply
 * constant data: the interface name, the start action, the TelemetryFeatures list, the number
 * 203400000 and true. n wraps a binder in a TelemetryServiceProxy, and p builds the Bundle from
 * the options.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import invalidation.ImageLoadingHost;

import ipc.TelemetryFeatures;

import support.BluetoothDeviceMatcher;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    public final TelemetryLoggingOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, BluetoothDeviceMatcher bluetoothDeviceMatcher, TelemetryLoggingOptions settings, ImageLoadingHost imageLoadingHost, ImageLoadingHost imageLoadingHost2) {
        super(context, looper, 270, bluetoothDeviceMatcher, imageLoadingHost, imageLoadingHost2);
        this.clientSettings = settings;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        // A null binder gives a null interface, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local object of another type is ignored, and a new proxy wraps the binder with the
        // interface name and 0.
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] o() {
        return TelemetryFeatures.allFeatures;
    }

    @Override
    public final Bundle p() {
        TelemetryLoggingOptions options = this.clientSettings;
        // A null options object fails here with NullPointerException, not at construction.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.i;
        // The "api" key is left out when the options' i value is null, so the Bundle can be empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean u() {
        return true;
    }
}
