/*
 * Receives push payloads, as a Bundle or as a Map, normalises their reason code and passes them to
 * one handler that acts on the profile named by the inst field. That handler gives up when there
 * is no accepted licence, no network or no active matching profile. Otherwise it either posts a
 * chat notification or, for a valid call payload, ends a call, records a missed call, or schedules
 * an incoming call and opens DesktopFragmented. createInstance must run before Instance is used.
 * The started-from-push flags on GcmService and FcmService are set here for call starts and
 * cleared for chat notifications.
 */
package com.telvafen.syronor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telvafen.syronor.gcm.FcmService;
import com.telvafen.syronor.gcm.GcmService;
import com.telvafen.syronor.util.NetworkChecker;
import com.telvafen.syronor.util.StringUtils;

import java.util.Date;
import java.util.Map;

public class Push {
    public static Push Instance = null;

    private static final int REASON_CALL_START = 0;
    private static final int REASON_CALL_END = 1;
    private static final int REASON_MISSED_CALL = 2;
    private static final int REASON_INVALID = -1;

    private static final String TAG = Global.tag("Push");

    /**
     * Creates the singleton at most once; later calls keep the existing instance.
     */
    public static void createInstance() {
        if (Instance == null) {
            Instance = new Push();
        }
    }

    public void onGcmMessage(Bundle bundle) {
        String caller_id = bundle.getString("callerid");
        String caller_name = bundle.getString("callername");
        String replaces = bundle.getString("replaces");
        String inst = bundle.getString("inst");
        String show = bundle.getString("show");
        String reason = bundle.getString("reason");

        int nreason = REASON_INVALID;
        try {
            // A missing or non-numeric reason makes parseInt throw, which leaves REASON_INVALID,
            // and the handler ignores that value.
            nreason = Integer.parseInt(reason);
        } catch (Exception ex) {

        }

        // On this path a call end is always handled as a missed call.
        if (nreason == REASON_CALL_END) { nreason = REASON_MISSED_CALL; }

        if (nreason == REASON_CALL_START) { GcmService.startedFromGCM = true; }

        onGcmMessage(caller_id, caller_name, replaces, inst, nreason, show);
    }

    /**
     * Returns the first profile whose key ends with inst, or null when inst is null or no key
     * matches.
     */
    private static Profile _getProfileByInst(final String inst) {
        Profile profile = null;

        for (String key : Profile.getProfileKeys()) {
            if (inst != null && key.endsWith(inst)) {
                profile = Profile.getProfile(key);
                break;
            }
        }

        return profile;
    }

    public void onGcmMessage(final String caller_id, String caller_name, final String replaces, String inst, final int reason, String show) {
        if (!App.Instance.isLicenceAccepted()) {
            // do nothing
        } else if (NetworkChecker.Instance.getNetworkState() == NetworkChecker.NetworkState.NONE) {
            if (G.D) Log.d(TAG, "onGcmMessage: no network");
        } else {
            Profile profile = _getProfileByInst(inst);

            if (profile != null && profile.isActive()) {
                // A payload with show text becomes a chat notification when the engine is not
                // initialised and the caller is not blocked; every other payload is treated as a
                // call event.
                if (show == null || Biz.Instance.isEngineInited() || !profile.isActive() || profile.isChatUserBlocked(caller_id)) {
                    if (G.D) Log.d(TAG, "onGcmMessage: callerid = " + (caller_id != null ? caller_id : "null") + ", replaces = " + (replaces != null ? replaces : "null") + ", inst = " + inst + ", reason = " + reason);

                    // Reason, caller id, replaces and inst must all be present for any call
                    // action.
                    if (reason == REASON_INVALID || !StringUtils.isValid(caller_id) || !StringUtils.isValid(replaces) || !StringUtils.isValid(inst)) {
                        // ignore
                    } else if (reason == REASON_CALL_END) {
                        if (G.D)
                            Log.d(TAG, "onGcmMessage: engine inited, end call with replaces = " + replaces);

                        // The drop is handed to Biz.enqueueTask instead of being called directly;
                        // the last argument is false for an ended call and true for a missed one.
                        Biz.Instance.enqueueTask(new Runnable() {
                            @Override
                            public void run() {
                                Biz.Instance.DropCall(caller_id, null, replaces, false);
                            }
                        });
                    } else if (reason == REASON_MISSED_CALL) {
                        if (G.D)
                            Log.d(TAG, "onGcmMessage: engine inited, registering missed call from " + caller_id);

                        Biz.Instance.enqueueTask(new Runnable() {
                            @Override
                            public void run() {
                                Biz.Instance.DropCall(caller_id, null, replaces, true);
                            }
                        });
                    } else if (reason == REASON_CALL_START) {
                        if (G.D) Log.d(TAG, "onGcmMessage: acquiring wake lock");

                        Biz.Instance.createScreenManager();

                        if (G.D)
                            Log.d(TAG, "Adding incoming call, callerId = " + caller_id + ", engine inited: " + Biz.Instance.isEngineInited());

                        Biz.Instance.scheduleCall(caller_id, caller_name, replaces, true);

                        // Putting the replaces value into the data URI makes intents for different
                        // calls differ. NEW_TASK is needed because the context is the application,
                        // not an activity.
                        Intent intent = new Intent(App.Instance.getGcmCallAction(), null, App.Instance, DesktopFragmented.class)
                                .putExtra("intentid", new Date().getTime())
                                .putExtra("callerid", caller_id)
                                .putExtra("callername", caller_name)
                                .putExtra("replaces", replaces)
                                .setData(Uri.fromParts("", "", replaces))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        App.Instance.startActivity(intent);
                    }
                } else {
                    GcmService.startedFromGCM = false;
                    FcmService.startedFromFCM = false;
                    AndroidNotifications.addSimpleNewChatNotification(caller_id, caller_name, show);
                }
            } else {
                if (G.D) Log.d(TAG, "invalid or inactive profile");
            }
        }
    }

    public void onGcmMessage(Map<String, String> data) {
        String caller_id = data.get("callerid");
        String caller_name = data.get("callername");
        String replaces = data.get("replaces");
        String inst = data.get("inst");
        String show = data.get("show");
        // nver is 0 when an fcm key is present, otherwise the parsed ver value, or -1 when neither
        // key exists.
        int nver = (data.get("fcm") != null) ? 0 : (data.get("ver") != null ? Integer.valueOf(data.get("ver")) : -1);
        String reason = data.get("reason");

        int nreason = REASON_INVALID;
        try {
            nreason = Integer.parseInt(reason);
        } catch (Exception ex) {

        }

        // For example, {"ver":"1","reason":"1"} stays a call end, while the same reason with an
        // fcm key, without a ver key, or with any missedat key becomes a missed call.
        if ((nver < 1 && nreason == REASON_CALL_END) || data.get("missedat") != null) { nreason = REASON_MISSED_CALL; }

        if (nreason == REASON_CALL_START) { FcmService.startedFromFCM = true; }

        onGcmMessage(caller_id, caller_name, replaces, inst, nreason, show);
    }
}
