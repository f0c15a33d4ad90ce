/*
 * Receives legacy GCM pushes through GCMBaseIntentService: it supplies sender ids from Biz, stores
 * the registration id in Biz once registered, and forwards incoming message extras to Push.
 * Messages are ignored when the private push settings mark pushes disabled, and messages carrying
 * an "fcm" or "ver" value are left to FcmService. Errors, deletions and unregistration are only
 * logged.
 */
package com.telvafen.syronor.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.telvafen.syronor.App;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.Push;

 public class GcmService extends GCMBaseIntentService
	{
		private static final String TAG = Global.tag("GcmService");

		public static boolean startedFromGCM = false;

		/**
		 * Profiles are refreshed at construction, before any intent is handled, and only while the
		 * app's desktop is not yet created.
		 */
		public GcmService()
			{
				Log.i(TAG, "Creating GcmService");
				if (!App.Instance.isDesktopCreated())
					Profile.RefreshProfiles();
			}


		@Override
		protected String[] getSenderIds(Context context)
			{
				return Biz.Instance.getGcmSenderIds();
			}

		@Override
		protected void onDeletedMessages(Context context, int total)
			{
				Log.i(TAG, "Received deleted messages notification");
			}

		@Override
		public void onError(Context context, String errorId)
			{
				Log.i(TAG, "Received error: " + errorId);
			}

		@Override
		protected void onMessage(Context context, Intent intent)
			{
				// Same preference file and key as FcmService, so one switch disables both paths;
				// only the exact value "1" blocks.
				SharedPreferences settings = getSharedPreferences("com.telvafen.syronor_push", MODE_PRIVATE);
				String disabled = settings.getString("push_disabled", "0");
				if (disabled.equals("1")) {
					Log.i(TAG, "Ignored GCM message");
				}
				else {
					String resData = "Received GCM message:\n";
					for (String key : intent.getExtras().keySet())
						resData += key + " = " + intent.getExtras().get(key) + "\n";
					Log.i(TAG, resData);

					// Only a key with a non-empty value is dropped here. FcmService also requires a
					// valid value.
					if ((intent.getExtras().get("fcm") != null && !intent.getExtras().get("fcm").toString().isEmpty())
							|| (intent.getExtras().get("ver") != null && !intent.getExtras().get("ver").toString().isEmpty())) {
						if (G.D) Log.d(TAG, "Dropped fcm from gcm");
					}
					else
						Push.Instance.onGcmMessage(intent.getExtras());
				}
			}

		@Override
		protected boolean onRecoverableError(Context context, String errorId)
			{
				Log.i(TAG, "Received recoverable error: " + errorId);
				// The base class result decides whether the GCM library retries the failed
				// operation.
				return super.onRecoverableError(context, errorId);
			}

		@Override
		protected void onRegistered(Context context, String regId)
			{
				Log.i(TAG, "Device registered");
				// Marks the registration as known to the server, then stores the raw id, without
				// the "FCM#" prefix the Firebase path adds.
				GCMRegistrar.setRegisteredOnServer(App.Instance, true);
				Biz.Instance.setGcmRegId(regId);
			}

		@Override
		protected void onUnregistered(Context context, String regId)
			{
				Log.i(TAG, "Device unregistered");
			}

	}
