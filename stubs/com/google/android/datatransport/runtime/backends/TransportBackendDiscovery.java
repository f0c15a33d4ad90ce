// Stand-in for com.google.android.datatransport.runtime.backends.TransportBackendDiscovery (Firebase
// data transport, not served here): the service whose manifest metadata ("backend:<class>" keys)
// names the transport backends; it is never bound.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
