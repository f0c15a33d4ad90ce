/*
 * Registers a self-managed telecom phone account for this app's ConnectionService and hands new
 * incoming and outgoing calls to the telecom system. Each call's data is saved in a map under a
 * random UUID string, and that id travels to telecom in the call extras under EXTRA_CALL_ID.
 * getIncomingCall and getOutgoingCall remove the entry they return, so each id can be fetched only
 * once. cleanUp empties both maps: pending incoming calls are dropped through Biz and pending
 * outgoing callbacks receive null.
 */
package com.telvafen.syronor.callkit;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Log;
import com.telvafen.vce.ICall;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.O)
public class CallKitManager {

    public static final String CALL_KIT_SETTINGS_ID = "settings.callkit";
    /**
     * Extras key under which the storage id is sent to telecom. Whoever reads the extras back uses
     * the same key to look the data up.
     */
    public static final String EXTRA_CALL_ID = "com.telvafen.syronor.callkit.CALL_KIT_MANAGER_CALL_ID";
    private static final String TAG = "3CXPhone.CallKitManager";

    public static class IncomingCallData {

        public final CallContainer callContainer;

        public IncomingCallData(CallContainer callContainer) {
            this.callContainer = callContainer;
        }
    }

    /**
     * Dial parameters kept until the outgoing call is fetched. callback may be null, which cleanUp
     * checks for.
     */
    public static class OutgoingCallData {

        public final int slot;
        public final String validatedDest;
        public final String destination;
        public final Biz.MakeCallConsumer callback;

        public OutgoingCallData(int slot, String validatedDest, String destination, Biz.MakeCallConsumer callback) {
            this.slot = slot;
            this.validatedDest = validatedDest;
            this.destination = destination;
            this.callback = callback;
        }
    }

    /**
     * Not final because it is replaced by the registered account's handle after a first-time
     * registration.
     */
    private PhoneAccountHandle accountHandle;
    private final TelecomManager telecom;

    private final Storage<IncomingCallData> savedIncomingCalls = new Storage<>();
    private final Storage<OutgoingCallData> savedOutgoingCalls = new Storage<>();

    public CallKitManager(Context context) {
        telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

        if (telecom == null)
            throw new RuntimeException("Cannot obtain telecom system service");

        ComponentName cn = new ComponentName(context.getApplicationContext(), ConnectionService.class);
        // The fixed id rebuilds the same handle on every start. getPhoneAccount then finds the
        // earlier registration, so registration happens only when the account is missing.
        String accountId = "3cx_sip";
        accountHandle = new PhoneAccountHandle(cn, accountId);

        try {
            if (telecom.getPhoneAccount(accountHandle) == null) {
                PhoneAccount phoneAccount = PhoneAccount.builder(accountHandle, accountId)
                    .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                    .build();
                telecom.registerPhoneAccount(phoneAccount);
                accountHandle = phoneAccount.getAccountHandle();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Something wrong with permissions", e);
            throw e;
        }
    }

    private Uri generateCallUri() {
        // Every call uses this same SIP address. Calls are told apart by EXTRA_CALL_ID, not by
        // address.
        return Uri.fromParts(PhoneAccount.SCHEME_SIP, "3cx.call", null);
    }

    public void cleanUp() {
        Log.i(TAG, "cleanUp");
        // cancel all incoming calls
        savedIncomingCalls.release((data) -> {
            Biz.Instance.DropCall(data.callContainer, true, ICall.RejectMethod.BUSY_EXTENSION);
        });

        // cancel all outgoing calls
        savedOutgoingCalls.release((data) -> {
            if (data.callback != null)
                data.callback.accept(null);
        });
    }

    public IncomingCallData getIncomingCall(String callId) {
        Log.i(TAG, String.format("getIncomingCall call_id=\"%s\"", callId));
        // load removes the entry, so a second lookup with the same id logs an error and returns
        // null.
        return savedIncomingCalls.load(callId);
    }

    public OutgoingCallData getOutgoingCall(String callId) {
        Log.i(TAG, String.format("getOutgoingCall call_id=\"%s\"", callId));
        return savedOutgoingCalls.load(callId);
    }

    public void putIncomingCall(IncomingCallData callInfo) {
        // Data is saved before telecom is called. If addNewIncomingCall throws, the entry stays
        // stored until cleanUp.
        String callId = savedIncomingCalls.save(callInfo);
        Log.i(TAG, String.format("putIncomingCall call_id=\"%s\"", callId));

        try {
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, generateCallUri());
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);
            extras.putString(CallKitManager.EXTRA_CALL_ID, callId);
            telecom.addNewIncomingCall(accountHandle, extras);
        } catch (SecurityException e) {
            Log.e(TAG, "Cannot add new incoming call in telecom subsystem: ", e);
            throw e;
        }
    }

    public void putOutgoingCall(OutgoingCallData callInfo) {
        String callId = savedOutgoingCalls.save(callInfo);
        Log.i(TAG, String.format("putOutgoingCall call_id=\"%s\"", callId));
        try {
            Bundle extras = new Bundle();
            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);

            Bundle intentExtras = new Bundle();
            intentExtras.putString(CallKitManager.EXTRA_CALL_ID, callId);
            // For outgoing calls the id is nested inside EXTRA_OUTGOING_CALL_EXTRAS, while
            // incoming calls carry it directly in the top-level extras.
            extras.putParcelable(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, intentExtras);

            telecom.placeCall(generateCallUri(), extras);
        } catch (SecurityException e) {
            Log.e(TAG, "Cannot add new outgoing call to telecom system service", e);
            throw e;
        }
    }

    /**
     * Map from a generated id to call data. Entries leave the map only through load or release.
     */
    private static class Storage<Data> {

        private Map<String, Data> storage = new HashMap<>();

        Data load(String id) {
            Data element = storage.remove(id);
            if (element == null) {
                Log.e(TAG, "Try to get nonexistent element with id=" + id);
                return null;
            }
            return element;
        }

        void release(OnReleasePredicate<Data> doOnRelease) {
            // Runs the callback for each entry in HashMap order, which is unspecified, and then
            // empties the map.
            storage.forEach((id, value) -> doOnRelease.doOnRelease(value));
            storage.clear();
        }

        String save(Data element) {
            String id = UUID.randomUUID().toString();
            // A non-null previous value would mean the fresh UUID collided, so it throws rather
            // than overwrite.
            if (storage.put(id, element) != null)
                throw new RuntimeException("Try to overwrite existing element with id=" + id);
            return id;
        }

        interface OnReleasePredicate<Data> {
            void doOnRelease(Data element);
        }
    }
}
