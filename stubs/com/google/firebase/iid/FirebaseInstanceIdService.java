// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (older Firebase, served only from
// Google's repository): a Service whose onTokenRefresh() the host calls when the token changes
// (or through startService with action "com.google.firebase.INSTANCE_ID_EVENT").
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
