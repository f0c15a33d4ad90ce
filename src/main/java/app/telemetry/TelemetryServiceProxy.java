/*
 * An InterfaceProxy over a binder; it only forwards its three constructor arguments.
 */
package app.telemetry;

import android.os.IBinder;

import ipc.InterfaceProxy;

public final class TelemetryServiceProxy extends InterfaceProxy {
    public TelemetryServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
