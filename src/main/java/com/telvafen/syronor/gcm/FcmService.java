/*
 * Receives Firebase Cloud Messaging pushes and hands their data map to the shared Push handler,
 * unless the private push settings mark pushes as disabled. Only messages with an "fcm" or "ver"
 * value are forwarded; GcmService takes the opposite case, so each kind reaches Push through one
 * service.
 */
package com.telvafen.syronor.gcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvafen.syronor.App;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.Push;
import com.telvafen.syronor.util.StringUtils;

import java.util.Date;

public class FcmService extends FirebaseMessagingService
	{
		private static final String TAG = Global.tag("FcmService");
		public static boolean startedFromFCM = false;

		/**
		 * Runs before any callback on this instance; profiles are refreshed only when the app's
		 * desktop has not been created yet.
		 */
		public FcmService()
			{
				Log.i(TAG, "Creating GcmService");
				if (!App.Instance.isDesktopCreated())
					Profile.RefreshProfiles();
			}


		@Override
		public void onDeletedMessages() {
			super.onDeletedMessages();
			Log.i(TAG, "Received deleted messages notification");
		}

		@Override
		public void onMessageReceived(RemoteMessage remoteMessage) {
			super.onMessageReceived(remoteMessage);
			SharedPreferences settings = getSharedPreferences("com.telvafen.syronor_push", MODE_PRIVATE);
			// Any value other than "1", including the default "0" when the key is absent, lets the
			// message through.
			String disabled = settings.getString("push_disabled", "0");
			if (disabled.equals("1")) {
				Log.i(TAG, "Ignored FCM message");
			}
			else {
				long now = new Date().getTime();
				// Delivery latency, used only for logging: sent at 1000 and received at 1450 gives
				// a diff of 450 ms.
				long diff = now - remoteMessage.getSentTime();
				Log.i(TAG, "Got FCM message, sent at " + remoteMessage.getSentTime() + ", now is " + now + " (diff " + diff + "ms), TimeToLive: " + remoteMessage.getTtl() + "ms");

				String resData = "Received FCM message:\n";
				for (String key : remoteMessage.getData().keySet())
					resData += key + " = " + remoteMessage.getData().get(key) + "\n";
				Log.i(TAG, resData);

				if (StringUtils.isValid(remoteMessage.getData().get("fcm")) || StringUtils.isValid(remoteMessage.getData().get("ver")))
					Push.Instance.onGcmMessage(remoteMessage.getData());
				else {
					if (G.D) Log.d(TAG, "Dropped gcm from fcm");
				}
			}
		}
	}
