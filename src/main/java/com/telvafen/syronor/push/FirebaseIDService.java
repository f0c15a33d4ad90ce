/*
 * Receives Firebase instance-ID token refreshes, reads the new token, logs it and passes it to the
 * PushService obtained from the application's component.
 */
package com.telvafen.syronor.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import app.desktop.AppComponent;
import app.desktop.BaseApplication;
import app.push.PushService;
import com.telvafen.syronor.Log;

public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";

    // Hands the FCM token over to Biz
    private void sendRegistrationToServer(String token){
        ((PushService) ((AppComponent) ((BaseApplication) getApplication()).getComponent()).pushServiceProvider.get()).onRefreshToken(token);
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "Refreshed FCM token: " + refreshedToken);

        // The token is forwarded even if getToken returned null; the casts in
        // sendRegistrationToServer throw ClassCastException unless the application is a
        // BaseApplication whose component is an AppComponent.
        sendRegistrationToServer(refreshedToken);
    }
}
