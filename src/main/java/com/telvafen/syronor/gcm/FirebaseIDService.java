/*
 * Forwards each refreshed Firebase instance token to Biz as the push registration id, prefixed
 * with "FCM#" so it differs in form from the bare ids GcmService stores.
 */
package com.telvafen.syronor.gcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Log;

public class FirebaseIDService extends FirebaseInstanceIdService
	{
		private static final String TAG = "FirebaseIDService";

		@Override
		public void onTokenRefresh() {
			String refreshedToken = FirebaseInstanceId.getInstance().getToken();
			Log.d(TAG, "Refreshed token");

			sendRegistrationToServer(refreshedToken);
		}

		private void sendRegistrationToServer(String token) {
			Biz.Instance.setGcmRegId("FCM#" + token);
		}
	}
