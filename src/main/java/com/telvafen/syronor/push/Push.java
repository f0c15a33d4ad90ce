/*
 * Turns FCM data payloads into chat notifications and call actions. The public onFcmMessage reads
 * the string fields from the map, derives a reason code and a DateTime from missedat, then
 * enqueues the private overload on Biz's task queue. That overload checks the licence, the network
 * and a matching active profile. It then shows a chat notification, drops or records a missed
 * call, or queues an incoming-call intent. startedFromPUSH is a shared static flag set when a
 * call-start push is handled and cleared when the push becomes a chat notification.
 */
package com.telvafen.syronor.push;

import android.content.Intent;
import android.net.Uri;

import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.proto.DateTime;
import com.telvafen.syronor.AndroidNotifications;
import com.telvafen.syronor.App;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.DesktopFragmented;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.util.StringUtils;

import java.util.Date;
import java.util.Map;

public class Push {

    public static boolean startedFromPUSH = false;

	private static final String TAG = Global.tag("Push");

	/**
	 * Returns the first profile key ending with inst, in the order getProfileKeys yields them; for
	 * example inst "123" matches key "abc123". A null inst matches nothing, so the result is null.
	 */
	private static Profile _getProfileByInst(String inst) {
		for (String profileKey : Profile.getProfileKeys()) {
			if (inst != null && profileKey.endsWith(inst)) {
				return Profile.getProfile(profileKey);
			}
		}
		return null;
	}

	/**
	 * Values of the payload's "reason" field; REASON_INVALID stands for a missing or non-numeric
	 * reason.
	 */
	private static final int REASON_CALL_START = 0; 
	private static final int REASON_CALL_END = 1;
	private static final int REASON_MISSED_CALL = 2;
	private static final int REASON_INVALID = -1;


	private static int getReasonId(Map<String, String> data) {
		String s_reason = data.get("reason");
		int reason = REASON_INVALID;
		// parseInt throws on null or text such as "x", leaving REASON_INVALID; a number outside
		// 0..2, such as 5, is kept and later matches no branch.
		try {
		    reason = Integer.parseInt(s_reason);
        } catch (Exception e) {

        }

        // a "missedat" marker always means a missed call
        String mat = data.get("missedat"); 
		if (mat != null) {
			reason = REASON_MISSED_CALL;
		}
		return reason;
	}

	
	private static void onFcmMessage(
			final String callerid,
			final String callername,
			final String replaces,
			final String inst,
			final int reason,
            final String show,
            final DateTime missedat) {

		if (!App.Instance.isLicenceAccepted()) {
			return;
		}

        if(!Biz.Instance.hasNetworkConnection())
        {
            if(G.D)
                Log.d(TAG,"onFcmMessage: no network");

            return;
        }

		Profile profile = _getProfileByInst(inst);


        if (profile == null || !profile.isActive()) {
				if (G.D) {
					Log.d(TAG, "invalid or inactive profile");
				}
			return;
		}

        // Set before the chat check, so the chat branch below must clear it again.
        if (reason == REASON_CALL_START)
            startedFromPUSH = true;

        // chat message while not connected - show it as notification unless the sender is blocked
        if (show != null && profile.isActive()
                && MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() != MyPhoneConnection.ConnectionState.CONNECTED
                && !profile.isChatUserBlocked(callerid)) {

            startedFromPUSH = false;

            AndroidNotifications.addNewChatNotification(callerid, callername, show);

            return;
        }

		if (G.D) {
			Log.d(TAG, "onFcmMessage: callerid = " +
					callerid +
					", replaces = " + (replaces != null ? replaces : "null") +
					", inst = " + inst +
					", reason = " + reason);
		}

		// Reached only when the chat branch did not return, so a payload with show text but no
		// valid reason has already become a notification above.
		if (reason == REASON_INVALID) {
			return;
		}

		// Calls need both a valid caller and instance; otherwise the push is ignored.
		if (StringUtils.isValid(callerid) && StringUtils.isValid(inst)) {
			if (reason == REASON_CALL_END) {
				if(G.D)
					Log.d(TAG, "onFcmMessage: end call with replaces = " + replaces);

				// The last DropCall argument separates an ended call (false) from a missed one
				// (true); both pass the parsed missedat, which may be null.
				Biz.Instance.DropCall(missedat,callerid,callername,replaces,false);
			} else if (reason == REASON_MISSED_CALL) {
				if (G.D) {
					Log.d(TAG, "onFcmMessage: registering missed call from " + callerid);
				}

                Biz.Instance.DropCall(missedat,callerid,callername,replaces, true);
			} else if (reason == REASON_CALL_START) {

                if (G.D) {

                    Log.d(TAG, "Adding incoming call, callerId = " +
                            callerid +
                            ", engine inited: " + (Biz.Instance.isEngineInited()));
                }

                // Extras are ignored by Intent.filterEquals, so putting replaces in the data URI's
                // fragment keeps intents for different calls distinct; intentid stamps the
                // creation time.
                Intent intent = new Intent(App.Instance.getFcmCallAction(), null, App.Instance, DesktopFragmented.class)
                        .putExtra("intentid", (new Date()).getTime())
                        .putExtra("callerid", callerid)
                        .putExtra("callername", callername)
                        .putExtra("replaces", replaces)
                        .setData(Uri.fromParts("", "", replaces))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ;
                // The call is added in a further task, after the current queued task finishes.
                Biz.Instance.enqueueTask(() -> Biz.Instance.addNewIncomingPushCall(callerid, callername, replaces, intent));

            }
		}
	} // end of onFcmMessage(...)

	/**
	 * Parsing happens on the caller's thread; all checks and actions run later on Biz's queue.
	 */
	public static void onFcmMessage(final Map<String, String> data) {

        final String callerid = data.get("callerid");
        final String callername = data.get("callername");
        final String replaces = data.get("replaces");
        final String inst = data.get("inst");
        final String show = data.get("show");
        final String s_missed = data.get("missedat");

        // missedat is converted only when present, so non-missed pushes carry null.
        final DateTime missedat = (s_missed == null) ? null :
                MessageHelpers.convertSimpleStringToMyphoneDateTime(s_missed);

        final int reason = getReasonId(data);

        Biz.Instance.enqueueTask( () -> onFcmMessage(callerid, callername, replaces, inst, reason, show, missedat) );
	}

}
