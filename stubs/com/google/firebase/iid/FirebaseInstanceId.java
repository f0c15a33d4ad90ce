// Stand-in for com.google.firebase.iid.FirebaseInstanceId (older Firebase, served only from Google's
// repository): the instance's id and push token, the same token FirebaseMessaging gives.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    public String getId() {
        String token = getToken();
        int colon = token.indexOf(':');
        return colon > 0 ? token.substring(0, colon) : token;
    }
}
